/*
 * Calls the owner's refresh each time the watched component is shown, so hiding and reshowing
 * calls it again.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class DdnsShownListener extends ComponentAdapter {
	apconfiguratorDdns owner;

	DdnsShownListener(apconfiguratorDdns adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

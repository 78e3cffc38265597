/*
 * Calls refresh on the apconfiguratorNmsAddress given to the constructor each time a watched
 * component is shown.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class NmsAddressShownListener extends ComponentAdapter {
	apconfiguratorNmsAddress owner;

	NmsAddressShownListener(apconfiguratorNmsAddress adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

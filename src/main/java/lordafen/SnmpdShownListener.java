/*
 * Calls the owner's loadAll each time the watched component becomes visible, so every reshow loads
 * again.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class SnmpdShownListener extends ComponentAdapter {
	apconfiguratorSnmpd owner;

	SnmpdShownListener(apconfiguratorSnmpd adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.loadAll();
	}
}

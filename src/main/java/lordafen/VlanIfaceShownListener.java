/*
 * Calls the owner's reloadAsync each time the watched component becomes visible, once per show
 * event, ignoring the event.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class VlanIfaceShownListener extends ComponentAdapter {
	apconfiguratorVlanIface owner;

	VlanIfaceShownListener(apconfiguratorVlanIface adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.reloadAsync();
	}
}

/*
 * Mouse adapter for apconfiguratorVlanIface; only clicks are handled, and other mouse callbacks
 * keep MouseAdapter's empty defaults.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls reloadActiveEdit.
 */
final class VlanIfaceMouseListener extends MouseAdapter {
	apconfiguratorVlanIface owner;

	VlanIfaceMouseListener(apconfiguratorVlanIface adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.reloadActiveEdit();
	}
}

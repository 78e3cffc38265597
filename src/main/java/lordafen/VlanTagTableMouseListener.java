/*
 * Holds the VLAN tag panel given at construction and sends each click on the component it is
 * registered with to it.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls refreshEditForm.
 */
final class VlanTagTableMouseListener extends MouseAdapter {
	apconfiguratorVlanTag owner;

	VlanTagTableMouseListener(apconfiguratorVlanTag adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.refreshEditForm();
	}
}

/*
 * Adapter from action events to the apconfiguratorVlanIface instance in owner; the event's source
 * and command go unused.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hideEditPanel.
 */
final class VlanIfaceCloseListener implements ActionListener {
	apconfiguratorVlanIface owner;

	VlanIfaceCloseListener(apconfiguratorVlanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hideEditPanel();
	}
}

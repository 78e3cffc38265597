/*
 * Links action events to the apconfiguratorVlanIface instance held in owner; a null owner throws
 * NullPointerException only when an event arrives.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls editActiveVap.
 */
final class VlanIfaceEditActiveListener implements ActionListener {
	apconfiguratorVlanIface owner;

	VlanIfaceEditActiveListener(apconfiguratorVlanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.editActiveVap();
	}
}

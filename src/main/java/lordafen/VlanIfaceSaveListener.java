/*
 * Binds action events to apconfiguratorVlanIface; owner is set by the constructor and the event is
 * discarded.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveForm.
 */
final class VlanIfaceSaveListener implements ActionListener {
	apconfiguratorVlanIface owner;

	VlanIfaceSaveListener(apconfiguratorVlanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveForm();
	}
}

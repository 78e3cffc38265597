package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls showVlanPage.
 */
final class VlanButtonListener implements ActionListener {
	apconfiguratorWanIface owner;

	VlanButtonListener(apconfiguratorWanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.showVlanPage();
	}
}

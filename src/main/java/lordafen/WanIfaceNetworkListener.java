/*
 * Holds one WAN interface panel from its constructor and turns each action event it receives into
 * a call on it.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls showNetworkPage.
 */
final class WanIfaceNetworkListener implements ActionListener {
	apconfiguratorWanIface owner;

	WanIfaceNetworkListener(apconfiguratorWanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.showNetworkPage();
	}
}

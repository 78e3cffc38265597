/*
 * Adapts action events from any source it is registered on into one call on the WAN interface
 * panel it was built with.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls showVlanPage.
 */
final class WanIfaceAddVlanListener implements ActionListener {
	apconfiguratorWanIface owner;

	WanIfaceAddVlanListener(apconfiguratorWanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.showVlanPage();
	}
}

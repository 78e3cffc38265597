/*
 * Keeps a reference to a single WAN interface panel, set once in the constructor, and forwards
 * each action event it gets to it.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls handleConfigureButton.
 */
final class WanIfaceConfigureButtonListener implements ActionListener {
	apconfiguratorWanIface owner;

	WanIfaceConfigureButtonListener(apconfiguratorWanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.handleConfigureButton();
	}
}

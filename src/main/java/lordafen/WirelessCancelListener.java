/*
 * Holds the wireless panel given at construction and forwards each action event on its source to
 * it, ignoring the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls closePanel.
 */
final class WirelessCancelListener implements ActionListener {
	apconfiguratorWireless owner;

	WirelessCancelListener(apconfiguratorWireless adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.closePanel();
	}
}

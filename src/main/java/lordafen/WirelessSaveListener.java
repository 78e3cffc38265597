/*
 * Calls the owner's saveSettings on every action event, without checking which component fired it
 * or its command.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WirelessSaveListener implements ActionListener {
	apconfiguratorWireless owner;

	WirelessSaveListener(apconfiguratorWireless adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveSettings();
	}
}

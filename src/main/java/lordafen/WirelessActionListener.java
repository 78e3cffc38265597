package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls saveSettings, once per event.
 */
final class WirelessActionListener implements ActionListener {
	apconfiguratorWireless owner;

	WirelessActionListener(apconfiguratorWireless adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveSettings();
	}
}

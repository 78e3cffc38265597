/*
 * Holds the wlan0 panel passed in at construction and forwards each action event from its source
 * to it.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls closePanel.
 */
final class Wlan0CancelListener implements ActionListener {
	apconfiguratorWlan0 owner;

	Wlan0CancelListener(apconfiguratorWlan0 adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.closePanel();
	}
}

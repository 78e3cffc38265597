/*
 * Holds the wlan0 panel from its constructor and hands it each action event's work; the event is
 * not read.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveChanges.
 */
final class Wlan0SaveListener implements ActionListener {
	apconfiguratorWlan0 owner;

	Wlan0SaveListener(apconfiguratorWlan0 adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveChanges();
	}
}

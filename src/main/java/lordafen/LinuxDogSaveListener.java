/*
 * Routes action events to the apconfiguratorLinuxDog instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveSettings.
 */
final class LinuxDogSaveListener implements ActionListener {
	apconfiguratorLinuxDog owner;

	LinuxDogSaveListener(apconfiguratorLinuxDog adaptee) {
		owner = adaptee;
	}

	/**
	 * One saveSettings call per event; the event goes unread.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.saveSettings();
	}
}

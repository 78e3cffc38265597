/*
 * Routes action events to the apconfiguratorLinuxDog instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class LinuxDogActionListener implements ActionListener {
	apconfiguratorLinuxDog owner;

	LinuxDogActionListener(apconfiguratorLinuxDog adaptee) {
		owner = adaptee;
	}

	/**
	 * The event goes unread; hidePanel takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

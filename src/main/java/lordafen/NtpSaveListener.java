/*
 * Routes action events to the apconfiguratorNtp instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveNtp.
 */
final class NtpSaveListener implements ActionListener {
	apconfiguratorNtp owner;

	NtpSaveListener(apconfiguratorNtp adaptee) {
		owner = adaptee;
	}

	/**
	 * One saveNtp call per event; the event goes unread.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.saveNtp();
	}
}

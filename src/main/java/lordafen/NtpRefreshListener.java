/*
 * Routes action events to the apconfiguratorNtp instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls reloadTable.
 */
final class NtpRefreshListener implements ActionListener {
	apconfiguratorNtp owner;

	NtpRefreshListener(apconfiguratorNtp adaptee) {
		owner = adaptee;
	}

	/**
	 * The event goes unread before reloadTable.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.reloadTable();
	}
}

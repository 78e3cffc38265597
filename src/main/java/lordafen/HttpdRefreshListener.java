/*
 * Routes action events to the apconfiguratorHttpd instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls reloadTable.
 */
final class HttpdRefreshListener implements ActionListener {
	apconfiguratorHttpd owner;

	HttpdRefreshListener(apconfiguratorHttpd adaptee) {
		owner = adaptee;
	}

	/**
	 * One reloadTable call per event; the event goes unread.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.reloadTable();
	}
}

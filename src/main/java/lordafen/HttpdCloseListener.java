/*
 * Routes action events to the apconfiguratorHttpd instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls resetAction.
 */
final class HttpdCloseListener implements ActionListener {
	apconfiguratorHttpd owner;

	HttpdCloseListener(apconfiguratorHttpd adaptee) {
		owner = adaptee;
	}

	/**
	 * The event goes unread before resetAction.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.resetAction();
	}
}

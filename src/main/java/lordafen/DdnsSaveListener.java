/*
 * Routes action events to the apconfiguratorDdns instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveChanges.
 */
final class DdnsSaveListener implements ActionListener {
	apconfiguratorDdns owner;

	DdnsSaveListener(apconfiguratorDdns adaptee) {
		owner = adaptee;
	}

	/**
	 * One saveChanges call per event; the event goes unread.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.saveChanges();
	}
}

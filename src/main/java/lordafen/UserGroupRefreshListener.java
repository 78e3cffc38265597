/*
 * Binds action events to apconfiguratorUserGroup; whichever component fires, the same owner method
 * runs, since the event is unread.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls refreshTable.
 */
final class UserGroupRefreshListener implements ActionListener {
	apconfiguratorUserGroup owner;

	UserGroupRefreshListener(apconfiguratorUserGroup adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.refreshTable();
	}
}

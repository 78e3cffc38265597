/*
 * Calls the owner's onActionChanged on every action event, without checking which component fired
 * it.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserGroupRunActionListener implements ActionListener {
	apconfiguratorUserGroup owner;

	UserGroupRunActionListener(apconfiguratorUserGroup adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

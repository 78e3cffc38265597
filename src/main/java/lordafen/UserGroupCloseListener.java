/*
 * Each action event calls cancelEntry on the apconfiguratorUserGroup passed in; the event and its
 * source are not read.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserGroupCloseListener implements ActionListener {
	apconfiguratorUserGroup owner;

	UserGroupCloseListener(apconfiguratorUserGroup adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEntry();
	}
}

/*
 * Adapter from action events to apconfiguratorUserGroup; owner comes from the constructor, and a
 * null owner throws at dispatch.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls confirmEntry.
 */
final class UserGroupEntryOkListener implements ActionListener {
	apconfiguratorUserGroup owner;

	UserGroupEntryOkListener(apconfiguratorUserGroup adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.confirmEntry();
	}
}

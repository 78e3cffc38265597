/*
 * Connects action events to the apconfiguratorUserGroup instance held in owner; the event argument
 * is ignored entirely.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveDefaults.
 */
final class UserGroupDefaultsListener implements ActionListener {
	apconfiguratorUserGroup owner;

	UserGroupDefaultsListener(apconfiguratorUserGroup adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveDefaults();
	}
}

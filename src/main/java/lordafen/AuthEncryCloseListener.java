/*
 * Routes action events to the apconfiguratorAuthEncry instance it holds.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class AuthEncryCloseListener implements ActionListener {
	/**
	 * Unchecked for null, so a null owner fails at the first event.
	 */
	apconfiguratorAuthEncry owner;

	AuthEncryCloseListener(apconfiguratorAuthEncry adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

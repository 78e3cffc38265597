/*
 * Routes action events to the apconfiguratorDatabase instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class DatabaseCloseListener implements ActionListener {
	/**
	 * Set only by the constructor; null fails at the first event.
	 */
	apconfiguratorDatabase owner;

	DatabaseCloseListener(apconfiguratorDatabase adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

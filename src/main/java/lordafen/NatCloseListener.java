/*
 * Routes action events to the apconfiguratorNat instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class NatCloseListener implements ActionListener {
	apconfiguratorNat owner;

	NatCloseListener(apconfiguratorNat adaptee) {
		owner = adaptee;
	}

	/**
	 * The event goes unread before cancelEdit.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

/*
 * Routes action events to the apconfiguratorNmsAddress instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class NmsAddressCloseListener implements ActionListener {
	/**
	 * Set only by the constructor; null fails at the first event.
	 */
	apconfiguratorNmsAddress owner;

	NmsAddressCloseListener(apconfiguratorNmsAddress adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

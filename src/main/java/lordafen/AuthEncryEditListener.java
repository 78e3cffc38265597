/*
 * Routes action events to the apconfiguratorAuthEncry instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onActionChanged.
 */
final class AuthEncryEditListener implements ActionListener {
	apconfiguratorAuthEncry owner;

	AuthEncryEditListener(apconfiguratorAuthEncry adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is discarded; onActionChanged gets no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

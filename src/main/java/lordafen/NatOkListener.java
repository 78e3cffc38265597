/*
 * Routes action events to the apconfiguratorNat instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls applyAction.
 */
final class NatOkListener implements ActionListener {
	apconfiguratorNat owner;

	NatOkListener(apconfiguratorNat adaptee) {
		owner = adaptee;
	}

	/**
	 * One applyAction call per event; the event goes unread.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.applyAction();
	}
}

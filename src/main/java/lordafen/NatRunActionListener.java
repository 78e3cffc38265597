/*
 * Routes action events to the apconfiguratorNat instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onActionChanged.
 */
final class NatRunActionListener implements ActionListener {
	apconfiguratorNat owner;

	NatRunActionListener(apconfiguratorNat adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is dropped; onActionChanged takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

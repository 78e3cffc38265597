/*
 * Routes action events to the apconfiguratorNmsAddress instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onActionChanged.
 */
final class NmsAddressRunActionListener implements ActionListener {
	apconfiguratorNmsAddress owner;

	NmsAddressRunActionListener(apconfiguratorNmsAddress adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is dropped; onActionChanged receives no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

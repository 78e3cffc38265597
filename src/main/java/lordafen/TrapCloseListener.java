/*
 * Adapter from action events to apconfiguratorTrap; any registered source reaches the same owner
 * call regardless of the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class TrapCloseListener implements ActionListener {
	apconfiguratorTrap owner;

	TrapCloseListener(apconfiguratorTrap adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

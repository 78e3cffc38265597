/*
 * Adapter from action events to apconfiguratorTrap; owner is assigned by the constructor and the
 * event is never inspected.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onActionChanged.
 */
final class TrapRunActionListener implements ActionListener {
	apconfiguratorTrap owner;

	TrapRunActionListener(apconfiguratorTrap adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

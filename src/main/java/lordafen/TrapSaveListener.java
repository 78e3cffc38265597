/*
 * Binds action events to the apconfiguratorTrap instance in owner; the event object carries
 * nothing through to the call.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveConfigFlags.
 */
final class TrapSaveListener implements ActionListener {
	apconfiguratorTrap owner;

	TrapSaveListener(apconfiguratorTrap adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveConfigFlags();
	}
}

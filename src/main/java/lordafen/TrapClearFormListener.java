/*
 * Calls the owner's clearForm on every action event, without checking the event's source or
 * command.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapClearFormListener implements ActionListener {
	apconfiguratorTrap owner;

	TrapClearFormListener(apconfiguratorTrap adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.clearForm();
	}
}

/*
 * Calls the owner's close on every action event, without checking the event's source or command.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RebootActionListener implements ActionListener {
	apconfiguratorReboot owner;

	RebootActionListener(apconfiguratorReboot adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.close();
	}
}

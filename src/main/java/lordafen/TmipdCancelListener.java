/*
 * Calls the owner's hidePanel on every action event, without checking the event's source or
 * command.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TmipdCancelListener implements ActionListener {
	apconfiguratorTmipd owner;

	TmipdCancelListener(apconfiguratorTmipd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

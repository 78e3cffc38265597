/*
 * Calls the owner's saveSettings on every action event, with no check of the event source.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2tpcActionListener implements ActionListener {
	apconfiguratorL2tpc owner;

	L2tpcActionListener(apconfiguratorL2tpc adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveSettings();
	}
}

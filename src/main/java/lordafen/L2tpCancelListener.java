/*
 * Routes action events to the apconfiguratorL2tpc instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class L2tpCancelListener implements ActionListener {
	apconfiguratorL2tpc owner;

	L2tpCancelListener(apconfiguratorL2tpc adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is dropped; hidePanel takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

/*
 * Routes action events to the apconfiguratorDhcpd instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelAction.
 */
final class DhcpdCloseListener implements ActionListener {
	apconfiguratorDhcpd owner;

	DhcpdCloseListener(apconfiguratorDhcpd adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is dropped; cancelAction takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.cancelAction();
	}
}

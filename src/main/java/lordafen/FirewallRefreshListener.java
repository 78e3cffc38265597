/*
 * Routes action events to the apconfiguratorFirewall instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls refresh.
 */
final class FirewallRefreshListener implements ActionListener {
	apconfiguratorFirewall owner;

	FirewallRefreshListener(apconfiguratorFirewall adaptee) {
		owner = adaptee;
	}

	/**
	 * The event goes unread; refresh takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.refresh();
	}
}

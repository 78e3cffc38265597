/*
 * Routes action events to the apconfiguratorHttpd instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hideView.
 */
final class HttpdCancelListener implements ActionListener {
	apconfiguratorHttpd owner;

	HttpdCancelListener(apconfiguratorHttpd adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is dropped; hideView takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.hideView();
	}
}

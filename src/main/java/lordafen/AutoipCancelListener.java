/*
 * Routes action events to the apconfiguratorAutoip instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class AutoipCancelListener implements ActionListener {
	apconfiguratorAutoip owner;

	AutoipCancelListener(apconfiguratorAutoip adaptee) {
		owner = adaptee;
	}

	/**
	 * The event goes unread; hidePanel takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

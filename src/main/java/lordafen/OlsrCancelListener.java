/*
 * Routes action events to the apconfiguratorOlsr instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class OlsrCancelListener implements ActionListener {
	apconfiguratorOlsr owner;

	OlsrCancelListener(apconfiguratorOlsr adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is dropped; hidePanel takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

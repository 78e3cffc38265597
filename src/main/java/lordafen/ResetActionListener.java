/*
 * Connects action events to the apconfiguratorReset instance held in owner; the event's source and
 * command string go unused.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls close.
 */
final class ResetActionListener implements ActionListener {
	apconfiguratorReset owner;

	ResetActionListener(apconfiguratorReset adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.close();
	}
}

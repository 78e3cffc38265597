/*
 * Binds action events to the apconfiguratorRouteDog instance held in owner; the event object
 * itself is discarded.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveSettings.
 */
final class RouteDogActionListener implements ActionListener {
	apconfiguratorRouteDog owner;

	RouteDogActionListener(apconfiguratorRouteDog adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveSettings();
	}
}

/*
 * Routes action events to the apconfiguratorAdvanceTuning panel passed to the constructor.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls close.
 */
final class AdvanceTuningCancelListener implements ActionListener {
	apconfiguratorAdvanceTuning owner;

	AdvanceTuningCancelListener(apconfiguratorAdvanceTuning adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		// The event goes unread before close.
		owner.close();
	}
}

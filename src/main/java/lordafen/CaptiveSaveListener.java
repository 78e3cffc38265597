/*
 * Routes action events to the apconfiguratorCaptive instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveConfig.
 */
final class CaptiveSaveListener implements ActionListener {
	apconfiguratorCaptive owner;

	CaptiveSaveListener(apconfiguratorCaptive adaptee) {
		owner = adaptee;
	}

	/**
	 * One saveConfig call per event; the event itself goes unread.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.saveConfig();
	}
}

/*
 * Adapts action events into a call on the apconfiguratorAdvanceTuning panel given at construction.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveSettings.
 */
final class AdvanceTuningApplyListener implements ActionListener {
	apconfiguratorAdvanceTuning owner;

	AdvanceTuningApplyListener(apconfiguratorAdvanceTuning adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is dropped; saveSettings takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.saveSettings();
	}
}

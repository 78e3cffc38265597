/*
 * Holds one RADIUS panel, fixed when the listener is built, and forwards every action event it
 * receives to it, ignoring the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveSettings.
 */
final class apconfiguratorRadius_saveButton_actionAdapter implements ActionListener {
	apconfiguratorRadius owner;

	apconfiguratorRadius_saveButton_actionAdapter(apconfiguratorRadius adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveSettings();
	}
}

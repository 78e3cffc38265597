/*
 * Keeps the RADIUS panel passed in at construction and turns each action event from its source
 * into one call on that panel.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class apconfiguratorRadius_cancelButton_actionAdapter implements ActionListener {
	apconfiguratorRadius owner;

	apconfiguratorRadius_cancelButton_actionAdapter(apconfiguratorRadius adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

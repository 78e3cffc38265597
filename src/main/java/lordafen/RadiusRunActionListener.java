/*
 * Binds action events to the apconfiguratorRadius instance in owner; the event argument is never
 * inspected or passed on.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onActionChanged.
 */
final class RadiusRunActionListener implements ActionListener {
	apconfiguratorRadius owner;

	RadiusRunActionListener(apconfiguratorRadius adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

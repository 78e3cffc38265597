package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onActionChanged.
 */
final class RadiusActionListener implements ActionListener {
	apconfiguratorRadius owner;

	RadiusActionListener(apconfiguratorRadius adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

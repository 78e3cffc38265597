package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onActionChanged.
 */
final class ExpandButtonListener implements ActionListener {
	apconfiguratorTrap owner;

	ExpandButtonListener(apconfiguratorTrap adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

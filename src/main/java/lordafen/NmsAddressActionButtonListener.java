package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onActionChanged.
 */
final class NmsAddressActionButtonListener implements ActionListener {
	apconfiguratorNmsAddress owner;

	NmsAddressActionButtonListener(apconfiguratorNmsAddress adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class CloseButtonListener implements ActionListener {
	apconfiguratorQoS owner;

	CloseButtonListener(apconfiguratorQoS adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

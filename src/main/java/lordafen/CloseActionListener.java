package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class CloseActionListener implements ActionListener {
	apconfiguratorNmsAddress owner;

	CloseActionListener(apconfiguratorNmsAddress adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

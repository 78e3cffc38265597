package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class CloseAction implements ActionListener {
	apconfiguratorAuthEncry owner;

	CloseAction(apconfiguratorAuthEncry adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

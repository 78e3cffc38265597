package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class CancelButtonListener2 implements ActionListener {
	apconfiguratorDatabase owner;

	CancelButtonListener2(apconfiguratorDatabase adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

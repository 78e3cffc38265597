package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onActionChanged, which carries out the action chosen in the combo.
 */
final class DatabaseRunActionListener implements ActionListener {
	apconfiguratorDatabase owner;

	DatabaseRunActionListener(apconfiguratorDatabase adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

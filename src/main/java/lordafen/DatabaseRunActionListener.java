package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the second action adapter for apconfiguratorDatabase; it calls onActionChanged.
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

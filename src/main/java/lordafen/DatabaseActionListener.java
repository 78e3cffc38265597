package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls submit once; the event details are ignored.
 */
final class DatabaseActionListener implements ActionListener {
	apconfiguratorDatabase owner;

	DatabaseActionListener(apconfiguratorDatabase adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.submit();
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls onActionChanged; the event is dropped.
 */
final class HttpdActionListener implements ActionListener {
	apconfiguratorHttpd owner;

	HttpdActionListener(apconfiguratorHttpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

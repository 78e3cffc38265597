/*
 * Adapter from action events to apconfiguratorQoS; owner must be non-null by the first event or
 * dispatch throws NullPointerException.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onActionChanged.
 */
final class QoSRunActionListener implements ActionListener {
	apconfiguratorQoS owner;

	QoSRunActionListener(apconfiguratorQoS adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

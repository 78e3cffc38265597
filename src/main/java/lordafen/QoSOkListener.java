/*
 * Routes action events to apconfiguratorQoS; since the event is ignored, any component registered
 * here reaches the same method.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onOkClicked.
 */
final class QoSOkListener implements ActionListener {
	apconfiguratorQoS owner;

	QoSOkListener(apconfiguratorQoS adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onOkClicked();
	}
}

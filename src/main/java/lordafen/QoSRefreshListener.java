/*
 * Action-to-method adapter for apconfiguratorQoS; owner is assigned in the constructor and read
 * again on each event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onRefresh.
 */
final class QoSRefreshListener implements ActionListener {
	apconfiguratorQoS owner;

	QoSRefreshListener(apconfiguratorQoS adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onRefresh();
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onOk.
 */
final class RouteRefreshListener implements ActionListener {
	apconfiguratorRoute owner;

	RouteRefreshListener(apconfiguratorRoute adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onOk();
	}
}

/*
 * Routes action events to the apconfiguratorDatabase instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onRefresh.
 */
final class DatabaseRefreshListener implements ActionListener {
	apconfiguratorDatabase owner;

	DatabaseRefreshListener(apconfiguratorDatabase adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is not passed on; onRefresh takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.onRefresh();
	}
}

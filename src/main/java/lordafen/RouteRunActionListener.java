/*
 * Forwards each action event to onActionChanged on the held apconfiguratorRoute, without checking
 * the event's source.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RouteRunActionListener implements ActionListener {
	apconfiguratorRoute owner;

	RouteRunActionListener(apconfiguratorRoute adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

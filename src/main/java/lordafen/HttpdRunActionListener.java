/*
 * Forwards each action event to onActionChanged on the held apconfiguratorHttpd, without looking
 * at the event or its source.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HttpdRunActionListener implements ActionListener {
	apconfiguratorHttpd owner;

	HttpdRunActionListener(apconfiguratorHttpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

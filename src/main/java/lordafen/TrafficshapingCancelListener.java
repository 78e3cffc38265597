/*
 * Calls the owner's close on every action event it receives, without checking which component
 * fired it or its command.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrafficshapingCancelListener implements ActionListener {
	apconfiguratorTrafficshaping owner;

	TrafficshapingCancelListener(apconfiguratorTrafficshaping adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.close();
	}
}

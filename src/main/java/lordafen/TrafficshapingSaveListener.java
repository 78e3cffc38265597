/*
 * Binds action events to the apconfiguratorTrafficshaping instance in owner; the event itself is
 * never read or forwarded.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls save.
 */
final class TrafficshapingSaveListener implements ActionListener {
	apconfiguratorTrafficshaping owner;

	TrafficshapingSaveListener(apconfiguratorTrafficshaping adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.save();
	}
}

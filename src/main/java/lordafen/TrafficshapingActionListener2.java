package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls save.
 */
final class TrafficshapingActionListener2 implements ActionListener {
	apconfiguratorTrafficshaping owner;

	TrafficshapingActionListener2(apconfiguratorTrafficshaping adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.save();
	}
}

/*
 * Links action events to the apconfiguratorSshd instance in owner; the event is ignored, and a
 * null owner throws at dispatch.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls save.
 */
final class SshdActionListener implements ActionListener {
	apconfiguratorSshd owner;

	SshdActionListener(apconfiguratorSshd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.save();
	}
}

/*
 * Adapter from action events to apconfiguratorSshd; any registered source triggers the same owner
 * call, since the event is unread.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class SshdCancelListener implements ActionListener {
	apconfiguratorSshd owner;

	SshdCancelListener(apconfiguratorSshd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

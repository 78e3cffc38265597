/*
 * Calls the owner's closeWindow on every action event it receives, without checking the event's
 * source or command.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CaptiveActionListener implements ActionListener {
	apconfiguratorCaptive owner;

	CaptiveActionListener(apconfiguratorCaptive adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.closeWindow();
	}
}

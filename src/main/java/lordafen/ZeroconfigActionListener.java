/*
 * Keeps the zero-config panel passed to the constructor and forwards each action event it receives
 * to it, ignoring the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class ZeroconfigActionListener implements ActionListener {
	apconfiguratorZeroconfig owner;

	ZeroconfigActionListener(apconfiguratorZeroconfig adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

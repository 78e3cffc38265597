package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel, once per event, with no source check.
 */
final class PppoeActionListener implements ActionListener {
	apconfiguratorPppoe owner;

	PppoeActionListener(apconfiguratorPppoe adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

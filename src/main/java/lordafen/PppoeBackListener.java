package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel, once per event, with no source check.
 */
final class PppoeBackListener implements ActionListener {
	apconfiguratorPppoe owner;

	PppoeBackListener(apconfiguratorPppoe adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

/*
 * Binds action events to apconfiguratorSnmpd; owner is assigned by the constructor and read again
 * on each event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls applyEntry.
 */
final class SnmpdOkListener implements ActionListener {
	apconfiguratorSnmpd owner;

	SnmpdOkListener(apconfiguratorSnmpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.applyEntry();
	}
}

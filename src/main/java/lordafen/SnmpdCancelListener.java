/*
 * Adapter from action events to the apconfiguratorSnmpd instance in owner; the event argument
 * never reaches it.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls close.
 */
final class SnmpdCancelListener implements ActionListener {
	apconfiguratorSnmpd owner;

	SnmpdCancelListener(apconfiguratorSnmpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.close();
	}
}

/*
 * Ties an action source to the owner's reload; the event's source and command are never read, so
 * any component it is registered with triggers the call.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls reload.
 */
final class SnmpdRefreshListener implements ActionListener {
	apconfiguratorSnmpd owner;

	SnmpdRefreshListener(apconfiguratorSnmpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.reload();
	}
}

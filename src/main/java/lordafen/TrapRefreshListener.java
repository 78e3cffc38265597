/*
 * Links action events to the apconfiguratorTrap instance held in owner; a null owner throws only
 * once an event arrives.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls loadTable.
 */
final class TrapRefreshListener implements ActionListener {
	apconfiguratorTrap owner;

	TrapRefreshListener(apconfiguratorTrap adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.loadTable();
	}
}

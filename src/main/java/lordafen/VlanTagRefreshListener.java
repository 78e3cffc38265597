/*
 * Calls the owner's reloadData on every action event, without checking which component fired it.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VlanTagRefreshListener implements ActionListener {
	apconfiguratorVlanTag owner;

	VlanTagRefreshListener(apconfiguratorVlanTag adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.reloadData();
	}
}

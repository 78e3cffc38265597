package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the second action adapter for apconfiguratorVlanTag; it calls onActionChanged instead.
 */
final class VlanTagRunActionListener implements ActionListener {
	apconfiguratorVlanTag owner;

	VlanTagRunActionListener(apconfiguratorVlanTag adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onActionChanged();
	}
}

/*
 * Adapter from action events to apconfiguratorVlanIface; any registered source reaches the same
 * owner call, since the event is ignored.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onTypeChanged.
 */
final class VlanIfaceTypeListener implements ActionListener {
	apconfiguratorVlanIface owner;

	VlanIfaceTypeListener(apconfiguratorVlanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onTypeChanged();
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onTypeChanged.
 */
final class VlanIfaceActionListener3 implements ActionListener {
	apconfiguratorVlanIface owner;

	VlanIfaceActionListener3(apconfiguratorVlanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onTypeChanged();
	}
}

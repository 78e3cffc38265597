package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event calls clearForm; the event carries nothing to the owner.
 */
final class TrapActionListener implements ActionListener {
	apconfiguratorTrap owner;

	TrapActionListener(apconfiguratorTrap adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.clearForm();
	}
}

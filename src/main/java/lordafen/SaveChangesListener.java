package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveConfigFlags.
 */
final class SaveChangesListener implements ActionListener {
	apconfiguratorTrap owner;

	SaveChangesListener(apconfiguratorTrap adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveConfigFlags();
	}
}

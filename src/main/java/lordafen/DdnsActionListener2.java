package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveChanges.
 */
final class DdnsActionListener2 implements ActionListener {
	apconfiguratorDdns owner;

	DdnsActionListener2(apconfiguratorDdns adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveChanges();
	}
}

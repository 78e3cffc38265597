package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveConfig; the event is not passed on.
 */
final class SnmpdSaveListener implements ActionListener {
	apconfiguratorSnmpd owner;

	SnmpdSaveListener(apconfiguratorSnmpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveConfig();
	}
}

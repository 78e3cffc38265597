package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls resetAll.
 */
final class ApconfiguratorHttpd_refreshButton_actionAdapter implements ActionListener {
	apconfiguratorHttpd owner;

	ApconfiguratorHttpd_refreshButton_actionAdapter(apconfiguratorHttpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.resetAll();
	}
}

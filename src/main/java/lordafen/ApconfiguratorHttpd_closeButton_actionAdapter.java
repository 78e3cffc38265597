package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls resetAction.
 */
final class ApconfiguratorHttpd_closeButton_actionAdapter implements ActionListener {
	apconfiguratorHttpd owner;

	ApconfiguratorHttpd_closeButton_actionAdapter(apconfiguratorHttpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.resetAction();
	}
}

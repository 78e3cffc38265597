package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hideView.
 */
final class ApconfiguratorHttpd_cancelButton_actionAdapter implements ActionListener {
	apconfiguratorHttpd owner;

	ApconfiguratorHttpd_cancelButton_actionAdapter(apconfiguratorHttpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hideView();
	}
}

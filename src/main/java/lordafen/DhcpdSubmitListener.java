package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls submitAction once, so repeated clicks call it repeatedly.
 */
final class DhcpdSubmitListener implements ActionListener {
	apconfiguratorDhcpd owner;

	DhcpdSubmitListener(apconfiguratorDhcpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.submitAction();
	}
}

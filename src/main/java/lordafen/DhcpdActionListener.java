package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls submitAction once, so repeated clicks call it repeatedly.
 */
final class DhcpdActionListener implements ActionListener {
	apconfiguratorDhcpd owner;

	DhcpdActionListener(apconfiguratorDhcpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.submitAction();
	}
}

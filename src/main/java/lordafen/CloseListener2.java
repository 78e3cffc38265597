package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelAction.
 */
final class CloseListener2 implements ActionListener {
	apconfiguratorDhcpd owner;

	CloseListener2(apconfiguratorDhcpd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelAction();
	}
}

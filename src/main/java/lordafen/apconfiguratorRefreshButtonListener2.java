package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls refresh.
 */
final class apconfiguratorRefreshButtonListener2 implements ActionListener {
	apconfiguratorFirewall owner;

	apconfiguratorRefreshButtonListener2(apconfiguratorFirewall adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.refresh();
	}
}

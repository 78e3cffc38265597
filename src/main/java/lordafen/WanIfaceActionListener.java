package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls enableConfigureMode.
 */
final class WanIfaceActionListener implements ActionListener {
	apconfiguratorWanIface owner;

	WanIfaceActionListener(apconfiguratorWanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.enableConfigureMode();
	}
}

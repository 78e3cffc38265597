package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class WanIfaceApplyListener implements ActionListener {
	apconfiguratorWanIface owner;

	WanIfaceApplyListener(apconfiguratorWanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

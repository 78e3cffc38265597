/*
 * Binds one WAN interface panel, fixed at construction, as the target of every action event this
 * listener receives; no other state.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class WanIfaceCloseListener implements ActionListener {
	apconfiguratorWanIface owner;

	WanIfaceCloseListener(apconfiguratorWanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

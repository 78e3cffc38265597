/*
 * Links action events to one WAN interface panel, supplied at construction and kept for the
 * listener's life; the event contents are never read.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls enableConfigureMode.
 */
final class WanIfaceConfigureModeListener implements ActionListener {
	apconfiguratorWanIface owner;

	WanIfaceConfigureModeListener(apconfiguratorWanIface adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.enableConfigureMode();
	}
}

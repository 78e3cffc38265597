/*
 * Adapter from action events to apconfiguratorReboot; owner is set by the constructor, and a null
 * value throws on dispatch.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls confirmReboot.
 */
final class RebootNowListener implements ActionListener {
	apconfiguratorReboot owner;

	RebootNowListener(apconfiguratorReboot adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.confirmReboot();
	}
}

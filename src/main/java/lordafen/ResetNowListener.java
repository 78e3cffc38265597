/*
 * Adapter from action events to apconfiguratorReset; whatever source is registered, the same owner
 * method runs for it.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls confirmReset.
 */
final class ResetNowListener implements ActionListener {
	apconfiguratorReset owner;

	ResetNowListener(apconfiguratorReset adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.confirmReset();
	}
}

/*
 * Keeps a reference to one wlan0 panel, fixed when built, and turns every action event it receives
 * into a call on it.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls showLookupTable.
 */
final class Wlan0LookupTableListener implements ActionListener {
	apconfiguratorWlan0 owner;

	Wlan0LookupTableListener(apconfiguratorWlan0 adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.showLookupTable();
	}
}

/*
 * Keeps one wireless panel, set in the constructor, as the single receiver of the action events
 * this listener gets from its source.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls showLookupTable.
 */
final class WirelessLookupTableListener implements ActionListener {
	apconfiguratorWireless owner;

	WirelessLookupTableListener(apconfiguratorWireless adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.showLookupTable();
	}
}

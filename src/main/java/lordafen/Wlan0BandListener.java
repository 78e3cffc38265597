/*
 * Calls the owner's updateRateList on every item event, for both selection and deselection,
 * without reading the event.
 */
package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class Wlan0BandListener implements ItemListener {
	apconfiguratorWlan0 owner;

	Wlan0BandListener(apconfiguratorWlan0 adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateRateList();
	}
}

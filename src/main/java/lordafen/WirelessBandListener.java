/*
 * Calls the owner's refreshRateChoices on every item event, for both selection and deselection,
 * ignoring the event itself.
 */
package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class WirelessBandListener implements ItemListener {
	apconfiguratorWireless owner;

	WirelessBandListener(apconfiguratorWireless adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.refreshRateChoices();
	}
}

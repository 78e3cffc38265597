/*
 * Ties the visibility of a component to the wireless panel given at construction; events other
 * than componentShown fall to ComponentAdapter's empty methods.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls loadSettingsInBackground each time the component becomes visible.
 */
final class WirelessShownListener extends ComponentAdapter {
	apconfiguratorWireless owner;

	WirelessShownListener(apconfiguratorWireless adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.loadSettingsInBackground();
	}
}

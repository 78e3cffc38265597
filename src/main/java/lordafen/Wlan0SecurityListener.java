package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateSelectKeyButton.
 */
final class Wlan0SecurityListener implements ItemListener {
	apconfiguratorWlan0 owner;

	Wlan0SecurityListener(apconfiguratorWlan0 adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateSelectKeyButton();
	}
}

package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateKeyField.
 */
final class WirelessSecurityListener implements ItemListener {
	apconfiguratorWireless owner;

	WirelessSecurityListener(apconfiguratorWireless adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateKeyField();
	}
}

package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateKeyField.
 */
final class WirelessItemListener2 implements ItemListener {
	apconfiguratorWireless owner;

	WirelessItemListener2(apconfiguratorWireless adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateKeyField();
	}
}

package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateVersionFields.
 */
final class SnmpdVersionListener implements ItemListener {
	apconfiguratorSnmpd owner;

	SnmpdVersionListener(apconfiguratorSnmpd adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateVersionFields();
	}
}

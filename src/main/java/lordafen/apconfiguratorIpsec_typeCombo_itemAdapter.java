package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateVisibleFields.
 */
final class apconfiguratorIpsec_typeCombo_itemAdapter implements ItemListener {
	apconfiguratorIpsec owner;

	apconfiguratorIpsec_typeCombo_itemAdapter(apconfiguratorIpsec adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateVisibleFields();
	}
}

package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateIpFieldsVisibility.
 */
final class VlanTagItemListener implements ItemListener {
	apconfiguratorVlanTag owner;

	VlanTagItemListener(apconfiguratorVlanTag adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateIpFieldsVisibility();
	}
}

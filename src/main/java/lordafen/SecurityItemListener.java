package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateSelectKeyButton.
 */
final class SecurityItemListener implements ItemListener {
	apconfiguratorWlan0 owner;

	SecurityItemListener(apconfiguratorWlan0 adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateSelectKeyButton();
	}
}

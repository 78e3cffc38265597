package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls saveEnable.
 */
final class EnableChangeListener implements ItemListener {
	apconfiguratorNat owner;

	EnableChangeListener(apconfiguratorNat adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.saveEnable();
	}
}

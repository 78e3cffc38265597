package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls saveEnable.
 */
final class NatEnableListener implements ItemListener {
	apconfiguratorNat owner;

	NatEnableListener(apconfiguratorNat adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.saveEnable();
	}
}

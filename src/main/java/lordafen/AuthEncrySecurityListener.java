package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateSecurityOptions.
 */
final class AuthEncrySecurityListener implements ItemListener {
	apconfiguratorAuthEncry owner;

	AuthEncrySecurityListener(apconfiguratorAuthEncry adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateSecurityOptions();
	}
}

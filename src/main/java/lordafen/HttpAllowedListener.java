package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateHttpPortState.
 */
final class HttpAllowedListener implements ItemListener {
	apconfiguratorCaptive owner;

	HttpAllowedListener(apconfiguratorCaptive adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateHttpPortState();
	}
}

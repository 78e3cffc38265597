/*
 * Every item event, selection and deselection alike, calls updateHttpsPortState on the
 * apconfiguratorCaptive it was built with.
 */
package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class HttpsAllowedListener implements ItemListener {
	apconfiguratorCaptive owner;

	HttpsAllowedListener(apconfiguratorCaptive adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateHttpsPortState();
	}
}

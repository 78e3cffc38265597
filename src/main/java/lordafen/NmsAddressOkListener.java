/*
 * Calls the owner's onApply on every action event it receives, without checking where the event
 * came from.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NmsAddressOkListener implements ActionListener {
	apconfiguratorNmsAddress owner;

	NmsAddressOkListener(apconfiguratorNmsAddress adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onApply();
	}
}

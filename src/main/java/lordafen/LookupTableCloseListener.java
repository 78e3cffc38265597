/*
 * Calls the owner's closeDialog on every action event, whatever component fired it; the event is
 * not passed on.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LookupTableCloseListener implements ActionListener {
	apconfiguratorWirelessLookupTable owner;

	LookupTableCloseListener(apconfiguratorWirelessLookupTable adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.closeDialog();
	}
}

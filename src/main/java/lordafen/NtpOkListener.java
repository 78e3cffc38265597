/*
 * Each action event calls submitForm on the apconfiguratorNtp passed in; the event is ignored.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NtpOkListener implements ActionListener {
	apconfiguratorNtp owner;

	NtpOkListener(apconfiguratorNtp adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.submitForm();
	}
}

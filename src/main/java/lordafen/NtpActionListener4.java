package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveNtp.
 */
final class NtpActionListener4 implements ActionListener {
	apconfiguratorNtp owner;

	NtpActionListener4(apconfiguratorNtp adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveNtp();
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class OlsrActionListener implements ActionListener {
	apconfiguratorOlsr owner;

	OlsrActionListener(apconfiguratorOlsr adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

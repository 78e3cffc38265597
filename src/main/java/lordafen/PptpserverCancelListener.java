package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event hides the PPTP server card.
 */
final class PptpserverCancelListener implements ActionListener {
	apconfiguratorPptpserver owner;

	PptpserverCancelListener(apconfiguratorPptpserver adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.setVisible(false);
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls confirmEntry.
 */
final class PptpserverActionListener3 implements ActionListener {
	apconfiguratorPptpserver owner;

	PptpserverActionListener3(apconfiguratorPptpserver adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.confirmEntry();
	}
}

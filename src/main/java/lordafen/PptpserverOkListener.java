/*
 * Links an action source to the apconfiguratorPptpserver instance; the event's source and command
 * are never read.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls confirmEntry.
 */
final class PptpserverOkListener implements ActionListener {
	apconfiguratorPptpserver owner;

	PptpserverOkListener(apconfiguratorPptpserver adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.confirmEntry();
	}
}

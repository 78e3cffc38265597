/*
 * Bridges an action source to the apconfiguratorPptpserver instance in owner; a null owner throws
 * only once an event arrives.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls resetActionSelection.
 */
final class PptpserverCloseListener implements ActionListener {
	apconfiguratorPptpserver owner;

	PptpserverCloseListener(apconfiguratorPptpserver adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.resetActionSelection();
	}
}

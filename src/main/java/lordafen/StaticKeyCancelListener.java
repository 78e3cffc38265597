/*
 * Binds action events to the staticKeySelectionDialog instance in owner; the event's source and
 * command go unused.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls closeDialog.
 */
final class StaticKeyCancelListener implements ActionListener {
	staticKeySelectionDialog owner;

	StaticKeyCancelListener(staticKeySelectionDialog adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.closeDialog();
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls closeDialog.
 */
final class StaticKeyActionListener implements ActionListener {
	staticKeySelectionDialog owner;

	StaticKeyActionListener(staticKeySelectionDialog adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.closeDialog();
	}
}

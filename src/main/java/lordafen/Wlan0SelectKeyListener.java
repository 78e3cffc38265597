/*
 * Binds one wlan0 panel, supplied at construction, as the receiver of every action event this
 * listener is given by its source.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls showKeySelectionDialog.
 */
final class Wlan0SelectKeyListener implements ActionListener {
	apconfiguratorWlan0 owner;

	Wlan0SelectKeyListener(apconfiguratorWlan0 adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.showKeySelectionDialog();
	}
}

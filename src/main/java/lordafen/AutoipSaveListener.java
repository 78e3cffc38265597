package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event calls validateAndSave, whatever its source.
 */
final class AutoipSaveListener implements ActionListener {
	apconfiguratorAutoip owner;

	AutoipSaveListener(apconfiguratorAutoip adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.validateAndSave();
	}
}

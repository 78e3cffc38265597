package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls saveConfig.
 */
final class SaveButtonListener2 implements ActionListener {
	apconfiguratorCaptive owner;

	SaveButtonListener2(apconfiguratorCaptive adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.saveConfig();
	}
}

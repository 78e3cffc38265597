package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls save.
 */
final class SaveActionListener2 implements ActionListener {
	apConfiguratorSyslog owner;

	SaveActionListener2(apConfiguratorSyslog adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.save();
	}
}

/*
 * Connects action events to apConfiguratorSyslog; owner is set by the constructor and the event
 * argument is discarded.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls save.
 */
final class SyslogSaveListener implements ActionListener {
	apConfiguratorSyslog owner;

	SyslogSaveListener(apConfiguratorSyslog adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.save();
	}
}

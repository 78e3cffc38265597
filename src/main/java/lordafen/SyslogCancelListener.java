/*
 * Adapter from action events to the apConfiguratorSyslog instance in owner; a null owner throws
 * NullPointerException when dispatched.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class SyslogCancelListener implements ActionListener {
	apConfiguratorSyslog owner;

	SyslogCancelListener(apConfiguratorSyslog adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

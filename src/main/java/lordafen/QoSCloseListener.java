/*
 * Adapter from action events to the apconfiguratorQoS instance in owner; a null owner throws
 * NullPointerException at dispatch.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class QoSCloseListener implements ActionListener {
	apconfiguratorQoS owner;

	QoSCloseListener(apconfiguratorQoS adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

/*
 * Forwards action events to the apconfiguratorRoute instance in owner; nothing from the event
 * reaches it, and a null owner throws.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class RouteCloseListener implements ActionListener {
	apconfiguratorRoute owner;

	RouteCloseListener(apconfiguratorRoute adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

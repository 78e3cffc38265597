/*
 * Adapter from action events to apconfiguratorRouteDog; owner is set by the constructor, and a
 * null one throws on dispatch.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class RouteDogCancelListener implements ActionListener {
	apconfiguratorRouteDog owner;

	RouteDogCancelListener(apconfiguratorRouteDog adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

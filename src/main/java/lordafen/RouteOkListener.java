/*
 * Adapter for apconfiguratorRoute; the event is dropped, so any registered component triggers the
 * same owner call.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onOk.
 */
final class RouteOkListener implements ActionListener {
	apconfiguratorRoute owner;

	RouteOkListener(apconfiguratorRoute adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onOk();
	}
}

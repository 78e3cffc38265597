/*
 * Calls the owner's refreshAll each time the watched component becomes visible, once per show
 * event.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class RouteShownListener extends ComponentAdapter {
	apconfiguratorRoute owner;

	RouteShownListener(apconfiguratorRoute adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refreshAll();
	}
}

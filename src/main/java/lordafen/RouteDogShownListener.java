/*
 * Calls refresh on the apconfiguratorRouteDog it holds each time a watched component is shown;
 * other component events do nothing.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class RouteDogShownListener extends ComponentAdapter {
	apconfiguratorRouteDog owner;

	RouteDogShownListener(apconfiguratorRouteDog adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

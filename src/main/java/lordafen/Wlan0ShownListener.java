/*
 * Calls refresh on the held apconfiguratorWlan0 whenever a watched component is shown; other
 * component events do nothing.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class Wlan0ShownListener extends ComponentAdapter {
	apconfiguratorWlan0 owner;

	Wlan0ShownListener(apconfiguratorWlan0 adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

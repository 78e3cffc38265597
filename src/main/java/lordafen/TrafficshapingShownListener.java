/*
 * Calls the owner's refresh every time the watched component becomes visible, so hiding and
 * reshowing calls it again.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class TrafficshapingShownListener extends ComponentAdapter {
	apconfiguratorTrafficshaping owner;

	TrafficshapingShownListener(apconfiguratorTrafficshaping adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

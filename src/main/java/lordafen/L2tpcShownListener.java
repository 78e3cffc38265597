/*
 * Calls the owner's refresh every time the watched component becomes visible, ignoring the event
 * details.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class L2tpcShownListener extends ComponentAdapter {
	apconfiguratorL2tpc owner;

	L2tpcShownListener(apconfiguratorL2tpc adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

/*
 * Calls the owner's reloadAll whenever the watched component becomes visible, once per show event.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class DhcpdShownListener extends ComponentAdapter {
	apconfiguratorDhcpd owner;

	DhcpdShownListener(apconfiguratorDhcpd adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.reloadAll();
	}
}

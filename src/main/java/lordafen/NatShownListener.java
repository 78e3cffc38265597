/*
 * Calls refresh on the held apconfiguratorNat whenever a watched component is shown; other
 * component events do nothing.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class NatShownListener extends ComponentAdapter {
	apconfiguratorNat owner;

	NatShownListener(apconfiguratorNat adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

/*
 * Calls refreshAll on the apconfiguratorFirewall it holds whenever a watched component is shown;
 * other component events are ignored.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class FirewallShownListener extends ComponentAdapter {
	apconfiguratorFirewall owner;

	FirewallShownListener(apconfiguratorFirewall adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refreshAll();
	}
}

/*
 * Feeds mouse clicks to the held apconfiguratorFirewall instance.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls reloadIfEditing.
 */
final class FirewallMouseListener extends MouseAdapter {
	apconfiguratorFirewall owner;

	FirewallMouseListener(apconfiguratorFirewall adaptee) {
		owner = adaptee;
	}

	/**
	 * A double click arrives as two mouseClicked events, so reloadIfEditing runs twice.
	 */
	public final void mouseClicked(MouseEvent e) {
		owner.reloadIfEditing();
	}
}

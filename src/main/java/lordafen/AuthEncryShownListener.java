/*
 * Turns visibility events into a call on the held apconfiguratorAuthEncry instance.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls startBackgroundRefresh each time the component becomes visible.
 */
final class AuthEncryShownListener extends ComponentAdapter {
	apconfiguratorAuthEncry owner;

	AuthEncryShownListener(apconfiguratorAuthEncry adaptee) {
		owner = adaptee;
	}

	/**
	 * Hide, move and resize events hit ComponentAdapter's empty methods.
	 */
	public final void componentShown(ComponentEvent e) {
		owner.startBackgroundRefresh();
	}
}

/*
 * Holds the IPsec panel given at construction; componentShown is its only overridden method, so
 * hide, move and resize events do nothing.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls reload each time the component becomes visible.
 */
final class apconfiguratorIpsec_this_componentAdapter extends ComponentAdapter {
	apconfiguratorIpsec owner;

	apconfiguratorIpsec_this_componentAdapter(apconfiguratorIpsec adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.reload();
	}
}

package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls refresh each time the component becomes visible.
 */
final class ComponentVisibilityListener extends ComponentAdapter {
	apconfiguratorWlan0 owner;

	ComponentVisibilityListener(apconfiguratorWlan0 adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

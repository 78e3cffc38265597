package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls reloadConfig each time the component becomes visible.
 */
final class NetworkShownListener extends ComponentAdapter {
	apconfiguratorNetwork owner;

	NetworkShownListener(apconfiguratorNetwork adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.reloadConfig();
	}
}

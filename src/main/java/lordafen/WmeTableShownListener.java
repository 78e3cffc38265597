package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls closeAndReload each time the component becomes visible.
 */
final class WmeTableShownListener extends ComponentAdapter {
	apconfiguratorWmeTable owner;

	WmeTableShownListener(apconfiguratorWmeTable adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.closeAndReload();
	}
}

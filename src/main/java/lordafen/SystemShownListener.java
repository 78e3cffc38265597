package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls reload each time the component becomes visible.
 */
final class SystemShownListener extends ComponentAdapter {
	apconfiguratorSystem owner;

	SystemShownListener(apconfiguratorSystem adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.reload();
	}
}

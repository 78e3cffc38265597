package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls onShown on every show, so hiding and reshowing calls it again.
 */
final class HttpdShownListener extends ComponentAdapter {
	apconfiguratorHttpd owner;

	HttpdShownListener(apconfiguratorHttpd adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.onShown();
	}
}

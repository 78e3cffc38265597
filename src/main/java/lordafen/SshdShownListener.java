package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls reload each time the component becomes visible.
 */
final class SshdShownListener extends ComponentAdapter {
	apconfiguratorSshd owner;

	SshdShownListener(apconfiguratorSshd adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.reload();
	}
}

package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls onReload each time the component becomes visible.
 */
final class QoSShownListener extends ComponentAdapter {
	apconfiguratorQoS owner;

	QoSShownListener(apconfiguratorQoS adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.onReload();
	}
}

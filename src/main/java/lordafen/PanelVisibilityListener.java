package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls refresh each time the component becomes visible.
 */
final class PanelVisibilityListener extends ComponentAdapter {
	apconfiguratorCaptive owner;

	PanelVisibilityListener(apconfiguratorCaptive adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

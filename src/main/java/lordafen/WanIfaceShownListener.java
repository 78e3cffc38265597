package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls reloadSettings each time the component turns visible; the event is dropped.
 */
final class WanIfaceShownListener extends ComponentAdapter {
	apconfiguratorWanIface owner;

	WanIfaceShownListener(apconfiguratorWanIface adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.reloadSettings();
	}
}

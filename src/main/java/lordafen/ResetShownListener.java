package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls showInProgress each time the component becomes visible.
 */
final class ResetShownListener extends ComponentAdapter {
	apconfiguratorReset owner;

	ResetShownListener(apconfiguratorReset adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.showInProgress();
	}
}

/*
 * Calls the owner's showInProgress each time the watched component becomes visible, so every
 * reshow calls it again.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class RebootShownListener extends ComponentAdapter {
	apconfiguratorReboot owner;

	RebootShownListener(apconfiguratorReboot adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.showInProgress();
	}
}

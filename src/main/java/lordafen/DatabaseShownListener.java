/*
 * Calls the owner's refreshAll each time the watched component becomes visible, so every reshow
 * calls it again.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class DatabaseShownListener extends ComponentAdapter {
	apconfiguratorDatabase owner;

	DatabaseShownListener(apconfiguratorDatabase adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refreshAll();
	}
}

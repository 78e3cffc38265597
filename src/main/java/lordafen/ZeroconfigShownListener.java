/*
 * Calls the owner's refresh each time the watched component becomes visible, so every reshow calls
 * it again.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ZeroconfigShownListener extends ComponentAdapter {
	apconfiguratorZeroconfig owner;

	ZeroconfigShownListener(apconfiguratorZeroconfig adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

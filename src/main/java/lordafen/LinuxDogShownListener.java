/*
 * Calls the owner's refresh each time the watched component is shown, so each reshow calls it
 * again.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class LinuxDogShownListener extends ComponentAdapter {
	apconfiguratorLinuxDog owner;

	LinuxDogShownListener(apconfiguratorLinuxDog adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

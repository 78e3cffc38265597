/*
 * Calls the owner's refresh every time the watched component becomes visible; the event itself is
 * unused.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class MeshShownListener extends ComponentAdapter {
	apconfiguratorMesh owner;

	MeshShownListener(apconfiguratorMesh adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}

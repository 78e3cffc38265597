/*
 * Only mouseClicked is overridden from MouseAdapter, so other mouse events on the source leave
 * apconfiguratorQoS untouched.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls reloadIfEditing.
 */
final class QoSMouseListener extends MouseAdapter {
	apconfiguratorQoS owner;

	QoSMouseListener(apconfiguratorQoS adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.reloadIfEditing();
	}
}

package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls reloadIfEditing.
 */
final class apconfiguratorMouseListener5 extends MouseAdapter {
	apconfiguratorFirewall owner;

	apconfiguratorMouseListener5(apconfiguratorFirewall adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.reloadIfEditing();
	}
}

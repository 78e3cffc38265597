package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls reloadActiveEdit.
 */
final class TableMouseListener extends MouseAdapter {
	apconfiguratorVlanIface owner;

	TableMouseListener(apconfiguratorVlanIface adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.reloadActiveEdit();
	}
}

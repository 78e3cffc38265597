package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls onRowSelected.
 */
final class TableMouseListener2 extends MouseAdapter {
	apconfiguratorTrap owner;

	TableMouseListener2(apconfiguratorTrap adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.onRowSelected();
	}
}

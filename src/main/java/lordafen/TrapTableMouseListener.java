/*
 * Mouse adapter for apconfiguratorTrap; only mouseClicked is overridden, so presses, drags and
 * moves do nothing here.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls onRowSelected.
 */
final class TrapTableMouseListener extends MouseAdapter {
	apconfiguratorTrap owner;

	TrapTableMouseListener(apconfiguratorTrap adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.onRowSelected();
	}
}

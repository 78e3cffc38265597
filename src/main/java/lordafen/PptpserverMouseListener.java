/*
 * Mouse adapter for apconfiguratorPptpserver; only mouseClicked is overridden, so presses,
 * releases and moves do nothing here.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls tableRowSelected.
 */
final class PptpserverMouseListener extends MouseAdapter {
	apconfiguratorPptpserver owner;

	PptpserverMouseListener(apconfiguratorPptpserver adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.tableRowSelected();
	}
}

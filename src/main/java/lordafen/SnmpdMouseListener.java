/*
 * Calls the owner's refreshIfEditing on every mouse click, regardless of which button or click
 * count.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SnmpdMouseListener extends MouseAdapter {
	apconfiguratorSnmpd owner;

	SnmpdMouseListener(apconfiguratorSnmpd adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.refreshIfEditing();
	}
}

/*
 * Calls the owner's refreshEditForm on every mouse click, regardless of button or click count.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NatMouseListener extends MouseAdapter {
	apconfiguratorNat owner;

	NatMouseListener(apconfiguratorNat adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.refreshEditForm();
	}
}

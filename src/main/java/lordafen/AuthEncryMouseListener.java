/*
 * Calls the owner's showSelectedRowEditor on every mouse click, whatever the button or click
 * count.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AuthEncryMouseListener extends MouseAdapter {
	apconfiguratorAuthEncry owner;

	AuthEncryMouseListener(apconfiguratorAuthEncry adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.showSelectedRowEditor();
	}
}

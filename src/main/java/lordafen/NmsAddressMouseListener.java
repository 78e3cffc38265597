/*
 * Calls the owner's refreshEditFields on every mouse click, regardless of which button or how many
 * clicks.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NmsAddressMouseListener extends MouseAdapter {
	apconfiguratorNmsAddress owner;

	NmsAddressMouseListener(apconfiguratorNmsAddress adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.refreshEditFields();
	}
}

/*
 * Only mouseClicked is overridden, so other mouse activity on the source leaves
 * apconfiguratorRoute untouched.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls refreshForm.
 */
final class RouteTableMouseListener extends MouseAdapter {
	apconfiguratorRoute owner;

	RouteTableMouseListener(apconfiguratorRoute adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.refreshForm();
	}
}

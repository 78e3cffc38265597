/*
 * Only mouseClicked is overridden from MouseAdapter, so other mouse events leave
 * apconfiguratorUserGroup untouched.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls reloadIfEditing.
 */
final class UserGroupTableMouseListener extends MouseAdapter {
	apconfiguratorUserGroup owner;

	UserGroupTableMouseListener(apconfiguratorUserGroup adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.reloadIfEditing();
	}
}

/*
 * Mouse adapter for apconfiguratorRadius; presses, releases, drags and other mouse callbacks keep
 * MouseAdapter's empty defaults.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls editIfEditMode.
 */
final class RadiusMouseListener extends MouseAdapter {
	apconfiguratorRadius owner;

	RadiusMouseListener(apconfiguratorRadius adaptee) {
		owner = adaptee;
	}

	public final void mouseClicked(MouseEvent e) {
		owner.editIfEditMode();
	}
}

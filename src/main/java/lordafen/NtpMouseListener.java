/*
 * Feeds mouse clicks to the held apconfiguratorNtp instance.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click calls refreshFormIfEdit.
 */
final class NtpMouseListener extends MouseAdapter {
	apconfiguratorNtp owner;

	NtpMouseListener(apconfiguratorNtp adaptee) {
		owner = adaptee;
	}

	/**
	 * A double click arrives as two mouseClicked events, so refreshFormIfEdit runs twice.
	 */
	public final void mouseClicked(MouseEvent e) {
		owner.refreshFormIfEdit();
	}
}

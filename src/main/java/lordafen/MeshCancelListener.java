/*
 * Routes action events to the apconfiguratorMesh instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class MeshCancelListener implements ActionListener {
	apconfiguratorMesh owner;

	MeshCancelListener(apconfiguratorMesh adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is dropped; hidePanel takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

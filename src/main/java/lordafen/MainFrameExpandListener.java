/*
 * Routes action events to the apMainFrame instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls expandTree.
 */
final class MainFrameExpandListener implements ActionListener {
	apMainFrame owner;

	MainFrameExpandListener(apMainFrame adaptee) {
		owner = adaptee;
	}

	/**
	 * The event is dropped; expandTree takes no argument.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.expandTree();
	}
}

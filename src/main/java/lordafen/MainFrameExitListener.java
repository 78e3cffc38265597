/*
 * Routes action events to the apMainFrame instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls jMenuFileExit_actionPerformed.
 */
final class MainFrameExitListener implements ActionListener {
	apMainFrame owner;

	MainFrameExitListener(apMainFrame adaptee) {
		owner = adaptee;
	}

	/**
	 * The event object itself is passed to the handler.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.jMenuFileExit_actionPerformed(e);
	}
}

/*
 * Routes action events to the apMainFrame instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls jMenuHelpAbout_actionPerformed.
 */
final class MainFrameHelpAboutListener implements ActionListener {
	apMainFrame owner;

	MainFrameHelpAboutListener(apMainFrame adaptee) {
		owner = adaptee;
	}

	/**
	 * The event object itself is forwarded to the handler.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.jMenuHelpAbout_actionPerformed(e);
	}
}

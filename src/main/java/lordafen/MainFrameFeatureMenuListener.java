/*
 * Routes action events to the apMainFrame instance held in owner.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls showMenuPage.
 */
final class MainFrameFeatureMenuListener implements ActionListener {
	apMainFrame owner;

	MainFrameFeatureMenuListener(apMainFrame adaptee) {
		owner = adaptee;
	}

	/**
	 * showMenuPage receives the event itself, including its source and command.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.showMenuPage(e);
	}
}

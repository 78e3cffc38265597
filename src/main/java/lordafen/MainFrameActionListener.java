package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unlike the other adapters, this one passes the event itself on to showToolbarPage.
 */
final class MainFrameActionListener implements ActionListener {
	apMainFrame owner;

	MainFrameActionListener(apMainFrame adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.showToolbarPage(e);
	}
}

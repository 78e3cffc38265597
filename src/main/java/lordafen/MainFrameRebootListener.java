/*
 * Passes every action event, unchanged, to the owner's showToolbarPage, which receives the event
 * and so can inspect its source.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameRebootListener implements ActionListener {
	apMainFrame owner;

	MainFrameRebootListener(apMainFrame adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.showToolbarPage(e);
	}
}

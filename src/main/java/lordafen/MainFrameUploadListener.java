/*
 * Forwards action events to the held apMainFrame.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls showCommandPage.
 */
final class MainFrameUploadListener implements ActionListener {
	apMainFrame owner;

	MainFrameUploadListener(apMainFrame adaptee) {
		owner = adaptee;
	}

	/**
	 * MainFrameResetListener makes the same call, so only the forwarded event differs.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.showCommandPage(e);
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls showCommandPage.
 */
final class MainFrameActionListener3 implements ActionListener {
	apMainFrame owner;

	MainFrameActionListener3(apMainFrame adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.showCommandPage(e);
	}
}

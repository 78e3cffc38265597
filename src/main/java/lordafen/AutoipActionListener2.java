package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class AutoipActionListener2 implements ActionListener {
	apconfiguratorAutoip owner;

	AutoipActionListener2(apconfiguratorAutoip adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls cancelEdit.
 */
final class RouteActionListener3 implements ActionListener {
	apconfiguratorRoute owner;

	RouteActionListener3(apconfiguratorRoute adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelEdit();
	}
}

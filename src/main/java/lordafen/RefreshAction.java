package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls reloadTable.
 */
final class RefreshAction implements ActionListener {
	apconfiguratorNtp owner;

	RefreshAction(apconfiguratorNtp adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.reloadTable();
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls onTableSelectionChanged.
 */
final class EditAction implements ActionListener {
	apconfiguratorAuthEncry owner;

	EditAction(apconfiguratorAuthEncry adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onTableSelectionChanged();
	}
}

/*
 * Each action event, whatever its source, calls submit on the apconfiguratorDatabase given to the
 * constructor.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DatabaseOkListener implements ActionListener {
	apconfiguratorDatabase owner;

	DatabaseOkListener(apconfiguratorDatabase adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.submit();
	}
}

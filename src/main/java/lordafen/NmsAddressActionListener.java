package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event calls onApply; the event details are not forwarded.
 */
final class NmsAddressActionListener implements ActionListener {
	apconfiguratorNmsAddress owner;

	NmsAddressActionListener(apconfiguratorNmsAddress adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.onApply();
	}
}

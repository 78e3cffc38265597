/*
 * Keeps one firewall panel, set in the constructor, and forwards every action event to it; the
 * event is never read, so any source works.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls actionCombo_actionPerformed.
 */
final class apconfiguratorFirewall_expandButton_actionAdapter implements ActionListener {
	apconfiguratorFirewall owner;

	apconfiguratorFirewall_expandButton_actionAdapter(apconfiguratorFirewall adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.actionCombo_actionPerformed();
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event calls refresh; the source is not checked.
 */
final class PptpserverRefreshListener implements ActionListener {
	apconfiguratorPptpserver owner;

	PptpserverRefreshListener(apconfiguratorPptpserver adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.refresh();
	}
}

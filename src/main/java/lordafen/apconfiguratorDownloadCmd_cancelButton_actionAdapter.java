/*
 * Holds the download-command panel given at construction and turns every action event from its
 * source into one call on that panel.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class apconfiguratorDownloadCmd_cancelButton_actionAdapter implements ActionListener {
	apconfiguratorDownloadCmd owner;

	apconfiguratorDownloadCmd_cancelButton_actionAdapter(apconfiguratorDownloadCmd adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

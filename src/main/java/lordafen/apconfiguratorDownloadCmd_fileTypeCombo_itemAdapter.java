/*
 * Holds the download-command panel from its constructor; because it ignores the event's state
 * change, a single combo selection can reach the panel twice.
 */
package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateOperationOptions.
 */
final class apconfiguratorDownloadCmd_fileTypeCombo_itemAdapter implements ItemListener {
	apconfiguratorDownloadCmd owner;

	apconfiguratorDownloadCmd_fileTypeCombo_itemAdapter(apconfiguratorDownloadCmd adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateOperationOptions();
	}
}

/*
 * Forwards every action event to applyChanges on the apconfiguratorDownloadCmd panel supplied at
 * construction, without inspecting the event or its source.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DownloadCmdActionListener implements ActionListener {
    apconfiguratorDownloadCmd downloadCmd;

    DownloadCmdActionListener(apconfiguratorDownloadCmd downloadCmd) {
        this.downloadCmd = downloadCmd;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.downloadCmd.applyChanges();
    }
}

/*
 * Calls resetForm on the apconfiguratorDownloadCmd panel each time the watched component becomes
 * visible; hide, move and resize are ignored.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class DownloadCmdShownAdapter extends ComponentAdapter {
    apconfiguratorDownloadCmd downloadCmd;

    DownloadCmdShownAdapter(apconfiguratorDownloadCmd downloadCmd) {
        this.downloadCmd = downloadCmd;
    }

    public final void componentShown(ComponentEvent componentEvent) {
        this.downloadCmd.resetForm();
    }
}

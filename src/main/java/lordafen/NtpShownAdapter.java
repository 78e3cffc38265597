/*
 * Calls reloadAll on the apconfiguratorNtp panel each time the watched component is shown.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class NtpShownAdapter extends ComponentAdapter {
    apconfiguratorNtp ntp;

    NtpShownAdapter(apconfiguratorNtp ntp) {
        this.ntp = ntp;
    }

    public final void componentShown(ComponentEvent componentEvent) {
        this.ntp.reloadAll();
    }
}

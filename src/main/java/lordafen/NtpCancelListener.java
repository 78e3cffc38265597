/*
 * Forwards every action event to hidePanel on the apconfiguratorNtp panel, ignoring the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NtpCancelListener implements ActionListener {
    apconfiguratorNtp ntp;

    NtpCancelListener(apconfiguratorNtp ntp) {
        this.ntp = ntp;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.ntp.hidePanel();
    }
}

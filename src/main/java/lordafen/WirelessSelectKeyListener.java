/*
 * Forwards every action event to showStaticKeyDialog on the apconfiguratorWireless panel it holds,
 * ignoring the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WirelessSelectKeyListener implements ActionListener {
    apconfiguratorWireless wireless;

    WirelessSelectKeyListener(apconfiguratorWireless wireless) {
        this.wireless = wireless;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.wireless.showStaticKeyDialog();
    }
}

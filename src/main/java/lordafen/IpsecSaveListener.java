/*
 * Forwards every action event to saveSettings on the apconfiguratorIpsec panel it holds, ignoring
 * the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IpsecSaveListener implements ActionListener {
    apconfiguratorIpsec ipsec;

    IpsecSaveListener(apconfiguratorIpsec ipsec) {
        this.ipsec = ipsec;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.ipsec.saveSettings();
    }
}

/*
 * Routes every action event to onSave on the zero-config panel, which checks the proxy port and
 * then writes the four settings over SNMP.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZeroconfigSaveListener implements ActionListener {
    apconfiguratorZeroconfig zeroconfig;

    ZeroconfigSaveListener(apconfiguratorZeroconfig zeroconfig) {
        this.zeroconfig = zeroconfig;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.zeroconfig.onSave();
    }
}

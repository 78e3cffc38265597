/*
 * Forwards every action event to onActionSelected on the apconfiguratorSnmpd panel it holds,
 * without inspecting the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SnmpdRunActionListener implements ActionListener {
    apconfiguratorSnmpd snmpd;

    SnmpdRunActionListener(apconfiguratorSnmpd snmpd) {
        this.snmpd = snmpd;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.snmpd.onActionSelected();
    }
}

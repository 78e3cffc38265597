/*
 * Forwards every action event to editInactiveVap on the apconfiguratorVlanIface panel it was built
 * with, ignoring the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VlanIfaceEditInactiveListener implements ActionListener {
    apconfiguratorVlanIface vlanIface;

    VlanIfaceEditInactiveListener(apconfiguratorVlanIface vlanIface) {
        this.vlanIface = vlanIface;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.vlanIface.editInactiveVap();
    }
}

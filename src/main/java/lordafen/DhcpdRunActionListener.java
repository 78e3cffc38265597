/*
 * Forwards every action event to onActionChanged on the apconfiguratorDhcpd panel it holds,
 * ignoring the event's contents.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DhcpdRunActionListener implements ActionListener {
    apconfiguratorDhcpd dhcpd;

    DhcpdRunActionListener(apconfiguratorDhcpd dhcpd) {
        this.dhcpd = dhcpd;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.dhcpd.onActionChanged();
    }
}

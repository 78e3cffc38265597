package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to onActionChanged on the DHCP server panel.
 */
final class DhcpdApplyListener implements ActionListener {
    apconfiguratorDhcpd dhcpd;

    DhcpdApplyListener(apconfiguratorDhcpd dhcpd) {
        this.dhcpd = dhcpd;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.dhcpd.onActionChanged();
    }
}

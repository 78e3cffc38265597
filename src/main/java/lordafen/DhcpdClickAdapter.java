/*
 * Calls showEditIfNeeded on the apconfiguratorDhcpd panel for every mouse click, whatever button
 * or click count.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DhcpdClickAdapter extends MouseAdapter {
    apconfiguratorDhcpd dhcpd;

    DhcpdClickAdapter(apconfiguratorDhcpd dhcpd) {
        this.dhcpd = dhcpd;
    }

    public final void mouseClicked(MouseEvent mouseEvent) {
        this.dhcpd.showEditIfNeeded();
    }
}

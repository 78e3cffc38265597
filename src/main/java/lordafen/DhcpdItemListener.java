/*
 * Calls saveEnableState on the apconfiguratorDhcpd panel whenever the watched item is selected or
 * deselected.
 */
package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DhcpdItemListener implements ItemListener {
    apconfiguratorDhcpd dhcpd;

    DhcpdItemListener(apconfiguratorDhcpd dhcpd) {
        this.dhcpd = dhcpd;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        this.dhcpd.saveEnableState();
    }
}

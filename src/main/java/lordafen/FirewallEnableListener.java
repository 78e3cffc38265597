/*
 * Calls saveFirewallState on the apconfiguratorFirewall panel for each item state change, both
 * selection and deselection.
 */
package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FirewallEnableListener implements ItemListener {
    apconfiguratorFirewall firewall;

    FirewallEnableListener(apconfiguratorFirewall firewall) {
        this.firewall = firewall;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        this.firewall.saveFirewallState();
    }
}

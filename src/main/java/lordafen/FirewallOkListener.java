/*
 * Forwards every action event to submitEntry on the apconfiguratorFirewall panel it was built
 * with, ignoring the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirewallOkListener implements ActionListener {
    apconfiguratorFirewall firewall;

    FirewallOkListener(apconfiguratorFirewall firewall) {
        this.firewall = firewall;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.firewall.submitEntry();
    }
}

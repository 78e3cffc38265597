/*
 * Forwards every action event to reloadTable on the apconfiguratorNat panel, ignoring the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NatRefreshListener implements ActionListener {
    apconfiguratorNat nat;

    NatRefreshListener(apconfiguratorNat nat) {
        this.nat = nat;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.nat.reloadTable();
    }
}

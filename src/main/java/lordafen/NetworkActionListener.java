/*
 * Forwards every action event to goBack on the apconfiguratorNetwork panel it holds, without
 * inspecting the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NetworkActionListener implements ActionListener {
    apconfiguratorNetwork network;

    NetworkActionListener(apconfiguratorNetwork network) {
        this.network = network;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.network.goBack();
    }
}

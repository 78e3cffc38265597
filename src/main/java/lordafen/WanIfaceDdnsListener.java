/*
 * Forwards every action event to showDdnsPage on the apconfiguratorWanIface panel it holds,
 * without inspecting the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WanIfaceDdnsListener implements ActionListener {
    apconfiguratorWanIface wanIface;

    WanIfaceDdnsListener(apconfiguratorWanIface wanIface) {
        this.wanIface = wanIface;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.wanIface.showDdnsPage();
    }
}

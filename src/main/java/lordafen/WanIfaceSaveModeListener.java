/*
 * Forwards every action event to enableSaveMode on the apconfiguratorWanIface panel given at
 * construction, without inspecting the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WanIfaceSaveModeListener implements ActionListener {
    apconfiguratorWanIface wanIface;

    WanIfaceSaveModeListener(apconfiguratorWanIface wanIface) {
        this.wanIface = wanIface;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.wanIface.enableSaveMode();
    }
}

/*
 * Forwards every action event to resetConfigureMode on the apconfiguratorWanIface panel given at
 * construction, without inspecting the event or its source.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WanIfaceResetConfigureModeListener implements ActionListener {
    apconfiguratorWanIface wanIface;

    WanIfaceResetConfigureModeListener(apconfiguratorWanIface wanIface) {
        this.wanIface = wanIface;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.wanIface.resetConfigureMode();
    }
}

/*
 * Forwards every action event to applyStaticSettings on the apconfiguratorWanIface panel it was
 * built with, ignoring the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WanIfaceApplyStaticListener implements ActionListener {
    apconfiguratorWanIface wanIface;

    WanIfaceApplyStaticListener(apconfiguratorWanIface wanIface) {
        this.wanIface = wanIface;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.wanIface.applyStaticSettings();
    }
}

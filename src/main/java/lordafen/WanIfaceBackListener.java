/*
 * Forwards every action event to showTypeCard on the apconfiguratorWanIface panel it holds,
 * without inspecting the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WanIfaceBackListener implements ActionListener {
    apconfiguratorWanIface wanIface;

    WanIfaceBackListener(apconfiguratorWanIface wanIface) {
        this.wanIface = wanIface;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.wanIface.showTypeCard();
    }
}

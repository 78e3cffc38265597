package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls applyStaticSettings on the WAN interface panel for each action event; the event is unused.
 */
final class WanIfaceInitListener implements ActionListener {
    apconfiguratorWanIface wanIface;

    WanIfaceInitListener(apconfiguratorWanIface wanIface) {
        this.wanIface = wanIface;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.wanIface.applyStaticSettings();
    }
}

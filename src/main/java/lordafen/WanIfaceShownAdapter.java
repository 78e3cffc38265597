/*
 * Calls onShown on the apconfiguratorWanIface panel each time the watched component becomes
 * visible; other component events are ignored.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class WanIfaceShownAdapter extends ComponentAdapter {
    apconfiguratorWanIface wanIface;

    WanIfaceShownAdapter(apconfiguratorWanIface wanIface) {
        this.wanIface = wanIface;
    }

    public final void componentShown(ComponentEvent componentEvent) {
        this.wanIface.onShown();
    }
}

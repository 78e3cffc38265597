/*
 * Calls loadAll on the apconfiguratorRadius panel each time the watched component is shown; hide,
 * move and resize are ignored.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class RadiusShownAdapter extends ComponentAdapter {
    apconfiguratorRadius radius;

    RadiusShownAdapter(apconfiguratorRadius radius) {
        this.radius = radius;
    }

    public final void componentShown(ComponentEvent componentEvent) {
        this.radius.loadAll();
    }
}

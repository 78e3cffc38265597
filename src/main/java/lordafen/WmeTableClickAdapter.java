/*
 * Calls handleMouseClick on the apconfiguratorWmeTable for every mouse click, whatever button or
 * click count.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WmeTableClickAdapter extends MouseAdapter {
    apconfiguratorWmeTable wmeTable;

    WmeTableClickAdapter(apconfiguratorWmeTable wmeTable) {
        this.wmeTable = wmeTable;
    }

    public final void mouseClicked(MouseEvent mouseEvent) {
        this.wmeTable.handleMouseClick();
    }
}

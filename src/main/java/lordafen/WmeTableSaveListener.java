package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates every action event to saveSelectedRow on the WME table; the source is not checked.
 */
final class WmeTableSaveListener implements ActionListener {
    apconfiguratorWmeTable wmeTable;

    WmeTableSaveListener(apconfiguratorWmeTable wmeTable) {
        this.wmeTable = wmeTable;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.wmeTable.saveSelectedRow();
    }
}

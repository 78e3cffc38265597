/*
 * Forwards every action event to reloadTable on the apconfiguratorMacAccess panel given at
 * construction, without inspecting the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MacAccessRefreshListener implements ActionListener {
    apconfiguratorMacAccess macAccess;

    MacAccessRefreshListener(apconfiguratorMacAccess macAccess) {
        this.macAccess = macAccess;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.macAccess.reloadTable();
    }
}

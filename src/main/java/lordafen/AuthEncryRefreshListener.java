/*
 * Forwards every button action to refreshData on the apconfiguratorAuthEncry panel given at
 * construction, without looking at the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AuthEncryRefreshListener implements ActionListener {
    apconfiguratorAuthEncry authEncry;

    AuthEncryRefreshListener(apconfiguratorAuthEncry authEncry) {
        this.authEncry = authEncry;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.authEncry.refreshData();
    }
}

/*
 * Forwards every button action to saveVapChanges on the apconfiguratorAuthEncry panel it was built
 * with, ignoring the event itself.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AuthEncryApplyListener implements ActionListener {
    apconfiguratorAuthEncry authEncry;

    AuthEncryApplyListener(apconfiguratorAuthEncry authEncry) {
        this.authEncry = authEncry;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.authEncry.saveVapChanges();
    }
}

/*
 * Forwards every action event to save on the apconfiguratorSystem panel it holds, ignoring the
 * event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SystemSaveListener implements ActionListener {
    apconfiguratorSystem system;

    SystemSaveListener(apconfiguratorSystem system) {
        this.system = system;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.system.save();
    }
}

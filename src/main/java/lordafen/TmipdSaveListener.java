/*
 * Forwards every action event to save on the apconfiguratorTmipd panel it holds, ignoring the
 * event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TmipdSaveListener implements ActionListener {
    apconfiguratorTmipd tmipd;

    TmipdSaveListener(apconfiguratorTmipd tmipd) {
        this.tmipd = tmipd;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.tmipd.save();
    }
}

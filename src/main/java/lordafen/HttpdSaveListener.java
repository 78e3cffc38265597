/*
 * Forwards every action event to saveSettings on the apconfiguratorHttpd panel it holds, ignoring
 * the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HttpdSaveListener implements ActionListener {
    apconfiguratorHttpd httpd;

    HttpdSaveListener(apconfiguratorHttpd httpd) {
        this.httpd = httpd;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.httpd.saveSettings();
    }
}

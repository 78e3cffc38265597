/*
 * Each action event calls applyAction on the apconfiguratorHttpd passed in; the event itself is
 * never read.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HttpdOkListener implements ActionListener {
    apconfiguratorHttpd httpd;

    HttpdOkListener(apconfiguratorHttpd httpd) {
        this.httpd = httpd;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.httpd.applyAction();
    }
}

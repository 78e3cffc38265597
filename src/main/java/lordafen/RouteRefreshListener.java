/*
 * Each action event, whatever its source, calls refresh on the apconfiguratorRoute passed to the
 * constructor; the event is not read.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RouteRefreshListener implements ActionListener {
    apconfiguratorRoute route;

    RouteRefreshListener(apconfiguratorRoute route) {
        this.route = route;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.route.refresh();
    }
}

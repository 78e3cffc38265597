/*
 * Forwards every action event to reloadTable on the apconfiguratorRadius panel it holds, ignoring
 * the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RadiusQueryListener implements ActionListener {
    apconfiguratorRadius radius;

    RadiusQueryListener(apconfiguratorRadius radius) {
        this.radius = radius;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.radius.reloadTable();
    }
}

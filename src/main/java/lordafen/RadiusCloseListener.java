/*
 * Forwards every action event to cancelEdit on the apconfiguratorRadius panel it holds, ignoring
 * the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RadiusCloseListener implements ActionListener {
    apconfiguratorRadius radius;

    RadiusCloseListener(apconfiguratorRadius radius) {
        this.radius = radius;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.radius.cancelEdit();
    }
}

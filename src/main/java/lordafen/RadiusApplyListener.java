/*
 * Forwards every action event to confirmEdit on the apconfiguratorRadius panel it holds, ignoring
 * the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RadiusApplyListener implements ActionListener {
    apconfiguratorRadius radius;

    RadiusApplyListener(apconfiguratorRadius radius) {
        this.radius = radius;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.radius.confirmEdit();
    }
}

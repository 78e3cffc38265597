package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls save on the system panel for each action event; the event is ignored.
 */
final class SystemActionListener2 implements ActionListener {
    apconfiguratorSystem system;

    SystemActionListener2(apconfiguratorSystem system) {
        this.system = system;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.system.save();
    }
}

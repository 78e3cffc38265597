package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to hidePanel on the trap panel, ignoring its contents.
 */
final class TrapCancelListener implements ActionListener {
    apconfiguratorTrap trap;

    TrapCancelListener(apconfiguratorTrap trap) {
        this.trap = trap;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.trap.hidePanel();
    }
}

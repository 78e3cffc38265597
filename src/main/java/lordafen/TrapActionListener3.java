package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to hideForm on the trap panel, ignoring its contents.
 */
final class TrapActionListener3 implements ActionListener {
    apconfiguratorTrap trap;

    TrapActionListener3(apconfiguratorTrap trap) {
        this.trap = trap;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.trap.hideForm();
    }
}

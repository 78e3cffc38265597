/*
 * Calls updateSecurityFields on the apconfiguratorTrap panel for each item state change, selection
 * and deselection alike.
 */
package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TrapVersionListener implements ItemListener {
    apconfiguratorTrap trap;

    TrapVersionListener(apconfiguratorTrap trap) {
        this.trap = trap;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        this.trap.updateSecurityFields();
    }
}

/*
 * Calls applyEdit on the trap panel given to the constructor for every action event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapOkListener implements ActionListener {

  apconfiguratorTrap trap;

  TrapOkListener(apconfiguratorTrap trap) {
    this.trap = trap;
  }

  public final void actionPerformed(ActionEvent ae) {
    trap.applyEdit();
  }
}

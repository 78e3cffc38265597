package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the pending trap edit whenever an action event fires on its source.
 */
final class TrapActionListener2 implements ActionListener {

  apconfiguratorTrap trap;

  TrapActionListener2(apconfiguratorTrap trap) {
    this.trap = trap;
  }

  public final void actionPerformed(ActionEvent ae) {
    trap.applyEdit();
  }
}

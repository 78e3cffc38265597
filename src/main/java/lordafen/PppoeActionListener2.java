package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves PPPoE settings on every action event; the event itself is ignored.
 */
final class PppoeActionListener2 implements ActionListener {

  apconfiguratorPppoe pppoe;

  PppoeActionListener2(apconfiguratorPppoe pppoe) {
    this.pppoe = pppoe;
  }

  public final void actionPerformed(ActionEvent ae) {
    pppoe.saveSettings();
  }
}

/*
 * Calls saveSettings on the PPPoE panel given to its constructor for every action event it
 * receives.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PppoeSaveListener implements ActionListener {

  apconfiguratorPppoe pppoe;

  PppoeSaveListener(apconfiguratorPppoe pppoe) {
    this.pppoe = pppoe;
  }

  public final void actionPerformed(ActionEvent ae) {
    pppoe.saveSettings();
  }
}

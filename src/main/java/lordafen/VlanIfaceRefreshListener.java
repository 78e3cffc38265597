/*
 * Each action event, whatever its source, calls loadTablesAsync on the apconfiguratorVlanIface
 * given to the constructor; the event itself is ignored.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VlanIfaceRefreshListener implements ActionListener {

  apconfiguratorVlanIface vlanIface;

  VlanIfaceRefreshListener(apconfiguratorVlanIface vlanIface) {
    this.vlanIface = vlanIface;
  }

  public final void actionPerformed(ActionEvent ae) {
    vlanIface.loadTablesAsync();
  }
}

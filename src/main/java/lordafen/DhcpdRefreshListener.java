/*
 * Calls reloadTable on the DHCPD panel given to the constructor each time an action event arrives.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DhcpdRefreshListener implements ActionListener {

  apconfiguratorDhcpd dhcpd;

  DhcpdRefreshListener(apconfiguratorDhcpd dhcpd) {
    this.dhcpd = dhcpd;
  }

  public final void actionPerformed(ActionEvent ae) {
    dhcpd.reloadTable();
  }
}

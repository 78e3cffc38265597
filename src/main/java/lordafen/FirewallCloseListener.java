/*
 * Calls close_actionPerformed on the firewall panel passed at construction for every action event;
 * the event's contents are unused.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirewallCloseListener implements ActionListener {

  apconfiguratorFirewall firewall;

  FirewallCloseListener(apconfiguratorFirewall firewall) {
    this.firewall = firewall;
  }

  public final void actionPerformed(ActionEvent ae) {
    firewall.close_actionPerformed();
  }
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the current firewall edit on any action event from its source.
 */
final class FirewallActionListener implements ActionListener {

  apconfiguratorFirewall firewall;

  FirewallActionListener(apconfiguratorFirewall firewall) {
    this.firewall = firewall;
  }

  public final void actionPerformed(ActionEvent ae) {
    firewall.close_actionPerformed();
  }
}

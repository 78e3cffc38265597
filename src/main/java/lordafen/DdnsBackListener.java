/*
 * Calls goBack on the panel given to the constructor for every action event; the event itself is
 * ignored.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DdnsBackListener implements ActionListener {

  apconfiguratorDdns ddns;

  DdnsBackListener(apconfiguratorDdns ddns) {
    this.ddns = ddns;
  }

  public final void actionPerformed(ActionEvent ae) {
    ddns.goBack();
  }
}

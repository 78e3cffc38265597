/*
 * Calls hidePanel on the IPsec panel it holds for every action event, ignoring the event's
 * contents.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IpsecCancelListener implements ActionListener {

  apconfiguratorIpsec ipsec;

  IpsecCancelListener(apconfiguratorIpsec ipsec) {
    this.ipsec = ipsec;
  }

  public final void actionPerformed(ActionEvent ae) {
    ipsec.hidePanel();
  }
}

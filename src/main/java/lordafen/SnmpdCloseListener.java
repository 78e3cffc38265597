/*
 * Calls resetAction on the SNMPD panel given at construction for every action event it receives.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SnmpdCloseListener implements ActionListener {

  apconfiguratorSnmpd snmpd;

  SnmpdCloseListener(apconfiguratorSnmpd snmpd) {
    this.snmpd = snmpd;
  }

  public final void actionPerformed(ActionEvent ae) {
    snmpd.resetAction();
  }
}

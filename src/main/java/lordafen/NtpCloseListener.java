/*
 * Calls resetAction on the NTP panel given at construction for every action event it receives.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NtpCloseListener implements ActionListener {

  apconfiguratorNtp ntp;

  NtpCloseListener(apconfiguratorNtp ntp) {
    this.ntp = ntp;
  }

  public final void actionPerformed(ActionEvent ae) {
    ntp.resetAction();
  }
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event resets the NTP panel; the event contents are never read.
 */
final class NtpActionListener2 implements ActionListener {

  apconfiguratorNtp ntp;

  NtpActionListener2(apconfiguratorNtp ntp) {
    this.ntp = ntp;
  }

  public final void actionPerformed(ActionEvent ae) {
    ntp.resetAction();
  }
}

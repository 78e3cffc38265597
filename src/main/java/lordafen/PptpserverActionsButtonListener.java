package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Notifies the PPTP server panel of any action; the event contents are never read.
 */
final class PptpserverActionsButtonListener implements ActionListener {

  apconfiguratorPptpserver server;

  PptpserverActionsButtonListener(apconfiguratorPptpserver server) {
    this.server = server;
  }

  public final void actionPerformed(ActionEvent ae) {
    server.onActionChanged();
  }
}

/*
 * Calls onActionChanged on the PPTP server panel passed to the constructor for every action event;
 * the event is otherwise ignored.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PptpserverRunActionListener implements ActionListener {

  apconfiguratorPptpserver server;

  PptpserverRunActionListener(apconfiguratorPptpserver server) {
    this.server = server;
  }

  public final void actionPerformed(ActionEvent ae) {
    server.onActionChanged();
  }
}

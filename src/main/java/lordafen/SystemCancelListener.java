/*
 * Calls hidePanel on the system panel held in its adapter field for every action event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SystemCancelListener implements ActionListener {

  apconfiguratorSystem adapter;

  SystemCancelListener(apconfiguratorSystem adapter) {
    this.adapter = adapter;
  }

  public final void actionPerformed(ActionEvent ae) {
    adapter.hidePanel();
  }
}

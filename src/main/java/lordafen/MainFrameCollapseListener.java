/*
 * Calls collapseTree on the main frame passed to the constructor for every action event; the event
 * is otherwise unused.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameCollapseListener implements ActionListener {

  apMainFrame mainFrame;

  MainFrameCollapseListener(apMainFrame mainFrame) {
    this.mainFrame = mainFrame;
  }

  public final void actionPerformed(ActionEvent ae) {
    mainFrame.collapseTree();
  }
}

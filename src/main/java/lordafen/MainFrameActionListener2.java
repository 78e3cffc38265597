package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Collapses the main frame's tree whenever an action event is delivered.
 */
final class MainFrameActionListener2 implements ActionListener {

  apMainFrame mainFrame;

  MainFrameActionListener2(apMainFrame mainFrame) {
    this.mainFrame = mainFrame;
  }

  public final void actionPerformed(ActionEvent ae) {
    mainFrame.collapseTree();
  }
}

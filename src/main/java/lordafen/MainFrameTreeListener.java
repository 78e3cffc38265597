/*
 * Calls loadSelectedLeaf on the apMainFrame whenever the tree selection changes, leaving it to
 * read the current selection.
 */
package lordafen;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class MainFrameTreeListener implements TreeSelectionListener {
    apMainFrame mainFrame;

    MainFrameTreeListener(apMainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public final void valueChanged(TreeSelectionEvent treeSelectionEvent) {
        this.mainFrame.loadSelectedLeaf();
    }
}

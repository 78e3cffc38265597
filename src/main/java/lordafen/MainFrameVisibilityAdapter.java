/*
 * When the watched component is hidden it calls showStatusPanel on the apMainFrame, and when shown
 * it calls hideStatusPanel, so the two toggle in opposition.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class MainFrameVisibilityAdapter extends ComponentAdapter {
    apMainFrame mainFrame;

    MainFrameVisibilityAdapter(apMainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public final void componentHidden(ComponentEvent componentEvent) {
        this.mainFrame.showStatusPanel();
    }

    public final void componentShown(ComponentEvent componentEvent) {
        this.mainFrame.hideStatusPanel();
    }
}

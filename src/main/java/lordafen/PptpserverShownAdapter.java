/*
 * Calls reload on the apconfiguratorPptpserver panel each time the watched component becomes
 * visible; other component events are ignored.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PptpserverShownAdapter extends ComponentAdapter {
    apconfiguratorPptpserver pptpserver;

    PptpserverShownAdapter(apconfiguratorPptpserver pptpserver) {
        this.pptpserver = pptpserver;
    }

    public final void componentShown(ComponentEvent componentEvent) {
        this.pptpserver.reload();
    }
}

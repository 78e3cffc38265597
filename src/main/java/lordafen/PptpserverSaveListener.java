/*
 * Forwards every action event to saveSettings on the apconfiguratorPptpserver panel it was built
 * with, ignoring the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PptpserverSaveListener implements ActionListener {
    apconfiguratorPptpserver pptpserver;

    PptpserverSaveListener(apconfiguratorPptpserver pptpserver) {
        this.pptpserver = pptpserver;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.pptpserver.saveSettings();
    }
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the PPTP server settings through saveSettings for every action event; the event is not
 * inspected.
 */
final class PptpserverActionListener2 implements ActionListener {
    apconfiguratorPptpserver pptpserver;

    PptpserverActionListener2(apconfiguratorPptpserver pptpserver) {
        this.pptpserver = pptpserver;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.pptpserver.saveSettings();
    }
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the IPsec settings through saveSettings for every action event; the event is unused.
 */
final class IpsecActionListener2 implements ActionListener {
    apconfiguratorIpsec ipsec;

    IpsecActionListener2(apconfiguratorIpsec ipsec) {
        this.ipsec = ipsec;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.ipsec.saveSettings();
    }
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls closeEditPanel on the VLAN tag panel for each action event; the event is unused.
 */
final class VlanTagDeleteListener implements ActionListener {
    apconfiguratorVlanTag vlanTag;

    VlanTagDeleteListener(apconfiguratorVlanTag vlanTag) {
        this.vlanTag = vlanTag;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.vlanTag.closeEditPanel();
    }
}

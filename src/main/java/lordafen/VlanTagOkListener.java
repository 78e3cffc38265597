/*
 * Forwards every action event to onOkClicked on the apconfiguratorVlanTag panel it holds, without
 * inspecting the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VlanTagOkListener implements ActionListener {
    apconfiguratorVlanTag vlanTag;

    VlanTagOkListener(apconfiguratorVlanTag vlanTag) {
        this.vlanTag = vlanTag;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.vlanTag.onOkClicked();
    }
}

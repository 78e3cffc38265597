/*
 * Forwards every action event to openWanTypePage on the apconfiguratorVlanTag panel it holds,
 * without inspecting the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VlanTagBackListener implements ActionListener {
    apconfiguratorVlanTag vlanTag;

    VlanTagBackListener(apconfiguratorVlanTag vlanTag) {
        this.vlanTag = vlanTag;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.vlanTag.openWanTypePage();
    }
}

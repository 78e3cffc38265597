/*
 * Forwards every action event to closeEditPanel on the apconfiguratorVlanTag panel it holds,
 * without inspecting the event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VlanTagCloseListener implements ActionListener {
    apconfiguratorVlanTag vlanTag;

    VlanTagCloseListener(apconfiguratorVlanTag vlanTag) {
        this.vlanTag = vlanTag;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.vlanTag.closeEditPanel();
    }
}

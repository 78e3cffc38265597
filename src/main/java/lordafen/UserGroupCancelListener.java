/*
 * Calls the owner's hidePanel on every action event it receives, without reading the event, so any
 * source registered with it triggers the call.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserGroupCancelListener implements ActionListener {
    apconfiguratorUserGroup userGroup;

    UserGroupCancelListener(apconfiguratorUserGroup userGroup) {
        this.userGroup = userGroup;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.userGroup.hidePanel();
    }
}

/*
 * Forwards every action event to saveSelection on the staticKeySelectionDialog given at
 * construction, without checking which component fired it.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StaticKeySaveListener implements ActionListener {
    staticKeySelectionDialog keySelectionDialog;

    StaticKeySaveListener(staticKeySelectionDialog keySelectionDialog) {
        this.keySelectionDialog = keySelectionDialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.keySelectionDialog.saveSelection();
    }
}

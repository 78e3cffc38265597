package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls saveSelection on the static key selection dialog for each action event; the event is
 * otherwise ignored.
 */
final class KeySelectionActionListener implements ActionListener {
    staticKeySelectionDialog keySelectionDialog;

    KeySelectionActionListener(staticKeySelectionDialog keySelectionDialog) {
        this.keySelectionDialog = keySelectionDialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.keySelectionDialog.saveSelection();
    }
}

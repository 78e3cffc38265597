/*
 * Checks the Upload / Download card: clearing its form each time it is shown, the file type
 * choosing the operations and enabling the password, writing a transfer on Execute, refusing an
 * empty file name and hiding on cancel.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class DownloadCmdTest {
    AccessPointAgent device;
    apconfiguratorDownloadCmd card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().downloadPanel;
    }

    @Test
    public void showingTheCardClearsTheFormAndTheFileTypeSetsTheOperations() throws Exception {
        Device.open("Upload / Download");
        card.fileNameField.setText("old.cfg");
        // Device.open passes through the home card, so the card is shown anew and the typed name
        // is cleared.
        Device.open("Upload / Download");
        assertEquals("", card.fileNameField.getText());
        assertEquals(3, card.operationTypeCombo.getItemCount());
        assertFalse(card.passwordField.isEnabled());
        // File type index 2 cuts the operations from three to two, Upload first, and enables the
        // password field.
        SwingUtilities.invokeAndWait(() -> card.fileTypeCombo.setSelectedIndex(2));
        assertEquals(2, card.operationTypeCombo.getItemCount());
        assertEquals("Upload", card.operationTypeCombo.getItemAt(0));
        assertTrue(card.passwordField.isEnabled());
    }

    @Test
    public void executeWritesTheTransferAndThenTheTrigger() throws Exception {
        Device.open("Upload / Download");
        SwingUtilities.invokeAndWait(() -> {
            card.fileTypeCombo.setSelectedIndex(2);
            // Both combos are set in one event-thread task, file type first, since it rebuilds the
            // list that index 1 is picked from.
            card.operationTypeCombo.setSelectedIndex(1);
        });
        card.fileNameField.setText("local.pem");
        card.tftpIpField.setText("192.168.1.50");
        card.passwordField.setText("pempass");
        Device.click(card.executeButton);
        assertEquals("local.pem", device.value("3.3.1.0"));
        assertEquals("ipX509Local(3)", device.value("3.3.2.0"));
        assertEquals("192.168.1.50", device.value("3.3.3.0"));
        assertEquals("pempass", device.value("3.3.4.0"));
        assertEquals("uploadAndReboot(3)", device.value("3.3.5.0"));
        // The 1 at the last key is the trigger; the five keys before it carry the file name, its
        // type, the TFTP address, the password and the operation.
        assertEquals("1", device.value("3.3.6.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void noFileNameIsRefusedWithoutASet() throws Exception {
        // Opening cleared the file name, so Execute is refused with one dialog and no set.
        Device.open("Upload / Download");
        int sets = device.sets;
        Device.click(card.executeButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("Upload / Download");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

/*
 * Tests the PPTP server card. It has settings under 2.21 (an enable flag, a server IP and a client
 * IP range) and a user table under 2.21.2 whose rows hold a name, password, IP, comment and active
 * state. setUp opens the card before every test, so each test starts with two users loaded, the
 * second one named dave. action picks a row and an action index (1 add, 2 edit, 3 delete) and
 * presses expandButton. That button opens the edit form, or deletes the row after a confirmation.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class PptpserverTest {
    AccessPointAgent device;
    apconfiguratorPptpserver card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().pptpServerPanel;
        // Opening here means every test begins from a freshly loaded card, with no Device.open of
        // its own.
        Device.open("PPTP Server");
    }

    void action(int index, int row) throws Exception {
        Device.choose(card.table, row, card.actionCombo, index, card.expandButton);
    }

    @Test
    public void showingTheCardLoadsTheSettingsAndUsers() throws Exception {
        assertFalse(card.enableCheckBox.isSelected());
        assertEquals("192.168.50.1", card.serverIpField.getText());
        assertEquals("192.168.50.20", card.clientIpStopField.getText());
        assertEquals(2, card.table.getRowCount());
        assertEquals("dave", card.table.getValueAt(1, 0));
        assertEquals("disable(2)", card.table.getValueAt(1, 3));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheServiceAndAddresses() throws Exception {
        card.enableCheckBox.setSelected(true);
        card.serverIpField.setText("192.168.60.1");
        card.clientIpStartField.setText("192.168.60.10");
        Device.click(card.saveButton);
        assertEquals("enable(1)", device.value("2.21.1.0"));
        assertEquals("192.168.60.1", device.value("2.21.3.0"));
        assertEquals("192.168.60.10", device.value("2.21.4.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheTableWithoutSaving() throws Exception {
        int sets = device.sets;
        // Column 5 of row 1 is the comment, shown in the table's third column (index 2). The
        // unchanged set count proves that refresh only reads.
        device.put("2.21.2.1.5.1", "Home PC");
        Device.click(card.refreshButton);
        assertEquals("Home PC", card.table.getValueAt(1, 2));
        assertEquals(sets, device.sets);
    }

    @Test
    public void addingAUserWritesItsRow() throws Exception {
        action(1, -1);
        card.usernameField.setText("erin");
        card.passwordField.setText("erinpw");
        card.confirmPasswordField.setText("erinpw");
        card.ipAddressField.setText("192.168.50.12");
        Device.click(card.okButton);
        // Two users already occupy indexes 0 and 1, so erin is stored at index 2 and her cells end
        // in .2. Password, IP and name land in columns 3, 4 and 2.
        assertEquals(3, device.rowCount("2.21.2"));
        assertEquals("erin", device.value("2.21.2.1.2.2"));
        assertEquals("erinpw", device.value("2.21.2.1.3.2"));
        assertEquals("192.168.50.12", device.value("2.21.2.1.4.2"));
        assertEquals(3, card.table.getRowCount());
        assertFalse(card.editPanel.isVisible());
    }

    @Test
    public void editingAUserRewritesItsCells() throws Exception {
        action(2, 1);
        assertEquals("192.168.50.11", card.ipAddressField.getText());
        // Only the active state and the comment are changed. After the save the password cell
        // still holds davepw, and active index 0 is stored as enable(1).
        SwingUtilities.invokeAndWait(() -> card.activeCombo.setSelectedIndex(0));
        card.commentField.setText("Home PC");
        Device.click(card.okButton);
        assertEquals("Home PC", device.value("2.21.2.1.5.1"));
        assertEquals("davepw", device.value("2.21.2.1.3.1"));
        assertEquals("enable(1)", device.value("2.21.2.1.6.1"));
        assertEquals("enable(1)", card.table.getValueAt(1, 3));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void deletingAUserRemovesItsRow() throws Exception {
        // Deleting row 0 shifts dave from index 1 down to index 0, which the 2.21.2.1.2.0 check
        // confirms. The confirmation text is the single dialog raised.
        action(3, 0);
        assertEquals("[Delete the selected row?]", Device.dialogs().toString());
        assertEquals(1, device.rowCount("2.21.2"));
        assertEquals("dave", device.value("2.21.2.1.2.0"));
        assertEquals(1, card.table.getRowCount());
    }

    @Test
    public void aWrongUserAddressIsRefusedWithoutASet() throws Exception {
        action(1, -1);
        int sets = device.sets;
        card.usernameField.setText("erin");
        // 300 exceeds the 255 limit of an IPv4 octet, so OK is refused with one dialog and no set.
        card.ipAddressField.setText("192.168.50.300");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
        // cancelEntryButton closes only the form, leaving the card open until cancelButton hides
        // it.
        Device.click(card.cancelEntryButton);
        assertFalse(card.editPanel.isVisible());
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

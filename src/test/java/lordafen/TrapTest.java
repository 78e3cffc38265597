/*
 * Covers the trap card: its flag check boxes, its receiver table, and the add/edit form whose
 * credential fields depend on the chosen version. setUp opens the card, so every test starts from
 * a load. action passes the action index, then the row, with the table, action list and expand
 * button. Receiver rows live under 2.27.10 with keys ending in the row index. Editing only the
 * comment keeps the stored user and passwords. A community that does not match its confirmation is
 * refused before any set.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class TrapTest {
    AccessPointAgent device;
    apconfiguratorTrap card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().trapPanel;
        Device.open("Trap");
    }

    /**
     * index picks the action list entry and row the table row, -1 when no row applies.
     */
    void action(int index, int row) throws Exception {
        Device.choose(card.table, row, card.actionCombo, index, card.expandButton);
    }

    @Test
    public void showingTheCardLoadsTheFlagsAndReceivers() throws Exception {
        assertTrue(card.enableTrapCheck.isSelected());
        // These boxes reflect the agent's stored flags; wireless is expected off and the other two
        // on.
        assertFalse(card.wirelessCheck.isSelected());
        assertTrue(card.authFailTrapCheck.isSelected());
        assertEquals(2, card.table.getRowCount());
        assertEquals("192.168.1.100", card.table.getValueAt(0, 0));
        // Row 1 is the v3 receiver, as its version cell shows.
        assertEquals("v3(2)", card.table.getValueAt(1, 1));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveChangesWritesTheNineFlags() throws Exception {
        card.wirelessCheck.setSelected(true);
        card.configCheck.setSelected(false);
        Device.click(card.saveButton);
        // The save writes the boxes as enable(1) or disable(2) strings; three of the keys are
        // checked here.
        assertEquals("disable(2)", device.value("2.27.2.0"));
        assertEquals("enable(1)", device.value("2.27.4.0"));
        assertEquals("enable(1)", device.value("2.27.9.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void addingAV3ReceiverWritesItsRow() throws Exception {
        action(1, -1);
        card.ipAddressField.setText("192.168.1.102");
        // Version index 1 switches the form to v3: community off, user and password fields on, as
        // the next two checks show.
        SwingUtilities.invokeAndWait(() -> card.versionCombo.setSelectedIndex(1));
        assertFalse(card.communityField.isEnabled());
        assertTrue(card.userNameField.isEnabled());
        card.userNameField.setText("nms3");
        card.authPassField.setText("authpass1");
        // Each secret is entered twice, and matching pairs let the save go through.
        card.confirmAuthField.setText("authpass1");
        card.privPassField.setText("privpass1");
        card.confirmPassPhraseField.setText("privpass1");
        Device.click(card.okButton);
        // Two seeded receivers plus the new one; its keys end in .2.
        assertEquals(3, device.rowCount("2.27.10"));
        assertEquals("192.168.1.102", device.value("2.27.10.1.2.2"));
        assertEquals("nms3", device.value("2.27.10.1.4.2"));
        assertEquals("privpass1", device.value("2.27.10.1.6.2"));
        assertEquals("v3(2)", device.value("2.27.10.1.7.2"));
        assertEquals(3, card.table.getRowCount());
        // A successful OK also hides the edit form.
        assertFalse(card.editPanel.isVisible());
    }

    @Test
    public void editingAReceiverRewritesItsCells() throws Exception {
        action(2, 0);
        assertEquals("192.168.1.100", card.ipAddressField.getText());
        card.communityField.setText("private");
        card.confirmCommunityField.setText("private");
        card.commentField.setText("Main NMS");
        Device.click(card.okButton);
        // Column 2 of the table shows the comment after the reload.
        assertEquals("private", device.value("2.27.10.1.3.0"));
        assertEquals("Main NMS", device.value("2.27.10.1.8.0"));
        assertEquals("Main NMS", card.table.getValueAt(0, 2));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void editingOnlyTheCommentKeepsTheStoredCredentials() throws Exception {
        // Only the comment changes on the v3 row, and the checks after OK show its stored user and
        // both passwords unchanged.
        action(2, 1);
        card.commentField.setText("Standby NMS");
        Device.click(card.okButton);
        assertEquals("Standby NMS", device.value("2.27.10.1.8.1"));
        assertEquals("trapuser", device.value("2.27.10.1.4.1"));
        assertEquals("trapauth1", device.value("2.27.10.1.5.1"));
        assertEquals("trappriv1", device.value("2.27.10.1.6.1"));
    }

    @Test
    public void deletingAReceiverRemovesItsRow() throws Exception {
        // Deleting row 1 after the recorded confirmation leaves one receiver on the agent and in
        // the table.
        action(3, 1);
        assertEquals("[Delete the selected row?]", Device.dialogs().toString());
        assertEquals(1, device.rowCount("2.27.10"));
        assertEquals(1, card.table.getRowCount());
    }

    @Test
    public void theRefreshIconReloadsTheTable() throws Exception {
        // Row 0's comment changed on the agent only shows after the refresh reload.
        device.put("2.27.10.1.8.0", "Moved");
        Device.click(card.refreshButton);
        assertEquals("Moved", card.table.getValueAt(0, 2));
    }

    @Test
    public void aCommunityNotConfirmedIsRefusedWithoutASet() throws Exception {
        action(1, -1);
        int sets = device.sets;
        card.ipAddressField.setText("192.168.1.102");
        card.communityField.setText("public");
        // publik does not match public, so OK shows the password message and makes no set.
        card.confirmCommunityField.setText("publik");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals("[Please reconfirm your password!]", Device.dialogs().toString());
        // Close hides the form; cancel then hides the whole card.
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

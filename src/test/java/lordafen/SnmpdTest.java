/*
 * Drives the SNMP card of the shared frame against the device agent. Each test seeds or changes
 * agent values by key, works the card's widgets through the Device helper, then checks the agent's
 * stored values, its set counter, the card's widgets, the status text and any dialog messages.
 * setUp fetches the agent and the card and opens the card before every test, so each test starts
 * from a completed load. Table actions go through act, which passes this card's table, action list
 * and execute button. Refusal tests compare the set counter before and after a save to show that
 * nothing was written.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class SnmpdTest {
    AccessPointAgent device;
    apconfiguratorSnmpd card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().snmpdPanel;
        // Opening here means every test sees the card after a load; a test that seeds new values
        // opens it again so the load picks them up.
        Device.open("SNMP");
    }

    /** Selects a row (or none for -1), picks an action (1 Add, 2 Edit, 3 Delete) and presses ">>". */
    void act(int row, int action) throws Exception {
        Device.choose(card.table, row, card.actionCombo, action, card.executeButton);
    }

    @Test
    public void showingTheCardLoadsTheSettingsTheAccessTableAndTheDevices() throws Exception {
        // A seeded version value of 3 is expected to select combo index 2, and port 1161 to appear
        // as the port field text.
        device.put("2.26.2.0", "3");
        device.put("2.26.3.0", "1161");
        Device.open("SNMP");
        assertTrue(card.enableSnmpCheck.isSelected());
        assertEquals(2, card.versionCombo.getSelectedIndex());
        assertEquals("1161", card.portField.getText());
        // The read-only community field is read through getOtherText rather than getText.
        assertEquals("public", card.readOnlyCommunityField.getOtherText());
        assertEquals("readwriteuser", card.readWriteUserField.getText());
        assertFalse(card.accessControlCheck.isSelected());
        assertEquals(1, card.table.getRowCount());
        assertEquals("192.168.1.10", card.table.getValueAt(0, 1));
        // Five entries are expected in the device list after the load.
        assertEquals(5, card.deviceCombo.getItemCount());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheSettingsAndTheCredentialsOfTheChosenVersion() throws Exception {
        // invokeAndWait runs the selection on the event thread and returns only when it is done,
        // so any listener the change fires has run before the fields are filled.
        SwingUtilities.invokeAndWait(() -> card.versionCombo.setSelectedIndex(1));
        card.portField.setText("1161");
        card.accessControlCheck.setSelected(true);
        card.readWriteUserField.setText("operator01");
        card.readOnlyCommunityField.setText("monitor");
        Device.click(card.saveButton);
        // Combo index 1 is expected to be written as version3(2), and the ticked access-control
        // box as enable(1) under 2.26.10.0.
        assertEquals("version3(2)", device.value("2.26.2.0"));
        assertEquals("1161", device.value("2.26.3.0"));
        assertEquals("enable(1)", device.value("2.26.10.0"));
        assertEquals("operator01", device.value("2.26.7.0"));
        assertEquals("public", device.value("2.26.4.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void withAllAMismatchedCommunityIsRefusedWithoutASet() throws Exception {
        // With index 2 the save checks the community against its confirmation field; monitor and
        // monitro differ, so the save must stop before any set.
        SwingUtilities.invokeAndWait(() -> card.versionCombo.setSelectedIndex(2));
        card.readOnlyCommunityField.setText("monitor");
        card.readOnlyCommunityConfirmField.setText("monitro");
        // Snapshot of the agent's set counter; an equal value after the click shows the refusal
        // wrote nothing.
        int sets = device.sets;
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        // The list of shown messages prints in bracketed form, so exactly one message with this
        // text is expected.
        assertEquals("[Please reconfirm your Community!]", Device.dialogs().toString());
    }

    @Test
    public void theRefreshIconReloadsTheAccessTable() throws Exception {
        // The value under this key is shown in column 4 of row 0, and it only reaches the table
        // through a reload.
        device.put("2.26.11.1.6.0", "Monitoring");
        Device.click(card.refreshButton);
        assertEquals("Monitoring", card.table.getValueAt(0, 4));
    }

    @Test
    public void addingAnEntryCreatesARowOnTheDevice() throws Exception {
        // Add with no selected row opens an empty entry form.
        act(-1, 1);
        SwingUtilities.invokeAndWait(() -> {
            card.deviceCombo.setSelectedItem("vlan0");
            card.usingCombo.setSelectedIndex(1);
        });
        card.subnetField.setText("192.168.10.0");
        card.netmaskField.setText("255.255.255.0");
        card.commentField.setText("Staff LAN");
        Device.click(card.okButton);
        // One seeded row plus the new one gives two; the new row's keys end in .1.
        assertEquals(2, device.rowCount("2.26.11"));
        assertEquals("vlan0", device.value("2.26.11.1.2.1"));
        // Using index 1 is expected to be stored as network(2).
        assertEquals("network(2)", device.value("2.26.11.1.5.1"));
        // The table is reloaded after the add, so the new comment appears in row 1, column 4.
        assertEquals("Staff LAN", card.table.getValueAt(1, 4));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void editingAnEntryRewritesItsCells() throws Exception {
        // Edit on row 0 fills the form from that row, as the subnet check shows.
        act(0, 2);
        assertEquals("192.168.1.10", card.subnetField.getText());
        card.subnetField.setText("192.168.1.20");
        SwingUtilities.invokeAndWait(() -> card.activeCombo.setSelectedIndex(1));
        Device.click(card.okButton);
        assertEquals("192.168.1.20", device.value("2.26.11.1.3.0"));
        // Active index 1 is expected to be written as disable(2) in row 0's cell.
        assertEquals("disable(2)", device.value("2.26.11.1.7.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void deletingAnEntryAsksAndRemovesTheRow() throws Exception {
        // The confirmation message is recorded and the deletion goes ahead, leaving no rows on the
        // agent or in the table.
        act(0, 3);
        assertEquals("[Delete the selected row?]", Device.dialogs().toString());
        assertEquals(0, device.rowCount("2.26.11"));
        assertEquals(0, card.table.getRowCount());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }

    @Test
    public void aPortOutOfRangeIsRefusedWithoutASet() throws Exception {
        // 70000 lies outside the port range the card accepts, so one dialog is shown and no set is
        // made.
        int sets = device.sets;
        card.portField.setText("70000");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }
}

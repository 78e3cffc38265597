package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class NtpTest {
    AccessPointAgent device;
    apconfiguratorNtp card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().ntpPanel;
    }

    void act(int action, int row) throws Exception {
        Device.choose(card.ntpTable, row, card.actionCombo, action, card.actionButton);
    }

    @Test
    public void showingTheCardLoadsTheSettingsAndTheServers() throws Exception {
        // A stored time zone of 14 must show as the label GMT+01:00, so the combo translates
        // stored numbers into labels.
        device.put("2.11.2.0", "14");
        Device.open("NTP");
        assertTrue(card.enableCheckBox.isSelected());
        assertEquals("GMT+01:00", card.timezoneCombo.getSelectedItem());
        assertEquals(1, card.ntpTable.getRowCount());
        assertEquals("pool.ntp.org", card.ntpTable.getValueAt(0, 0));
        assertEquals("enable(1)", card.ntpTable.getValueAt(0, 4));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFlagAndTheTimeZone() throws Exception {
        Device.open("NTP");
        card.enableCheckBox.setSelected(false);
        // invokeAndWait returns only after the selection has run on the event thread, so the save
        // sees index 1. The save writes that index as "1" and the cleared check box as disable(2).
        SwingUtilities.invokeAndWait(() -> card.timezoneCombo.setSelectedIndex(1));
        Device.click(card.saveButton);
        assertEquals("disable(2)", device.value("2.11.1.0"));
        assertEquals("1", device.value("2.11.2.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aSaveWithoutATimeZoneIsRefusedWithoutASet() throws Exception {
        Device.open("NTP");
        // Index 0 counts as no time zone chosen, so the save is refused with one dialog before any
        // set.
        SwingUtilities.invokeAndWait(() -> card.timezoneCombo.setSelectedIndex(0));
        int sets = device.sets;
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    /**
     * Column 5 of row 0 is shown in the table's fourth column (index 3) after the refresh icon is
     * clicked.
     */
    @Test
    public void theRefreshIconReloadsTheTable() throws Exception {
        Device.open("NTP");
        device.put("2.11.3.1.5.0", "Changed");
        Device.click(card.refreshButton);
        assertEquals("Changed", card.ntpTable.getValueAt(0, 3));
    }

    @Test
    public void addingAServerCreatesARow() throws Exception {
        Device.open("NTP");
        act(1, -1);
        card.serverField.setText("time.example.org");
        card.minPoolField.setText("4");
        card.maxPoolField.setText("8");
        card.commentField.setText("Lab");
        SwingUtilities.invokeAndWait(() -> card.activeCombo.setSelectedIndex(1));
        Device.click(card.okButton);
        // One server already sits at index 0, so the new one is row 1 and its cells end in .1.
        // Column 4 holds the max pool of 8, and active index 1 is stored as disable(2).
        assertEquals(2, device.rowCount("2.11.3"));
        assertEquals("time.example.org", device.value("2.11.3.1.2.1"));
        assertEquals("8", device.value("2.11.3.1.4.1"));
        assertEquals("disable(2)", device.value("2.11.3.1.6.1"));
        assertEquals("time.example.org", card.ntpTable.getValueAt(1, 0));
        assertEquals("Save.. OK!", Device.status());
        assertFalse(card.entryPanel.isVisible());
    }

    @Test
    public void editingAServerWritesItsRow() throws Exception {
        Device.open("NTP");
        // Choosing edit on row 0 fills the form from that row, for example its max pool of 10. OK
        // then rewrites the cells of that same row.
        act(2, 0);
        assertEquals("pool.ntp.org", card.serverField.getText());
        assertEquals("10", card.maxPoolField.getText());
        card.maxPoolField.setText("12");
        card.commentField.setText("Pool");
        Device.click(card.okButton);
        assertEquals("12", device.value("2.11.3.1.4.0"));
        assertEquals("Pool", device.value("2.11.3.1.5.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void deletingAServerRemovesItsRow() throws Exception {
        Device.open("NTP");
        act(3, 0);
        assertEquals(0, device.rowCount("2.11.3"));
        // The one dialog raised is the delete confirmation, and its answer lets the delete go
        // ahead, emptying the table.
        assertEquals(1, Device.dialogs().size());
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theXClosesTheFormAndCancelHidesTheCard() throws Exception {
        Device.open("NTP");
        act(1, -1);
        assertTrue(card.entryPanel.isVisible());
        Device.click(card.closeButton);
        assertFalse(card.entryPanel.isVisible());
        assertEquals(0, card.actionCombo.getSelectedIndex());
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

/*
 * Tests the MAC Access card. The filter flag and mode load and save, the refresh icon reloads the
 * entry table, and entries are added, edited and deleted through the action combo and form. The
 * table shows addresses as space-separated hex while the form takes colons. Deleting renumbers the
 * remaining device rows.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class MacAccessTest {
    AccessPointAgent device;
    apconfiguratorMacAccess card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().macAccessPanel;
    }

    /**
     * The argument order is action first, then row, the reverse of Device.choose and of the helper
     * in the HTTPD test.
     */
    void act(int action, int row) throws Exception {
        Device.choose(card.table, row, card.actionCombo, action, card.expandButton);
    }

    @Test
    public void showingTheCardLoadsTheFilterAndTheTable() throws Exception {
        // Value 2 is put before opening and is expected to show as Deny.
        device.put("2.16.2.0", "2");
        Device.open("MAC Access");
        assertTrue(card.enableCheckBox.isSelected());
        assertEquals("Deny", card.filterCombo.getSelectedItem());
        assertEquals(2, card.table.getRowCount());
        assertEquals("00 11 22 33 44 66", card.table.getValueAt(1, 0));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFilterAndRefreshReloadsTheTable() throws Exception {
        Device.open("MAC Access");
        card.enableCheckBox.setSelected(false);
        SwingUtilities.invokeAndWait(() -> card.filterCombo.setSelectedIndex(1));
        Device.click(card.saveButton);
        assertEquals("disable(2)", device.value("2.16.1.0"));
        assertEquals("deny(2)", device.value("2.16.2.0"));
        assertEquals("Save.. OK!", Device.status());
        device.put("2.16.4.1.4.0", "Desk");
        Device.click(card.refreshButton);
        assertEquals("Desk", card.table.getValueAt(0, 2));
    }

    @Test
    public void addEditAndDeleteAnEntry() throws Exception {
        Device.open("MAC Access");
        act(1, -1);
        // Typed with colons in mixed case, then checked lowercased under keys ending .2, because
        // two rows already exist and the device stores the bytes space-separated.
        card.macField.setText("00:AA:BB:CC:DD:EE");
        SwingUtilities.invokeAndWait(() -> card.typeCombo.setSelectedIndex(1));
        card.commentField.setText("Printer");
        Device.click(card.okButton);
        assertEquals(3, device.rowCount("2.16.4"));
        assertEquals("00 aa bb cc dd ee", device.value("2.16.4.1.2.2").toLowerCase());
        assertEquals("deny(2)", device.value("2.16.4.1.3.2"));
        assertEquals(3, card.table.getRowCount());

        act(2, 1);
        // Row 1 shows in the form with colons, converted from the space-separated table text.
        assertEquals("00:11:22:33:44:66", card.macField.getText());
        assertEquals("Disable", card.statusCombo.getSelectedItem());
        card.commentField.setText("New phone");
        SwingUtilities.invokeAndWait(() -> card.statusCombo.setSelectedIndex(0));
        Device.click(card.okButton);
        assertEquals("New phone", device.value("2.16.4.1.4.1"));
        assertEquals("enable(1)", device.value("2.16.4.1.5.1"));

        // Deleting row 0 shifts the edited row down, so its comment New phone moves from key .4.1
        // to .4.0.
        act(3, 0);
        assertEquals(2, device.rowCount("2.16.4"));
        assertEquals("New phone", device.value("2.16.4.1.4.0"));
        assertEquals(2, card.table.getRowCount());
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aWrongMacIsRefusedWithoutASet() throws Exception {
        Device.open("MAC Access");
        act(1, -1);
        int sets = device.sets;
        // Three bytes instead of six are refused before any set.
        card.macField.setText("00:11:22");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void xClosesTheFormAndCancelHidesTheCard() throws Exception {
        Device.open("MAC Access");
        act(1, -1);
        // The X button hides only the entry form; the card itself stays visible until Cancel.
        Device.click(card.closeButton);
        assertFalse(card.entryPanel.isVisible());
        assertTrue(card.isVisible());
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

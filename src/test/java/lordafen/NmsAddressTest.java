/*
 * Exercises the NMS Address card: a table loaded from the agent's 2.42.1 rows, an action combo, an
 * apply button and an edit form. act selects a table row, picks an action index and presses apply.
 * Index 1 adds, 2 edits and 3 deletes, and 0 is the resting choice the combo returns to once the
 * form closes. Saves are checked both in the agent's cells and in the table the card reloads
 * afterwards.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class NmsAddressTest {
    AccessPointAgent device;
    apconfiguratorNmsAddress card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().nmsAddressPanel;
    }

    /**
     * A row of -1 leaves the table unselected, which is how the add tests call it, since adding
     * needs no existing row.
     */
    void act(int action, int row) throws Exception {
        Device.choose(card.table, row, card.actionCombo, action, card.applyButton);
    }

    @Test
    public void showingTheCardLoadsTheTable() throws Exception {
        Device.open("NMS Address");
        assertEquals(1, card.table.getRowCount());
        assertEquals("192.168.1.100", card.table.getValueAt(0, 0));
        assertEquals("8188", card.table.getValueAt(0, 1));
        assertEquals("enable(1)", card.table.getValueAt(0, 4));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheTableWithoutASet() throws Exception {
        Device.open("NMS Address");
        // Column 5 of row 0 shows up in the table's fourth column (index 3). The unchanged set
        // counter proves that the refresh only reads.
        device.put("2.42.1.1.5.0", "Changed");
        int sets = device.sets;
        Device.click(card.refreshButton);
        assertEquals("Changed", card.table.getValueAt(0, 3));
        assertEquals(sets, device.sets);
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void addingAnNmsCreatesARowWithTheDefaults() throws Exception {
        Device.open("NMS Address");
        act(1, -1);
        card.serverAddressField.setText("10.0.0.50");
        card.commentField.setText("Backup");
        Device.click(card.okButton);
        // With one row at index 0, the new NMS becomes row 1, so its cells end in .1. Only the
        // address and the comment are typed, so the 8188 port and the 300 in column 4 come from
        // the form.
        assertEquals(2, device.rowCount("2.42.1"));
        assertEquals("10.0.0.50", device.value("2.42.1.1.2.1"));
        assertEquals("8188", device.value("2.42.1.1.3.1"));
        assertEquals("300", device.value("2.42.1.1.4.1"));
        assertEquals("Backup", card.table.getValueAt(1, 3));
        assertEquals("Save.. OK!", Device.status());
        assertFalse(card.editPanel.isVisible());
    }

    @Test
    public void editingAnNmsWritesItsRow() throws Exception {
        Device.open("NMS Address");
        act(2, 0);
        assertEquals("192.168.1.100", card.serverAddressField.getText());
        card.portField.setText("9000");
        // invokeAndWait returns after the selection has run on the event thread. Enable index 1 is
        // stored as disable(2).
        SwingUtilities.invokeAndWait(() -> card.enableCombo.setSelectedIndex(1));
        Device.click(card.okButton);
        assertEquals("9000", device.value("2.42.1.1.3.0"));
        assertEquals("disable(2)", device.value("2.42.1.1.6.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aPortOutOfRangeIsRefusedWithoutASet() throws Exception {
        Device.open("NMS Address");
        act(2, 0);
        int sets = device.sets;
        // 70000 lies outside the port range the form accepts, so OK raises one dialog and sends no
        // set.
        card.portField.setText("70000");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void deletingAnNmsRemovesItsRow() throws Exception {
        Device.open("NMS Address");
        act(3, 0);
        // Deleting the only row leaves the 2.42.1 table empty.
        assertEquals(0, device.rowCount("2.42.1"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theXClosesTheForm() throws Exception {
        Device.open("NMS Address");
        act(1, -1);
        assertTrue(card.editPanel.isVisible());
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
        assertEquals(0, card.actionCombo.getSelectedIndex());
    }
}

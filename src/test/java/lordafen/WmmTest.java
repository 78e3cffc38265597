/*
 * Tests the WMM card, whose table has one row per access category, with table row r read from
 * agent index r under 2.19.11.1. editRow selects a row, picks action 1 and presses the expand
 * button to open the edit form. OK writes the edited values and updates the row, while an
 * out-of-range value gets one dialog and no set.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class WmmTest {
    AccessPointAgent device;
    apconfiguratorWmeTable card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().wmmPanel;
    }

    void editRow(int row) throws Exception {
        Device.choose(card.wmmTable, row, card.actionBox, 1, card.expandButton);
    }

    @Test
    public void showingTheCardLoadsOneRowPerAccessCategory() throws Exception {
        // Agent columns show two places to the left in the table, so column 3 of index 2 appears
        // at table row 2, column 1, just as columns 5 and 6 appear as 3 and 4.
        device.put("2.19.11.1.3.2", "2");
        Device.open("WMM");
        assertEquals(4, card.wmmTable.getRowCount());
        assertEquals("Video", card.wmmTable.getValueAt(2, 0));
        assertEquals("2", card.wmmTable.getValueAt(2, 1));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheTable() throws Exception {
        Device.open("WMM");
        // The value changes after the card is open, so only the refresh can bring 50 into table
        // row 3.
        device.put("2.19.11.1.6.3", "50");
        Device.click(card.refreshButton);
        assertEquals("50", card.wmmTable.getValueAt(3, 4));
    }

    @Test
    public void editingARowWritesItsParametersToTheDevice() throws Exception {
        Device.open("WMM");
        editRow(3);
        assertEquals("Voice", card.categoryValue.getText());
        assertEquals("7", card.cwMaxField.getText());
        card.cwMaxField.setText("15");
        card.txopField.setText("94");
        Device.click(card.okButton);
        assertEquals("15", device.value("2.19.11.1.5.3"));
        assertEquals("94", device.value("2.19.11.1.6.3"));
        assertEquals("15", card.wmmTable.getValueAt(3, 3));
        assertEquals("Save.. OK!", Device.status());
        assertFalse(card.editPanel.isVisible());
    }

    @Test
    public void aValueOutOfRangeIsRefusedWithoutASet() throws Exception {
        Device.open("WMM");
        // The set count is taken after the form opens; AIFSN 16 is refused with one dialog.
        editRow(0);
        int sets = device.sets;
        card.aifsnField.setText("16");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }
}

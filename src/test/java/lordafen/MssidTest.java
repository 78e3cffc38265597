/*
 * Tests the MSSID card. It lists the active virtual APs with their rates, opens an editor for a
 * picked row, either through the edit button or by clicking a row, and saves only that AP's row.
 * Table rows map to device rows with a different suffix: table row 0 reads and writes keys ending
 * .2, and table row 1 uses keys ending .3. The card loads in the background, so setUp waits for
 * the rate list before any test runs.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class MssidTest {
    AccessPointAgent device;
    apconfiguratorAuthEncry card;

    /** Shows the card and waits for its background load, which fills the rate list last. */
    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().authEncryPanel;
        // The rate list is emptied first, so the wait below sees the fresh fill rather than items
        // left by an earlier test.
        SwingUtilities.invokeAndWait(() -> card.dataRateCombo.removeAllItems());
        Device.open("MSSID");
        long deadline = System.currentTimeMillis() + 10000;
        // Stops as soon as two rates are listed, or after 10 seconds; the flush then lets the rest
        // of the load settle.
        while (card.dataRateCombo.getItemCount() < 2 && System.currentTimeMillis() < deadline)
            Thread.sleep(50);
        Device.flush();
    }

    /**
     * Sets action index 1 and selects the row in one event-thread task, so both are in place
     * before the edit button or the row click.
     */
    void pick(int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            card.actionCombo.setSelectedIndex(1);
            card.virtualApTable.setRowSelectionInterval(row, row);
        });
    }

    @Test
    public void showingTheCardListsTheActiveVirtualApsAndTheRates() throws Exception {
        assertEquals(2, card.virtualApTable.getRowCount());
        assertEquals("Staff", card.virtualApTable.getValueAt(0, 0));
        assertEquals("open(1)", card.virtualApTable.getValueAt(1, 1));
        assertEquals("Guests", card.virtualApTable.getValueAt(1, 2));
        assertEquals(13, card.dataRateCombo.getItemCount());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheList() throws Exception {
        // Key suffix .3 shows up in table row 1.
        device.put("2.3.1.1.9.3", "Visitors");
        Device.click(card.refreshButton);
        assertEquals("Visitors", card.virtualApTable.getValueAt(1, 0));
    }

    @Test
    public void editingAVirtualApWritesItsConfigRow() throws Exception {
        pick(0);
        Device.click(card.editButton);
        assertTrue(card.editPanel.isVisible());
        assertEquals("Staff", card.essidField.getText());
        assertEquals("WPA 2", card.securityCombo.getSelectedItem());
        assertEquals("54 Mbps", card.dataRateCombo.getSelectedItem());
        assertTrue(card.wirelessSeparationCheck.isSelected());
        device.put("2.3.1.1.10.1", "11");
        card.essidField.setText("StaffNet");
        card.wirelessSeparationCheck.setSelected(false);
        SwingUtilities.invokeAndWait(() -> card.securityCombo.setSelectedIndex(4));
        Device.click(card.saveButton);
        // Table row 0 is written under suffix .2, and Guests under .3 is unchanged, which shows
        // that only the picked AP was written.
        assertEquals("StaffNet", device.value("2.3.1.1.9.2"));
        // Security index 4 is expected to save as wpa1and2(6), with tkip(1) as its cipher.
        assertEquals("wpa1and2(6)", device.value("2.3.1.1.12.2"));
        assertEquals("tkip(1)", device.value("2.3.1.1.13.2"));
        assertEquals("disable(2)", device.value("2.3.1.1.27.2"));
        assertEquals("11", device.value("2.3.1.1.10.2"));
        assertEquals("Guests", device.value("2.3.1.1.9.3"));
        assertEquals("StaffNet", card.virtualApTable.getValueAt(0, 0));
        assertFalse(card.editPanel.isVisible());
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void clickingARowOpensItsEditorAndTheCloseButtonShutsIt() throws Exception {
        pick(1);
        SwingUtilities.invokeAndWait(() -> {
            Rectangle cell = card.virtualApTable.getCellRect(1, 0, true);
            // A single click at 2 pixels inside the cell of row 1 is dispatched on the event
            // thread, as a user's click would be.
            card.virtualApTable.dispatchEvent(new MouseEvent(card.virtualApTable, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false));
        });
        assertTrue(card.editPanel.isVisible());
        assertEquals("Guests", card.essidField.getText());
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
        // Closing the editor also sets the action combo back to index 0.
        assertEquals(0, card.actionCombo.getSelectedIndex());
    }

    @Test
    public void anOddFragmentThresholdIsRefusedWithoutASet() throws Exception {
        pick(0);
        Device.click(card.editButton);
        int sets = device.sets;
        // 2345 is odd, and it is refused before any set.
        card.fragmentThresholdField.setText("2345");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals("[Fragment Threshold should be an even number!]", Device.dialogs().toString());
    }
}

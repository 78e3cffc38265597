/*
 * Tests the VLAN card, which loads in background threads and spreads one VAP over several agent
 * tables: a save touches rows under 2.4.1, 2.5.1, 2.6.1 and 2.3.1. open shows the card and then
 * waits through settle. editActive selects a table row on the event thread and clicks the active
 * edit button. Disabling a VAP removes one 2.6.1 row and marks it inactive, and enabling an
 * inactive one adds its rows. A later save must still reach the right rows after others have
 * shifted. An ID already used by another VAP is refused before any set.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class VlanIfaceTest {
    AccessPointAgent device;
    apconfiguratorVlanIface card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().vlanIfacePanel;
    }

    /** Waits for the card's background loads to end. */
    static void settle() throws Exception {
        // A ten-second cap keeps a hung loader from blocking the test indefinitely; the loop exits
        // as soon as no worker is alive.
        long deadline = System.currentTimeMillis() + 10000;
        // Only Thread subclasses declared inside the card match, since nested and anonymous
        // classes have binary names of the outer name plus $; a plain Thread running a lambda
        // would not be waited for.
        while (Thread.getAllStackTraces().keySet().stream()
               .anyMatch(t -> t.isAlive() && t.getClass().getName().startsWith("lordafen.apconfiguratorVlanIface$"))
               && System.currentTimeMillis() < deadline)
            Thread.sleep(20);
        // Called only after the wait, once the matching workers have ended.
        Device.flush();
    }

    void open() throws Exception {
        Device.open("VLAN");
        settle();
    }

    void editActive(int row) throws Exception {
        // The selection is made on the event thread and completed before the click, since the edit
        // button acts on the selected row.
        SwingUtilities.invokeAndWait(() -> card.vlanTable.setRowSelectionInterval(row, row));
        Device.click(card.editActiveButton);
    }

    @Test
    public void showingTheCardListsActiveVapsAndInactiveOnes() throws Exception {
        open();
        // Two active VAPs in the table and one inactive VAP in the list.
        assertEquals(2, card.vlanTable.getRowCount());
        assertEquals("10", card.vlanTable.getValueAt(1, 0));
        assertEquals("192.168.20.1", card.vlanTable.getValueAt(1, 2));
        assertEquals("Guests", card.vlanTable.getValueAt(1, 4));
        assertEquals(1, card.inactiveList.getItemCount());
        assertEquals("VLAN2", card.inactiveList.getItemAt(0));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheTables() throws Exception {
        open();
        // Row 1's comment changed on the agent appears only after refresh and another settle,
        // because the reload also runs in the background.
        device.put("2.4.1.1.9.1", "Visitors");
        Device.click(card.refreshButton);
        settle();
        assertEquals("Visitors", card.vlanTable.getValueAt(1, 4));
    }

    @Test
    public void savingAnActiveVapWritesItsInterfaceEntryRadioAndVapRows() throws Exception {
        open();
        editActive(1);
        assertEquals("Edit Active VAP -- VLAN1", card.editTitleLabel.getText());
        // Address type index 1 is expected for this VAP after the load.
        assertEquals(1, card.addressTypeCombo.getSelectedIndex());
        card.vlanIdField.setText("11");
        card.ipField.setText("192.168.21.1");
        card.commentField.setText("Visitors");
        Device.click(card.saveButton);
        assertEquals("11", device.value("2.4.1.1.5.1"));
        // Changing the ID to 11 also renames the interface to ath3.11.
        assertEquals("ath3.11", device.value("2.4.1.1.2.1"));
        assertEquals("192.168.21.1", device.value("2.6.1.1.4.3"));
        assertEquals("192.168.21.255", device.value("2.6.1.1.6.3"));
        // The comment goes to several tables at this VAP's row index in each: 3 in 2.3.1 and 1 in
        // 2.5.1.
        assertEquals("Visitors", device.value("2.3.1.1.28.3"));
        assertEquals("Visitors", device.value("2.5.1.1.10.1"));
        assertEquals("Save.. OK!", Device.status());
        assertFalse(card.editPanel.isVisible());
    }

    @Test
    public void disablingAVapDeletesItsRowsAndTheNextSaveFindsTheRightOnes() throws Exception {
        open();
        editActive(0);
        // Interface row count before disabling, used to check that exactly one row is removed.
        int interfaces = device.rowCount("2.6.1");
        SwingUtilities.invokeAndWait(() -> card.enableCombo.setSelectedIndex(1));
        Device.click(card.saveButton);
        assertEquals(interfaces - 1, device.rowCount("2.6.1"));
        assertEquals(1, device.rowCount("2.5.1"));
        // Both the VAP row and its 2.3.1 row are marked inactive(2).
        assertEquals("inactive(2)", device.value("2.4.1.1.10.0"));
        assertEquals("inactive(2)", device.value("2.3.1.1.29.2"));
        assertEquals(1, card.vlanTable.getRowCount());
        // The disabled VAP moves from the table to the inactive list.
        assertEquals(2, card.inactiveList.getItemCount());
        // Row 0 is now VLAN1, and its save must reach its interface row at index 2.
        editActive(0);
        card.commentField.setText("Visitors");
        Device.click(card.saveButton);
        assertEquals("vlan1", device.value("2.6.1.1.2.2"));
        assertEquals("Visitors", device.value("2.6.1.1.9.2"));
    }

    @Test
    public void enablingAnInactiveDynamicVapAddsItsRows() throws Exception {
        open();
        // The inactive editor opens the only inactive VAP, VLAN2.
        Device.click(card.editInactiveButton);
        assertEquals("Edit Inactive VAP -- VLAN2", card.editTitleLabel.getText());
        card.vlanIdField.setText("20");
        card.commentField.setText("Spare");
        SwingUtilities.invokeAndWait(() -> {
            card.typeCombo.setSelectedIndex(1);
            card.enableCombo.setSelectedIndex(0);
        });
        assertFalse(card.ipField.isEnabled());
        assertEquals("0.0.0.0", card.ipField.getText());
        // The interface count before the save is the index that the new interface row takes.
        int added = device.rowCount("2.6.1");
        Device.click(card.saveButton);
        assertEquals("vlan2", device.value("2.6.1.1.2." + added));
        assertEquals("dhcp(2)", device.value("2.6.1.1.3." + added));
        // The new dynamic interface is stored as dhcp(2) with an all-ones mask.
        assertEquals("255.255.255.255", device.value("2.6.1.1.5." + added));
        assertEquals("vlan2", device.value("2.5.1.1.2.2"));
        assertEquals("wifi1", device.value("2.5.1.1.4.2"));
        assertEquals("active(1)", device.value("2.4.1.1.10.2"));
        assertEquals(3, card.vlanTable.getRowCount());
        // The VAP now shows as the third active row, and the inactive list is empty.
        assertEquals(0, card.inactiveList.getItemCount());
    }

    @Test
    public void withNoInactiveVapTheInactiveEditorStaysShut() throws Exception {
        // Marking VAP 2 active empties the inactive list, so the inactive editor has nothing to
        // open.
        device.put("2.4.1.1.10.2", "1");
        open();
        assertEquals(0, card.inactiveList.getItemCount());
        Device.click(card.editInactiveButton);
        assertFalse(card.editPanel.isVisible());
    }

    @Test
    public void eachVapIsListedOnceAndNoneIsLostToAMissingInterface() throws Exception {
        // Interface row 2 now names no VAP and VAP 1 is marked inactive; both VAPs must still
        // appear once, in the inactive list.
        device.put("2.6.1.1.2.2", "vlan9");
        device.put("2.4.1.1.10.1", "2");
        open();
        // A second load through refresh must not list any VAP twice.
        Device.click(card.refreshButton);
        settle();
        assertEquals(0, card.vlanTable.getRowCount());
        assertEquals(2, card.inactiveList.getItemCount());
        assertEquals("VLAN1", card.inactiveList.getItemAt(0));
        assertEquals("VLAN2", card.inactiveList.getItemAt(1));
    }

    @Test
    public void anIdUsedByAnotherVapIsRefusedWithoutASet() throws Exception {
        open();
        editActive(0);
        int sets = device.sets;
        // 10 is the ID of the other active VAP, so the save is refused with a message and no set.
        card.vlanIdField.setText("10");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals("[The ID is used by other entry!]", Device.dialogs().toString());
        // Close hides only the edit form; the card stays visible.
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
        assertTrue(card.isVisible());
    }
}

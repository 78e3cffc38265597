/*
 * Drives the VLAN TAG card of the main frame against the agent that Device supplies, checking both
 * the Swing widgets and the agent's interface table under 2.6.1. setUp fetches the agent and the
 * card and opens the card, so each test starts with the table loaded. choose selects a table row
 * and an action and presses apply, and row finds an interface's index on the agent by its name
 * column. Writes are checked by reading the agent back, and refused input by an unchanged count of
 * the agent's sets.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class VlanTagTest {
    AccessPointAgent device;
    apconfiguratorVlanTag card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().vlanTagPanel;
        Device.open("VLAN TAG");
    }

    /**
     * Row -1 is passed when no row is to be selected, as for adding; the tests use action 1 to
     * add, 2 to edit and 3 to delete.
     */
    void choose(int row, int action) throws Exception {
        Device.choose(card.vlanTable, row, card.actionCombo, action, card.applyButton);
    }

    /** The interface table's row of that name on the stand-in, or -1. */
    int row(String name) {
        // Column 2 of each interface row holds the name, so if 2.6.1.1.2.1 reads ixp0.20 then
        // row("ixp0.20") returns 1; the search runs anew on each call, so it also holds after rows
        // are added or deleted.
        for (int r = 0; r < device.rowCount("2.6.1"); r++)
            if (name.equals(device.value("2.6.1.1.2." + r)))
                return r;
        return -1;
    }

    @Test
    public void showingTheCardListsTheTaggedWanInterfaces() {
        // Column 0 holds the VLAN id, 1 the address and 3 the comment; later tests read these same
        // columns.
        assertEquals(2, card.vlanTable.getRowCount());
        assertEquals("10", card.vlanTable.getValueAt(0, 0));
        assertEquals("192.168.30.1", card.vlanTable.getValueAt(0, 1));
        assertEquals("Office", card.vlanTable.getValueAt(0, 3));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheTable() throws Exception {
        // The comment is changed on the agent behind the card's back, so the new text can reach
        // table row 0 only through the reload that refresh starts.
        device.put("2.6.1.1.9." + row("ixp0.10"), "Head office");
        Device.click(card.refreshButton);
        assertEquals("Head office", card.vlanTable.getValueAt(0, 3));
    }

    @Test
    public void addingAnEntryCreatesAnInterfaceRowWithTheWanDefaults() throws Exception {
        // With n rows before the add, the indices run from 0 to n-1, so the appended interface is
        // read back at index n.
        int n = device.rowCount("2.6.1");
        choose(-1, 1);
        card.idField.setText("30");
        card.ipField.setText("192.168.40.1");
        card.netmaskField.setText("255.255.255.0");
        card.commentField.setText("Shop");
        Device.click(card.okButton);
        assertEquals(n + 1, device.rowCount("2.6.1"));
        assertEquals("ixp0.30", device.value("2.6.1.1.2." + n));
        assertEquals("192.168.40.1", device.value("2.6.1.1.4." + n));
        assertEquals("192.168.1.255", device.value("2.6.1.1.6." + n));
        assertEquals("192.168.1.1", device.value("2.6.1.1.7." + n));
        assertEquals("routable(1)", device.value("2.6.1.1.8." + n));
        assertEquals("Shop", device.value("2.6.1.1.9." + n));
        assertEquals(3, card.vlanTable.getRowCount());
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void editShowsTheRowsIpTypeAndWritesTheForm() throws Exception {
        // Table row 1 loads as DHCP, so the IP field starts hidden; selecting mode index 0 inside
        // invokeAndWait lets the listener finish on the event thread before the visibility check.
        choose(1, 2);
        assertEquals("DHCP", card.ipModeCombo.getSelectedItem());
        assertFalse(card.ipField.isVisible());
        SwingUtilities.invokeAndWait(() -> card.ipModeCombo.setSelectedIndex(0));
        assertTrue(card.ipField.isVisible());
        card.ipField.setText("192.168.50.1");
        card.netmaskField.setText("255.255.255.0");
        card.commentField.setText("Lab static");
        Device.click(card.okButton);
        // The agent row is found by name, so the checks hold wherever ixp0.20 sits in the
        // interface table.
        int r = row("ixp0.20");
        assertEquals("static(1)", device.value("2.6.1.1.3." + r));
        assertEquals("192.168.50.1", device.value("2.6.1.1.4." + r));
        assertEquals("Lab static", device.value("2.6.1.1.9." + r));
        assertEquals("Lab static", card.vlanTable.getValueAt(1, 3));
        assertFalse(card.editPanel.isVisible());
    }

    @Test
    public void deleteRemovesTheSelectedInterfaceRow() throws Exception {
        int n = device.rowCount("2.6.1");
        // Deleting table row 0 removes ixp0.10 from the agent, so row returns -1 for it and the
        // table is left with one row.
        choose(0, 3);
        assertEquals(n - 1, device.rowCount("2.6.1"));
        assertEquals(-1, row("ixp0.10"));
        assertEquals(1, card.vlanTable.getRowCount());
    }

    @Test
    public void xClosesTheFormAndBackShowsTheWanTypeCard() throws Exception {
        choose(-1, 1);
        // X closes only the form and resets the action combo to index 0, while Back leaves this
        // card and shows the frame's WAN Type card.
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
        assertEquals(0, card.actionCombo.getSelectedIndex());
        Device.click(card.backButton);
        assertTrue(Device.frame().wanIfacePanel.isVisible());
        assertFalse(card.isVisible());
    }

    @Test
    public void anIdOutOfRangeIsRefusedWithoutASet() throws Exception {
        choose(-1, 1);
        // The set count is taken after the form opens, so only the OK press could raise it; 4096
        // is answered with one dialog and no write.
        int sets = device.sets;
        card.idField.setText("4096");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }
}

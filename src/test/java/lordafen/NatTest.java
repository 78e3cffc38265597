/*
 * Tests the NAT card: its enable flag and port-forward table load from the agent, and rows are
 * added, edited and deleted through the action box and form. The enable box saves as soon as it is
 * clicked, without the save button. Invalid ports are refused before any set.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class NatTest {
    AccessPointAgent device;
    apconfiguratorNat card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().natPanel;
        Device.open("NAT");
    }

    /**
     * Takes the row first and the action second, matching Device.choose; row -1 is used with
     * action 1 to add.
     */
    void choose(int row, int action) throws Exception {
        Device.choose(card.table, row, card.actionBox, action, card.expandButton);
    }

    @Test
    public void showingTheCardLoadsTheFlagAndThePortForwards() {
        assertTrue(card.enableCheckBox.isSelected());
        assertEquals(2, card.table.getRowCount());
        assertEquals("tcp(1)", card.table.getValueAt(0, 0));
        assertEquals("80", card.table.getValueAt(0, 1));
        assertEquals("192.168.10.20", card.table.getValueAt(0, 2));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void theEnableBoxSavesAtOnce() throws Exception {
        // The box loads selected, so one click clears it, and the value disable(2) is written at
        // once.
        Device.click(card.enableCheckBox);
        assertEquals("disable(2)", device.value("2.17.1.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheTable() throws Exception {
        // Key suffix .1 maps to table row 1.
        device.put("2.17.2.1.3.1", "5353");
        Device.click(card.refreshButton);
        assertEquals("5353", card.table.getValueAt(1, 1));
    }

    @Test
    public void addingAPortForwardCreatesARow() throws Exception {
        choose(-1, 1);
        // Protocol index 1 is expected to save as udp(2). With two rows already present, the new
        // one is written under keys ending .2.
        SwingUtilities.invokeAndWait(() -> card.protocolBox.setSelectedIndex(1));
        card.portField.setText("1194");
        card.ipField.setText("192.168.10.30");
        card.commentField.setText("VPN");
        Device.click(card.okButton);
        assertEquals(3, device.rowCount("2.17.2"));
        assertEquals("udp(2)", device.value("2.17.2.1.2.2"));
        assertEquals("1194", device.value("2.17.2.1.3.2"));
        assertEquals("VPN", device.value("2.17.2.1.5.2"));
        assertEquals(3, card.table.getRowCount());
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void editShowsTheRowAndWritesTheForm() throws Exception {
        choose(1, 2);
        // Row 1 is loaded with Both and Disable, showing that edit fills the form from the
        // selected row.
        assertEquals("Both", card.protocolBox.getSelectedItem());
        assertEquals("Disable", card.activeBox.getSelectedItem());
        card.portField.setText("5353");
        SwingUtilities.invokeAndWait(() -> card.activeBox.setSelectedIndex(0));
        Device.click(card.okButton);
        assertEquals("5353", device.value("2.17.2.1.3.1"));
        assertEquals("enable(1)", device.value("2.17.2.1.6.1"));
        assertEquals("5353", card.table.getValueAt(1, 1));
    }

    @Test
    public void deleteRemovesTheSelectedRow() throws Exception {
        choose(0, 3);
        assertEquals(1, device.rowCount("2.17.2"));
        // Deleting row 0 shifts the remaining row down, so its port 53 is read under suffix .0.
        assertEquals("53", device.value("2.17.2.1.3.0"));
        assertEquals(1, card.table.getRowCount());
    }

    @Test
    public void xClosesTheForm() throws Exception {
        choose(-1, 1);
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
        // Closing the form hides it and sets the action box back to index 0.
        assertEquals(0, card.actionBox.getSelectedIndex());
    }

    @Test
    public void aPortOutOfRangeIsRefusedWithoutASet() throws Exception {
        choose(-1, 1);
        int sets = device.sets;
        // 65536 is one above 65535, the largest port a 16-bit field holds.
        card.portField.setText("65536");
        card.ipField.setText("192.168.10.30");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }
}

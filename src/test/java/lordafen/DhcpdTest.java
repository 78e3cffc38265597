/*
 * Tests the DHCPD card: loading the pool table, the enable flag and the interface list, saving the
 * flag at once, refreshing, and adding, editing and deleting pools through the action combo. setUp
 * opens the card so each test starts from a fresh load. One test builds a second card on a target
 * with another community, whose walk yields no interface, to show an add is then refused.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import com.adventnet.snmp.beans.SnmpTarget;

import standin.AccessPointAgent;

public class DhcpdTest {
    AccessPointAgent device;
    apconfiguratorDhcpd card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().dhcpdPanel;
        Device.open("DHCPD");
    }

    /**
     * Index 1 adds, 2 edits and 3 deletes; row -1 leaves the table without a selection.
     */
    void action(int index, int row) throws Exception {
        Device.choose(card.table, row, card.actionCombo, index, card.expandButton);
    }

    @Test
    public void showingTheCardLoadsThePoolsTheFlagAndTheInterfaces() throws Exception {
        assertTrue(card.enableCheckBox.isSelected());
        assertEquals(2, card.table.getRowCount());
        assertEquals("vlan1", card.table.getValueAt(1, 0));
        assertEquals("192.168.20.200", card.table.getValueAt(1, 3));
        assertEquals("255.255.255.0", card.table.getValueAt(1, 4));
        assertEquals(5, card.ifaceCombo.getItemCount());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void theEnableBoxSavesAtOnce() throws Exception {
        // The box saves on click with no Save button: one click turns the loaded enable into
        // disable(2).
        Device.click(card.enableCheckBox);
        assertEquals("disable(2)", device.value("2.12.2.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheTable() throws Exception {
        // Table column 10 shows the key that the comment field writes, and only a refresh brings
        // the new value in.
        device.put("2.12.1.1.12.0", "Office");
        Device.click(card.refreshButton);
        assertEquals("Office", card.table.getValueAt(0, 10));
    }

    @Test
    public void addingAPoolWritesItsRow() throws Exception {
        action(1, -1);
        SwingUtilities.invokeAndWait(() -> card.ifaceCombo.setSelectedItem("ath1"));
        card.subnetField.setText("192.168.30.0");
        card.startIpField.setText("192.168.30.100");
        card.endIpField.setText("192.168.30.200"); // the field labelled "Net End"
        card.netmaskField.setText("255.255.255.0"); // the field labelled "Netmask"
        card.maxLeaseField.setText("7200");
        card.defaultLeaseField.setText("600");
        card.commentField.setText("Lab");
        Device.click(card.submitButton);
        // The new pool becomes row index 2; end IP and netmask land at keys 5 and 6, the default
        // lease at 8.
        assertEquals(3, device.rowCount("2.12.1"));
        assertEquals("ath1", device.value("2.12.1.1.2.2"));
        assertEquals("192.168.30.200", device.value("2.12.1.1.5.2"));
        assertEquals("255.255.255.0", device.value("2.12.1.1.6.2"));
        assertEquals("600", device.value("2.12.1.1.8.2"));
        assertEquals(3, card.table.getRowCount());
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void okInEditModeUpdatesTheSelectedPool() throws Exception {
        action(2, 1);
        assertEquals("192.168.20.0", card.subnetField.getText());
        card.commentField.setText("Visitors");
        Device.click(card.submitButton);
        // Editing rewrites row 1 in place, so the row count stays at 2.
        assertEquals(2, device.rowCount("2.12.1"));
        assertEquals("Visitors", device.value("2.12.1.1.12.1"));
        assertEquals("Visitors", card.table.getValueAt(1, 10));
        assertFalse(card.editPanel.isVisible());
    }

    @Test
    public void deletingAPoolRemovesItsRow() throws Exception {
        action(3, 0);
        assertEquals(1, device.rowCount("2.12.1"));
        assertEquals("vlan1", device.value("2.12.1.1.2.0"));
        assertEquals(1, card.table.getRowCount());
    }

    @Test
    public void withNoInterfaceFromTheWalkAddOpensAndOkIsRefusedWithoutASet() throws Exception {
        // A copy of the test target with another community; the empty interface combo asserted
        // below shows its walk found nothing.
        SnmpTarget unanswered = Device.target();
        unanswered.setCommunity("nobody");
        apconfiguratorDhcpd lone = new apconfiguratorDhcpd(unanswered, Device.frame());
        SwingUtilities.invokeAndWait(lone::loadInterfaces);
        assertEquals(0, lone.ifaceCombo.getItemCount());
        Device.choose(lone.table, -1, lone.actionCombo, 1, lone.expandButton);
        assertTrue(lone.editPanel.isVisible());
        int sets = device.sets;
        // With no interface the submit stops before any set, and the status is expected to read
        // Save.. Failed!.
        Device.click(lone.submitButton);
        assertEquals(sets, device.sets);
        assertEquals("Save.. Failed!", Device.status());
    }

    @Test
    public void aLeaseTooShortIsRefusedWithoutASet() throws Exception {
        action(2, 0);
        int sets = device.sets;
        // 100 is below the shortest accepted lease, so no set is made and one dialog appears; the
        // form stays open until the X closes it.
        card.maxLeaseField.setText("100");
        Device.click(card.submitButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
    }
}

/*
 * Exercises the static route card through a load with refresh, one long add, edit and delete
 * sequence, and a refused entry. act passes the action before the row, with the route table,
 * action list and expand button, and uses row -1 for Add. Route keys on the agent end in the
 * route's index. After the add, the new route sits at index 2, and after deleting row 0 the
 * remaining route is read back under index 0, which the final checks rely on.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class StaticRouteTest {
    AccessPointAgent device;
    apconfiguratorRoute card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().staticRoutePanel;
    }

    /**
     * Parameter order is action then row, the reverse of the act helpers in SnmpdTest and
     * UserGroupTest.
     */
    void act(int action, int row) throws Exception {
        Device.choose(card.routeTable, row, card.actionCombo, action, card.expandButton);
    }

    @Test
    public void showingTheCardLoadsTheRoutesAndDevicesAndRefreshReloads() throws Exception {
        Device.open("Static Route");
        assertEquals(2, card.routeTable.getRowCount());
        assertEquals("172.16.0.0", card.routeTable.getValueAt(1, 0));
        // Row 1's third column shows the stored route type string unchanged.
        assertEquals("indirect(2)", card.routeTable.getValueAt(1, 2));
        assertEquals(5, card.deviceCombo.getItemCount());
        assertEquals("Load.. OK!", Device.status());
        // Row 0's comment changed on the agent shows in column 3 only after the refresh click
        // reloads the table.
        device.put("2.10.1.1.7.0", "Backhaul");
        Device.click(card.refreshButton);
        assertEquals("Backhaul", card.routeTable.getValueAt(0, 3));
    }

    @Test
    public void addEditAndDeleteARoute() throws Exception {
        Device.open("Static Route");
        act(1, -1);
        card.subnetField.setText("10.30.0.0");
        card.netmaskField.setText("255.255.255.0");
        SwingUtilities.invokeAndWait(() -> card.deviceCombo.setSelectedItem("vlan0"));
        card.commentField.setText("Staff");
        Device.click(card.okButton);
        // Two seeded routes plus the new one; the new route's keys end in .2.
        assertEquals(3, device.rowCount("2.10.1"));
        assertEquals("10.30.0.0", device.value("2.10.1.1.2.2"));
        assertEquals("vlan0", device.value("2.10.1.1.5.2"));
        // With no gateway entered, the type key is expected to read direct(1).
        assertEquals("direct(1)", device.value("2.10.1.1.6.2"));
        assertEquals(3, card.routeTable.getRowCount());

        // Editing row 1 fills the form from the stored route, including its gateway, device and
        // using index 1.
        act(2, 1);
        assertEquals("192.168.1.254", card.gatewayField.getText());
        assertEquals("ixp0", card.deviceCombo.getSelectedItem());
        assertEquals(1, card.usingCombo.getSelectedIndex());
        card.gatewayField.setText("192.168.1.253");
        SwingUtilities.invokeAndWait(() -> card.activeCombo.setSelectedIndex(1));
        Device.click(card.okButton);
        assertEquals("192.168.1.253", device.value("2.10.1.1.4.1"));
        // Active index 1 is expected to be written as disable(2).
        assertEquals("disable(2)", device.value("2.10.1.1.8.1"));

        // Deleting row 0 leaves the edited route, now found under index 0 with its changed
        // gateway.
        act(3, 0);
        assertEquals(2, device.rowCount("2.10.1"));
        assertEquals("192.168.1.253", device.value("2.10.1.1.4.0"));
        assertEquals(2, card.routeTable.getRowCount());
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aWrongNetmaskIsRefusedWithoutASetAndXClosesTheForm() throws Exception {
        Device.open("Static Route");
        act(1, -1);
        int sets = device.sets;
        card.subnetField.setText("10.30.0.0");
        // A third octet of 256 is not a valid netmask byte, so the OK click must show one dialog
        // and make no set.
        card.netmaskField.setText("255.255.256.0");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
        // The close button hides only the edit form; the card itself stays visible.
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
        assertTrue(card.isVisible());
    }
}

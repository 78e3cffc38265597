package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class DatabaseTest {
    AccessPointAgent device;
    apconfiguratorDatabase card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().databasePanel;
    }

    /**
     * Action 1 adds, 2 edits and 3 deletes; row -1 selects nothing, as adding needs. FirewallTest
     * takes these two arguments in the other order.
     */
    void act(int action, int row) throws Exception {
        Device.choose(card.userTable, row, card.actionCombo, action, card.expandButton);
    }

    /**
     * The password goes into both fields so the confirmation matches; the group is chosen on the
     * event thread so its listeners have run before OK.
     */
    void fill(String user, String password, String group) throws Exception {
        card.usernameField.setText(user);
        card.passwordField.setText(password);
        card.confirmField.setText(password);
        SwingUtilities.invokeAndWait(() -> card.groupCombo.setSelectedItem(group));
    }

    @Test
    public void showingTheCardLoadsTheGroupsAndTheUsers() throws Exception {
        Device.open("Database");
        assertEquals(3, card.groupCombo.getItemCount());
        assertEquals("Guest", card.groupCombo.getItemAt(2));
        assertEquals(2, card.userTable.getRowCount());
        assertEquals("alice", card.userTable.getValueAt(0, 0));
        assertEquals("Staff", card.userTable.getValueAt(0, 1));
        assertEquals("Default", card.userTable.getValueAt(1, 1));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheUsers() throws Exception {
        Device.open("Database");
        // The second user's group key changes after the load, so the table shows Guest only once
        // the icon reloads it.
        device.put("2.43.7.1.4.1", "2");
        Device.click(card.refreshButton);
        assertEquals("Guest", card.userTable.getValueAt(1, 1));
    }

    @Test
    public void addingAUserStagesItAndTriggersTheAdd() throws Exception {
        Device.open("Database");
        act(1, -1);
        fill("carol", "carolpw", "Guest");
        Device.click(card.okButton);
        // The new user goes in at row index 2, after the two loaded users, with Guest written as
        // 2.
        assertEquals(3, device.rowCount("2.43.7"));
        assertEquals("carol", device.value("2.43.7.1.2.2"));
        assertEquals("carolpw", device.value("2.43.7.1.3.2"));
        assertEquals("2", device.value("2.43.7.1.4.2"));
        assertEquals("carol", card.userTable.getValueAt(2, 0));
        assertEquals("Save.. OK!", Device.status());
        assertFalse(card.editPanel.isVisible());
    }

    @Test
    public void anExistingNameIsRefusedWithoutASet() throws Exception {
        Device.open("Database");
        act(1, -1);
        // bob is already a user, so OK must make no set.
        fill("bob", "other", "Default");
        int sets = device.sets;
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void editingAUserTriggersTheEdit() throws Exception {
        Device.open("Database");
        act(2, 1);
        assertEquals("bob", card.usernameField.getText());
        fill("bob", "bobnew", "Staff");
        Device.click(card.okButton);
        assertEquals("bobnew", device.value("2.43.7.1.3.1"));
        // Staff is expected to be written as 1, as Guest went out as 2 when adding.
        assertEquals("1", device.value("2.43.7.1.4.1"));
        assertEquals("Staff", card.userTable.getValueAt(1, 1));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void deletingAUserTriggersTheDelete() throws Exception {
        Device.open("Database");
        // Deleting row 0 leaves one row, and bob moves from index 1 down to index 0.
        act(3, 0);
        assertEquals(1, device.rowCount("2.43.7"));
        assertEquals("bob", device.value("2.43.7.1.2.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theXClosesTheForm() throws Exception {
        Device.open("Database");
        act(1, -1);
        assertTrue(card.editPanel.isVisible());
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
        // Closing the form also puts the action combo back on its first item.
        assertEquals(0, card.actionCombo.getSelectedIndex());
    }
}

/*
 * Tests the Firewall card: rules loaded with group names and interface lists, the enable box saved
 * at once, refresh, and adding, editing and deleting rules through the action combo. Group keys in
 * rule rows show as names; the assertions expect Staff written as 1 and Default as -1. A row
 * lacking the group key must still load and open for editing. setUp opens the card, so each test
 * starts fresh.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class FirewallTest {
    AccessPointAgent device;
    apconfiguratorFirewall card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().firewallPanel;
        Device.open("Firewall");
    }

    /**
     * Unlike the other card tests, the row comes first and the action second; -1 selects no row.
     */
    void act(int row, int action) throws Exception {
        Device.choose(card.table, row, card.actionCombo, action, card.expandButton);
    }

    @Test
    public void showingTheCardLoadsTheRulesWithGroupNamesAndTheInterfaces() throws Exception {
        assertTrue(card.enableCheckBox.isSelected());
        assertEquals(3, card.userGroupCombo.getItemCount());
        assertEquals("Staff", card.userGroupCombo.getItemAt(1));
        assertEquals(2, card.table.getRowCount());
        // Column 10 shows the group's name, not its key number.
        assertEquals("Guest", card.table.getValueAt(0, 10));
        assertEquals("Default", card.table.getValueAt(1, 10));
        assertEquals("deny(2)", card.table.getValueAt(1, 0));
        assertEquals(5, card.sourceIfaceCombo.getItemCount());
        assertEquals(5, card.destIfaceCombo.getItemCount());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void theEnableBoxIsSavedAtOnce() throws Exception {
        Device.click(card.enableCheckBox);
        assertEquals("disable(2)", device.value("2.15.1.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheRules() throws Exception {
        device.put("2.15.2.1.9.0", "udp");
        Device.click(card.refreshButton);
        assertEquals("udp", card.table.getValueAt(0, 7));
    }

    @Test
    public void addingARuleCreatesARowWithTheGroupKey() throws Exception {
        act(-1, 1);
        // One event-thread task sets all three combos, so their listeners have run before the text
        // fields are filled.
        SwingUtilities.invokeAndWait(() -> {
            card.policyCombo.setSelectedIndex(1);
            card.sourceIfaceCombo.setSelectedItem("vlan0");
            card.userGroupCombo.setSelectedItem("Staff");
        });
        card.protocolField.setText("udp");
        card.startPortField.setText("53");
        card.endPortField.setText("53");
        card.commentField.setText("No outside DNS");
        Device.click(card.okButton);
        assertEquals(3, device.rowCount("2.15.2"));
        assertEquals("deny(2)", device.value("2.15.2.1.2.2"));
        assertEquals("vlan0", device.value("2.15.2.1.3.2"));
        // Staff goes out as 1 at key 12, and the table shows its name again.
        assertEquals("1", device.value("2.15.2.1.12.2"));
        assertEquals("Staff", card.table.getValueAt(2, 10));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void editingARuleRewritesItsCells() throws Exception {
        act(0, 2);
        assertEquals("Guest", card.userGroupCombo.getSelectedItem());
        assertEquals("80", card.startPortField.getText());
        card.startPortField.setText("443");
        card.endPortField.setText("443");
        SwingUtilities.invokeAndWait(() -> card.userGroupCombo.setSelectedItem("Default"));
        Device.click(card.okButton);
        assertEquals("443", device.value("2.15.2.1.10.0"));
        // Choosing Default writes -1 as the group key.
        assertEquals("-1", device.value("2.15.2.1.12.0"));
        assertEquals("Default", card.table.getValueAt(0, 10));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aRuleWithoutAGroupKeepsItsLaterCellsAndLoadsForEditing() throws Exception {
        // These ten cells fill keys 2 to 11 of a new row at index 2; key 12, the group, is left
        // out, while the comment and active flag go to 13 and 14.
        String[] cells = {"1", "vlan0", "ixp0", "0.0.0.0", "0.0.0.0", "0.0.0.0", "0.0.0.0", "tcp", "22", "22"};
        for (int i = 0; i < cells.length; i++)
            device.put("2.15.2.1." + (i + 2) + ".2", cells[i]);
        device.put("2.15.2.1.13.2", "No group");
        device.put("2.15.2.1.14.2", "1");
        Device.click(card.refreshButton);
        // Without a group key the comment must still reach table column 11, and editing falls back
        // to Default, with the flag 1 shown as Enable.
        assertEquals("No group", card.table.getValueAt(2, 11));
        act(2, 2);
        assertEquals("Default", card.userGroupCombo.getSelectedItem());
        assertEquals("No group", card.commentField.getText());
        assertEquals("Enable", card.activeCombo.getSelectedItem());
    }

    @Test
    public void deletingARuleAsksAndRemovesTheRow() throws Exception {
        act(0, 3);
        // Delete asks first; Device answers confirm dialogs with YES, so the row goes.
        assertEquals("[Delete the selected row?]", Device.dialogs().toString());
        assertEquals(1, device.rowCount("2.15.2"));
        // The second rule, with protocol all, has moved down to index 0.
        assertEquals("all", device.value("2.15.2.1.9.0"));
        assertEquals(1, card.table.getRowCount());
    }

    @Test
    public void theCloseButtonHidesTheRuleForm() throws Exception {
        act(-1, 1);
        assertTrue(card.entryPanel.isVisible());
        Device.click(card.closeEntryButton);
        assertFalse(card.entryPanel.isVisible());
        assertEquals(0, card.actionCombo.getSelectedIndex());
    }

    @Test
    public void aPortOutOfRangeIsRefusedWithoutASet() throws Exception {
        act(-1, 1);
        int sets = device.sets;
        // 70000 is beyond any port number, so OK must make no set, show one dialog and leave two
        // rows.
        card.startPortField.setText("70000");
        card.endPortField.setText("70000");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
        assertEquals(2, device.rowCount("2.15.2"));
    }
}

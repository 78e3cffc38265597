/*
 * Covers the user group card, which holds a defaults section and a group table with its own entry
 * form. The defaults are found through beside, which returns the text field placed right of a
 * given label in the same GridBagLayout row, so the tests do not need the fields' names. Group
 * actions go through act with the row first. fill enters a complete entry with a chosen name and
 * upload limit. Group rows live under 2.44.13, and their second column holds a key: 3 for a group
 * added after two existing ones, 1 for the first group in an empty list.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class UserGroupTest {
    AccessPointAgent device;
    apconfiguratorUserGroup card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().userGroupPanel;
        Device.open("User Group");
    }

    /** The default field to the right of a label in its grid row. */
    static JTextField beside(JLabel label) {
        // The cast requires the label's parent to use GridBagLayout; any other layout throws
        // ClassCastException.
        GridBagLayout grid = (GridBagLayout) label.getParent().getLayout();
        GridBagConstraints at = grid.getConstraints(label);
        // Scans the siblings in container order and returns the first text field in the label's
        // gridy whose gridx is one to the right.
        for (Component c : label.getParent().getComponents())
            if (c instanceof JTextField && grid.getConstraints(c).gridy == at.gridy
                && grid.getConstraints(c).gridx == at.gridx + 1)
                return (JTextField) c;
        // null when no such field exists, so a caller's getText would throw NullPointerException.
        return null;
    }

    void act(int row, int action) throws Exception {
        Device.choose(card.groupTable, row, card.actionCombo, action, card.actionButton);
    }

    /**
     * Fills every entry field except the comment, with download and timeouts fixed so that tests
     * vary only name and upload.
     */
    void fill(String name, String upload) {
        card.nameField.setText(name);
        card.languageField.setText("English");
        card.uploadField.setText(upload);
        card.downloadField.setText("512");
        card.idleTimeoutField.setText("600");
        card.sessionTimeoutField.setText("7200");
    }

    @Test
    public void showingTheCardLoadsEachDefaultBesideItsLabelAndTheGroups() throws Exception {
        // Seeded before reopening so the redirect field shows it; setUp already opened the card
        // once.
        device.put("2.23.2.0", "http://portal.example");
        Device.open("User Group");
        assertEquals("256", beside(card.uploadLimitLabel).getText());
        assertEquals("512", beside(card.defaultDownloadLabel).getText());
        assertEquals("600", beside(card.defaultIdleLabel).getText());
        assertEquals("3600", beside(card.defaultSessionLabel).getText());
        assertEquals("http://portal.example", beside(card.redirectLabel).getText());
        assertEquals(2, card.groupTable.getRowCount());
        assertEquals("Guest", card.groupTable.getValueAt(1, 0));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void okSavesTheDefaults() throws Exception {
        beside(card.defaultDownloadLabel).setText("1024");
        beside(card.defaultIdleLabel).setText("900");
        beside(card.redirectLabel).setText("http://portal.example");
        Device.click(card.defaultsOkButton);
        assertEquals("1024", device.value("2.19.9.0"));
        assertEquals("900", device.value("2.23.6.0"));
        assertEquals("http://portal.example", device.value("2.23.2.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void addingAGroupStagesItWithTheNextKey() throws Exception {
        act(-1, 1);
        fill("Contractors", "128");
        Device.click(card.entryOkButton);
        assertEquals(3, device.rowCount("2.44.13"));
        // With two groups present, the new row takes index 2 and its key column receives 3.
        assertEquals("3", device.value("2.44.13.1.2.2"));
        assertEquals("Contractors", device.value("2.44.13.1.3.2"));
        assertEquals("Contractors", card.groupTable.getValueAt(2, 0));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void editingAGroupRewritesTheRowWithItsKey() throws Exception {
        // Edit on row 1 fills the form from the Guest group.
        act(1, 2);
        assertEquals("Guest", card.nameField.getText());
        assertEquals("64", card.uploadField.getText());
        card.uploadField.setText("96");
        card.commentField.setText("lobby");
        Device.click(card.entryOkButton);
        // Still two rows: the edit rewrites row 1 in place.
        assertEquals(2, device.rowCount("2.44.13"));
        assertEquals("96", device.value("2.44.13.1.5.1"));
        assertEquals("lobby", device.value("2.44.13.1.10.1"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void deletingEveryGroupLeavesAnEmptyListWhoseFirstGroupGetsKeyOne() throws Exception {
        // Deleting row 1 first leaves Staff at index 0, which the next call then deletes.
        act(1, 3);
        assertEquals("[Delete the selected row?]", Device.dialogs().toString());
        assertEquals("Staff", device.value("2.44.13.1.3.0"));
        act(0, 3);
        assertEquals(0, device.rowCount("2.44.13"));
        assertEquals(0, card.groupTable.getRowCount());
        act(-1, 1);
        fill("Everyone", "128");
        Device.click(card.entryOkButton);
        assertEquals(1, device.rowCount("2.44.13"));
        // In an empty list the first new group gets key 1 at index 0.
        assertEquals("1", device.value("2.44.13.1.2.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheGroups() throws Exception {
        device.put("2.44.13.1.3.1", "Visitors");
        Device.click(card.refreshButton);
        assertEquals("Visitors", card.groupTable.getValueAt(1, 0));
    }

    @Test
    public void theCloseButtonHidesTheGroupForm() throws Exception {
        act(-1, 1);
        assertTrue(card.entryPanel.isVisible());
        Device.click(card.closeEntryButton);
        assertFalse(card.entryPanel.isVisible());
        // Closing the form also resets the action list to its first entry.
        assertEquals(0, card.actionCombo.getSelectedIndex());
    }

    @Test
    public void anUploadLimitOutOfRangeIsRefusedWithoutASet() throws Exception {
        act(-1, 1);
        int sets = device.sets;
        // An upload of 20 is outside the accepted range, so OK shows one dialog, sets nothing and
        // reports a failed save.
        fill("Tiny", "20");
        Device.click(card.entryOkButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
        assertEquals("Save.. Failed!", Device.status());
    }
}

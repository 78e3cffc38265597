/*
 * Tests the HTTPD card of the shared main frame against a device agent. Opening the card should
 * fill its fields and access table from agent values, and saving should write typed values back
 * under dotted keys. Table rows are added, edited and deleted through the action combo. setUp
 * opens the card for every test, so assertions read whatever the agent holds at that moment.
 * Refusal tests compare the agent's set counter before and after a save.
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
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class HttpdTest {
    AccessPointAgent device;
    apconfiguratorHttpd card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().httpdPanel;
        Device.open("HTTPD");
    }

    /** The text field to the right of a label in its grid row, where a user types by that label. */
    static JTextField besideLabel(JLabel label) {
        // Finds the input by its place in the layout rather than by its field name, so a save test
        // also fails if a label and its field drift apart in the grid. The label's parent must use
        // a GridBagLayout, or the cast throws.
        GridBagLayout grid = (GridBagLayout) label.getParent().getLayout();
        GridBagConstraints at = grid.getConstraints(label);
        for (Component c : label.getParent().getComponents()) {
            GridBagConstraints g = grid.getConstraints(c);
            // A field is beside the label when it shares the label's row and starts in the first
            // column after the label's span: a label at gridx 0 with gridwidth 1 matches a field
            // at gridx 1.
            if (c instanceof JTextField && g.gridy == at.gridy && g.gridx == at.gridx + at.gridwidth)
                return (JTextField) c;
        }
        // Null when no text field sits there, in which case the save test throws on setText.
        return null;
    }

    /**
     * Row -1 leaves the table unselected. The tests use action 1 with row -1 to add, 2 to edit and
     * 3 to delete.
     */
    void act(int row, int action) throws Exception {
        Device.choose(card.httpdTable, row, card.actionCombo, action, card.arrowButton);
    }

    @Test
    public void showingTheCardLoadsTheSettingsAndTheAccessTable() throws Exception {
        assertTrue(card.webEnabledBox.isSelected());
        assertEquals("admin", card.usernameField.getText());
        assertEquals("80", card.portField.getText());
        assertEquals("certpass", new String(card.certPasswordField.getPassword()));
        assertFalse(card.accessControlBox.isSelected());
        assertEquals(1, card.httpdTable.getRowCount());
        assertEquals("Office LAN", card.httpdTable.getValueAt(0, 4));
        assertEquals(5, card.deviceCombo.getItemCount());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesWhatWasTypedByEachLabel() throws Exception {
        besideLabel(card.usernameLabel).setText("webadmin");
        besideLabel(card.portLabel).setText("8080");
        card.accessControlBox.setSelected(true);
        card.certPasswordField.setText("newcert");
        card.certConfirmField.setText("newcert");
        Device.click(card.saveButton);
        assertEquals("webadmin", device.value("2.25.2.0"));
        assertEquals("8080", device.value("2.25.3.0"));
        assertEquals("enable(1)", device.value("2.25.5.0"));
        assertEquals("newcert", device.value("2.25.7.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheAccessTable() throws Exception {
        device.put("2.25.6.1.3.0", "10.1.0.0");
        Device.click(card.refreshButton);
        assertEquals("10.1.0.0", card.httpdTable.getValueAt(0, 1));
    }

    @Test
    public void addingAnEntryCreatesARowOnTheDevice() throws Exception {
        // The device starts with one row, so the new entry is expected under keys ending .1 and as
        // table row 1.
        act(-1, 1);
        SwingUtilities.invokeAndWait(() -> card.deviceCombo.setSelectedItem("vlan1"));
        card.subnetField.setText("192.168.20.5");
        card.commentField.setText("Guest admin");
        Device.click(card.okButton);
        assertEquals(2, device.rowCount("2.25.6"));
        assertEquals("vlan1", device.value("2.25.6.1.2.1"));
        // Nothing is typed for the column under key .4, yet it is still expected, written as
        // 0.0.0.0.
        assertEquals("0.0.0.0", device.value("2.25.6.1.4.1"));
        assertEquals("Guest admin", card.httpdTable.getValueAt(1, 4));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void editingAnEntryRewritesItsCells() throws Exception {
        act(0, 2);
        assertEquals("255.255.255.0", card.netmaskField.getText());
        card.commentField.setText("Head office");
        SwingUtilities.invokeAndWait(() -> card.usingCombo.setSelectedIndex(0));
        Device.click(card.okButton);
        assertEquals("Head office", device.value("2.25.6.1.6.0"));
        assertEquals("device(1)", device.value("2.25.6.1.5.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void deletingAnEntryAsksAndRemovesTheRow() throws Exception {
        act(0, 3);
        // The recorded dialogs must hold exactly the confirmation text. After it, the only row is
        // gone from both the device and the table.
        assertEquals("[Delete the selected row?]", Device.dialogs().toString());
        assertEquals(0, device.rowCount("2.25.6"));
        assertEquals(0, card.httpdTable.getRowCount());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }

    @Test
    public void anUnconfirmedPasswordIsRefusedWithoutASet() throws Exception {
        // Reading the counter first proves that the mismatch was caught before any value reached
        // the device.
        int sets = device.sets;
        card.passwordField.setText("secret1");
        card.confirmPasswordField.setText("secret2");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals("[Please reconfirm your password!]", Device.dialogs().toString());
        assertEquals("Save.. Failed!", Device.status());
    }
}

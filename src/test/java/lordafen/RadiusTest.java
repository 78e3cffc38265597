package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class RadiusTest {
    AccessPointAgent device;
    apconfiguratorRadius card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().radiusPanel;
        Device.open("RADIUS");
    }

    void action(int index, int row) throws Exception {
        Device.choose(card.radiusTable, row, card.actionBox, index, card.actionButton);
    }

    @Test
    public void showingTheCardLoadsTheSettingsAndServers() throws Exception {
        assertTrue(card.enableCheck.isSelected());
        assertEquals("AP-Standin", card.nasIdField.getText());
        assertEquals("19", card.nasPortTypeField.getText());
        assertEquals("600", card.interimField.getText());
        assertEquals(2, card.radiusTable.getRowCount());
        assertEquals("accounting(2)", card.radiusTable.getValueAt(1, 1));
        assertEquals("1813", card.radiusTable.getValueAt(1, 2));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheSixSettings() throws Exception {
        card.enableCheck.setSelected(false);
        card.nasIdField.setText("AP-Lab");
        card.interimField.setText("300");
        Device.click(card.saveButton);
        assertEquals("disable(2)", device.value("2.24.1.0"));
        assertEquals("AP-Lab", device.value("2.24.2.0"));
        assertEquals("300", device.value("2.24.6.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theRefreshIconReloadsTheTable() throws Exception {
        // Cell 6 of row 0 appears in the table's fourth column (index 3) once the refresh icon
        // reloads the rows.
        device.put("2.24.7.1.6.0", "Primary");
        Device.click(card.refreshButton);
        assertEquals("Primary", card.radiusTable.getValueAt(0, 3));
    }

    @Test
    public void addingAServerWritesItsRow() throws Exception {
        action(1, -1);
        card.serverNameField.setText("192.168.1.11");
        // Type index 1 is stored as accounting(2). With two servers loaded, the new one takes
        // index 2, so its cells end in .2.
        SwingUtilities.invokeAndWait(() -> card.serverTypeBox.setSelectedIndex(1));
        card.serverPortField.setText("1813");
        card.secretField.setText("s3cret");
        card.confirmField.setText("s3cret");
        Device.click(card.okButton);
        assertEquals(3, device.rowCount("2.24.7"));
        assertEquals("192.168.1.11", device.value("2.24.7.1.2.2"));
        assertEquals("accounting(2)", device.value("2.24.7.1.3.2"));
        assertEquals("s3cret", device.value("2.24.7.1.5.2"));
        assertEquals(3, card.radiusTable.getRowCount());
        assertFalse(card.editPanel.isVisible());
    }

    @Test
    public void editingAServerRewritesItsCells() throws Exception {
        action(2, 0);
        assertEquals("1812", card.serverPortField.getText());
        card.serverPortField.setText("1645");
        // The secret and its confirmation get the same new value. The port change also reaches the
        // table's third column, because the table is reloaded after the save.
        card.secretField.setText("newsecret");
        card.confirmField.setText("newsecret");
        Device.click(card.okButton);
        assertEquals("1645", device.value("2.24.7.1.4.0"));
        assertEquals("newsecret", device.value("2.24.7.1.5.0"));
        assertEquals("1645", card.radiusTable.getValueAt(0, 2));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void deletingAServerRemovesItsRow() throws Exception {
        // Deleting row 1 raises the single confirmation dialog and leaves one server in both the
        // agent and the table.
        action(3, 1);
        assertEquals("[Delete the selected row?]", Device.dialogs().toString());
        assertEquals(1, device.rowCount("2.24.7"));
        assertEquals(1, card.radiusTable.getRowCount());
    }

    @Test
    public void aPortOutOfRangeIsRefusedWithoutASet() throws Exception {
        action(1, -1);
        int sets = device.sets;
        card.serverNameField.setText("192.168.1.11");
        // Port 0 is refused with one dialog and no set. closeButton then hides the form, and
        // cancelButton hides the card.
        card.serverPortField.setText("0");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

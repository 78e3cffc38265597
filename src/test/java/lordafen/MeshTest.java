/*
 * Tests the Mesh card, which shows one interface row, with keys ending .1, as separate fields.
 * Loading fills the fields from the agent, and saving writes them back. An invalid netmask is
 * refused with one dialog and no set.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class MeshTest {
    AccessPointAgent device;
    apconfiguratorMesh card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().meshPanel;
        Device.open("Mesh");
    }

    @Test
    public void showingTheCardLoadsTheAth0Row() {
        assertEquals("10.0.0.1", card.ipAddressField.getText());
        assertEquals("255.255.255.0", card.netmaskField.getText());
        assertEquals("Mesh backhaul", card.commentField.getText());
        assertEquals("Enable", card.activeCombo.getSelectedItem());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheAth0Row() throws Exception {
        card.ipAddressField.setText("10.0.1.1");
        card.netmaskField.setText("255.255.0.0");
        card.commentField.setText("Backhaul");
        // Active index 1 is expected to save as disable(2).
        SwingUtilities.invokeAndWait(() -> card.activeCombo.setSelectedIndex(1));
        Device.click(card.saveButton);
        // Every column is written under the same row suffix .1 that the fields were loaded from.
        assertEquals("10.0.1.1", device.value("2.6.1.1.4.1"));
        assertEquals("255.255.0.0", device.value("2.6.1.1.5.1"));
        assertEquals("Backhaul", device.value("2.6.1.1.9.1"));
        assertEquals("disable(2)", device.value("2.6.1.1.10.1"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aWrongNetmaskIsRefusedWithoutASet() throws Exception {
        int sets = device.sets;
        // An octet above 255 makes this netmask invalid.
        card.netmaskField.setText("255.255.256.0");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        // Cancel hides the whole card.
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

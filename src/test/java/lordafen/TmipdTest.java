/*
 * Checks the mobile IP card. Load copies the agent's flag, network name and address into the
 * widgets, and save writes them back. An address with an octet above 255 is refused, and cancel
 * hides the card. Each test opens the card after seeding, so the load sees the seeded values.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class TmipdTest {
    AccessPointAgent device;
    apconfiguratorTmipd card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().mobileIpPanel;
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() throws Exception {
        // A stored 1 is expected to tick the enable box.
        device.put("2.22.1.0", "1");
        device.put("2.22.2.0", "meshnet");
        device.put("2.22.3.0", "10.1.2.3");
        Device.open("Mobile IP");
        assertEquals(true, card.enableCheckBox.isSelected());
        assertEquals("meshnet", card.networkNameField.getText());
        assertEquals("10.1.2.3", card.mlrdIpField.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFieldsToTheDevice() throws Exception {
        Device.open("Mobile IP");
        card.enableCheckBox.setSelected(false);
        card.networkNameField.setText("backhaul");
        card.mlrdIpField.setText("192.168.5.9");
        Device.click(card.saveButton);
        // Unticked is written as disable(2); the text fields are written as typed.
        assertEquals("disable(2)", device.value("2.22.1.0"));
        assertEquals("backhaul", device.value("2.22.2.0"));
        assertEquals("192.168.5.9", device.value("2.22.3.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aWrongAddressIsRefusedWithoutASet() throws Exception {
        Device.open("Mobile IP");
        int sets = device.sets;
        // 300 exceeds the 0 to 255 octet range, so the save shows one dialog and makes no set.
        card.mlrdIpField.setText("10.0.0.300");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("Mobile IP");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class TmipdTest {
    AccessPointAgent device;
    StatusLine status = new StatusLine();
    apconfiguratorTmipd card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = new apconfiguratorTmipd(Device.target(), status);
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() throws Exception {
        device.put("2.22.1.0", "1");
        device.put("2.22.2.0", "meshnet");
        device.put("2.22.3.0", "10.1.2.3");
        Device.show(card);
        assertEquals(true, card.enableCheckBox.isSelected());
        assertEquals("meshnet", card.networkNameField.getText());
        assertEquals("10.1.2.3", card.mlrdIpField.getText());
        assertEquals("Load.. OK!", status.text);
    }

    @Test
    public void saveWritesTheFieldsToTheDevice() throws Exception {
        Device.show(card);
        card.enableCheckBox.setSelected(false);
        card.networkNameField.setText("backhaul");
        card.mlrdIpField.setText("192.168.5.9");
        Device.click(card.saveButton);
        assertEquals("disable(2)", device.value("2.22.1.0"));
        assertEquals("backhaul", device.value("2.22.2.0"));
        assertEquals("192.168.5.9", device.value("2.22.3.0"));
        assertEquals("Save.. OK!", status.text);
    }

    @Test
    public void aWrongAddressIsRefusedWithoutASet() throws Exception {
        Device.show(card);
        int sets = device.sets;
        card.mlrdIpField.setText("10.0.0.300");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.show(card);
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

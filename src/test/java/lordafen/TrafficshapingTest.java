package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class TrafficshapingTest {
    AccessPointAgent device;
    apconfiguratorTrafficshaping card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().trafficShapingPanel;
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() throws Exception {
        // Only the WAN downlink is seeded; the other expected numbers come from values the agent
        // already holds.
        device.put("2.19.3.0", "20");
        Device.open("Traffic Shaping");
        assertEquals(true, card.enableBox.isSelected());
        assertEquals("100", card.wanUplinkField.getText());
        assertEquals("20", card.wanDownlinkField.getText());
        assertEquals("256", card.userUplinkField.getText());
        assertEquals("512", card.userDownlinkField.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFieldsAndDefaultsForEmptyOnes() throws Exception {
        Device.open("Traffic Shaping");
        card.enableBox.setSelected(false);
        card.wanUplinkField.setText("10");
        // Emptied field: the save is expected to write a default here, not an empty string.
        card.userDownlinkField.setText("");
        Device.click(card.saveButton);
        assertEquals("disable(2)", device.value("2.19.1.0"));
        assertEquals("10", device.value("2.19.2.0"));
        assertEquals("256", device.value("2.19.9.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aUserSpeedBelow32IsRefusedWithoutASet() throws Exception {
        Device.open("Traffic Shaping");
        int sets = device.sets;
        // 16 lies under the limit of 32 that the test name gives, so one dialog appears and the
        // set counter stays put.
        card.userUplinkField.setText("16");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("Traffic Shaping");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

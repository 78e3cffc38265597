package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class AutoipTest {
    AccessPointAgent device;
    apconfiguratorAutoip card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().autoIpPanel;
        Device.open("Auto IP - WLAN1 & VLAN");
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() {
        assertEquals(false, card.enableBox.isSelected());
        assertEquals("10", card.meshPrefixField.getText());
        assertEquals("172", card.vlanPrefixField.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFlagAndThePrefixes() throws Exception {
        // A ticked box is expected to go out as enable(1), and each prefix as the plain text
        // typed.
        card.enableBox.setSelected(true);
        card.meshPrefixField.setText("11");
        card.vlanPrefixField.setText("192");
        Device.click(card.saveButton);
        assertEquals("enable(1)", device.value("2.33.1.0"));
        assertEquals("11", device.value("2.33.2.0"));
        assertEquals("192", device.value("2.33.3.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aPrefixAbove255IsRefusedWithoutASet() throws Exception {
        int sets = device.sets;
        // 256 is one past the largest prefix accepted, so the save makes no set and shows exactly
        // one refusal dialog.
        card.vlanPrefixField.setText("256");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

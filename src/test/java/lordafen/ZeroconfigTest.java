package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class ZeroconfigTest {
    AccessPointAgent device;
    apconfiguratorZeroconfig card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().zeroConfigPanel;
        Device.open("Zero Config");
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() {
        assertEquals(true, card.enableZeroConfig.isSelected());
        assertEquals(true, card.handleClientProxy.isSelected());
        assertEquals("8080", card.proxyPort.getText());
        assertEquals(false, card.handleStaticIp.isSelected());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFourValues() throws Exception {
        card.enableZeroConfig.setSelected(false);
        card.proxyPort.setText("3128");
        card.handleStaticIp.setSelected(true);
        Device.click(card.saveButton);
        assertEquals("disable(2)", device.value("2.29.1.0"));
        // handleClientProxy stays checked as loaded, so it is still written, as enable(1).
        assertEquals("enable(1)", device.value("2.29.2.0"));
        assertEquals("3128", device.value("2.29.3.0"));
        assertEquals("enable(1)", device.value("2.29.4.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aPortBelow1000IsRefusedOnceWithoutASet() throws Exception {
        int sets = device.sets;
        // 999 is refused with exactly one dialog and no write.
        card.proxyPort.setText("999");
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

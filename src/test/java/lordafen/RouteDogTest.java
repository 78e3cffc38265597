package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class RouteDogTest {
    AccessPointAgent device;
    apconfiguratorRouteDog card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().routeDogPanel;
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() throws Exception {
        // The interval is put before opening, so the 45 in the field proves the card reads the
        // agent when it is shown.
        device.put("2.36.3.0", "45");
        Device.open("Route Watch Dog");
        assertEquals(true, card.enableCheck.isSelected());
        assertEquals("MeshRescue", card.ssidField.getText());
        assertEquals("45", card.intervalField.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFieldsAndAnEmptyIntervalAs30() throws Exception {
        Device.open("Route Watch Dog");
        card.enableCheck.setSelected(false);
        card.ssidField.setText("Fallback");
        // An empty interval is not refused. The save writes 30 in its place, next to disable(2)
        // for the cleared check box.
        card.intervalField.setText("");
        Device.click(card.saveButton);
        assertEquals("disable(2)", device.value("2.36.1.0"));
        assertEquals("Fallback", device.value("2.36.2.0"));
        assertEquals("30", device.value("2.36.3.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void anIntervalOutOfRangeIsRefusedWithoutASet() throws Exception {
        Device.open("Route Watch Dog");
        int sets = device.sets;
        // An interval of 5 is out of range. The refusal shows one dialog, sends no set and still
        // sets the status to Save.. Failed!.
        card.intervalField.setText("5");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
        assertEquals("Save.. Failed!", Device.status());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("Route Watch Dog");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

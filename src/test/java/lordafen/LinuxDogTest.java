/*
 * Tests the Linux Watch Dog card: its enable flag and interval load from the agent and save back.
 * An interval outside the accepted range makes the save fail with one dialog and no set.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class LinuxDogTest {
    AccessPointAgent device;
    apconfiguratorLinuxDog card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().linuxDogPanel;
        Device.open("Linux Watch Dog");
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() throws Exception {
        assertTrue(card.enableCheckBox.isSelected());
        assertEquals("30", card.intervalField.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesBothValues() throws Exception {
        // Clearing the box is expected to save as disable(2), and the new interval is written as
        // typed.
        card.enableCheckBox.setSelected(false);
        card.intervalField.setText("45");
        Device.click(card.saveButton);
        assertEquals("disable(2)", device.value("2.37.1.0"));
        assertEquals("45", device.value("2.37.2.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void anIntervalOutOfRangeIsRefusedWithoutASet() throws Exception {
        int sets = device.sets;
        // 45 saves in the test above while 5 is refused, so the accepted range starts above 5.
        card.intervalField.setText("5");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
        assertEquals("Save.. Failed!", Device.status());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

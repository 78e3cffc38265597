package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class AdvanceTest {
    AccessPointAgent device;
    apconfiguratorAdvanceTuning card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().advanceTuningPanel;
    }

    @Test
    public void showingTheCardLoadsTheSettingsAndTheCountriesOfTheRegion() throws Exception {
        device.put("2.38.18.0", "2");
        device.put("2.38.19.0", "250");
        device.put("2.38.20.0", "1");
        Device.open("Advance");
        assertEquals(4, card.countryBox.getItemCount());
        assertEquals("France", card.countryBox.getSelectedItem());
        assertEquals("16384", card.connectionLimit.getText());
        assertEquals("3600", card.synSentTimeout.getText());
        assertEquals("300", card.radio2Distance.getText());
        assertEquals(true, card.outdoorCheckBox.isSelected());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheSettingsAndTheCountryCode() throws Exception {
        Device.open("Advance");
        assertEquals("United States", card.countryBox.getSelectedItem());
        card.connectionLimit.setText("8192");
        card.radio1Distance.setText("2500");
        card.extendedChannelCheckBox.setSelected(true);
        // The combo changes on the event thread so its listeners finish before the click; Canada
        // is expected to go out as 124 at the key where 250 showed France.
        SwingUtilities.invokeAndWait(() -> card.countryBox.setSelectedItem("Canada"));
        Device.click(card.saveButton);
        assertEquals("Save.. OK!", Device.status());
        assertEquals("8192", device.value("2.38.1.0"));
        assertEquals("2500", device.value("2.38.14.0"));
        assertEquals("0", device.value("2.38.16.0"));
        assertEquals("124", device.value("2.38.19.0"));
        assertEquals("enable(1)", device.value("2.38.21.0"));
    }

    @Test
    public void aDistanceOutOfRangeIsRefusedWithoutASet() throws Exception {
        Device.open("Advance");
        // The count is taken after the load, so only the refused save could raise it; the refusal
        // must also show exactly one dialog.
        int sets = device.sets;
        card.radio1Distance.setText("50");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("Advance");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

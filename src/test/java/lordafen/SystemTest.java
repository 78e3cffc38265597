/*
 * Tests the system card. Loading fills the text fields and picks the mode from a numeric value,
 * and saving writes the fields and mode strings. A card switched to AP modes offers a two-item
 * mode list. Most tests use the frame's card opened by name. The AP test builds its own card from
 * Device.target() and the frame, then switches and loads it on the event thread.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class SystemTest {
    AccessPointAgent device;
    apconfiguratorSystem card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().systemPanel;
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() throws Exception {
        device.put("2.1.5.0", "555-0199");
        // A mode value of 3 is expected to select Client Relay.
        device.put("2.1.8.0", "3");
        Device.open("System");
        assertEquals("AP-Standin", card.nameField.getText());
        assertEquals("Lab bench", card.locationField.getText());
        assertEquals("Site admin", card.contactNameField.getText());
        assertEquals("555-0199", card.contactPhoneField.getText());
        assertEquals("1.3.6.1.4.1.14125.1", card.objectIdField.getText());
        assertEquals("Client Relay", card.modeComboBox.getSelectedItem());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFieldsAndTheModeToBeSet() throws Exception {
        Device.open("System");
        card.nameField.setText("AP-North");
        card.descriptionField.setText("Roof unit");
        SwingUtilities.invokeAndWait(() -> card.modeComboBox.setSelectedIndex(4));
        Device.click(card.saveButton);
        assertEquals("AP-North", device.value("2.1.1.0"));
        assertEquals("Roof unit", device.value("2.1.6.0"));
        assertEquals("layer2(5)", device.value("2.1.9.0"));
        assertEquals("gateway(1)", device.value("2.1.8.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void inApModesTheListHoldsApBridgeAndApRouter() throws Exception {
        // A separate card leaves the frame's card with its normal mode list for the other tests.
        apconfiguratorSystem apCard = new apconfiguratorSystem(Device.target(), Device.frame());
        device.put("2.1.8.0", "7");
        // useApModes runs before load so that the load selects among the two AP entries.
        SwingUtilities.invokeAndWait(() -> {
            apCard.useApModes();
            apCard.load();
        });
        assertEquals(2, apCard.modeComboBox.getItemCount());
        // Stored value 7 is expected to select the second of the two entries, AP Router.
        assertEquals("AP Router", apCard.modeComboBox.getSelectedItem());
        SwingUtilities.invokeAndWait(() -> apCard.modeComboBox.setSelectedIndex(0));
        Device.click(apCard.saveButton);
        // Index 0 in AP mode is expected to be written as apBridge(6).
        assertEquals("apBridge(6)", device.value("2.1.9.0"));
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("System");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

/*
 * Exercises the Login Parameters card: loading its sixteen values, each tick box enabling its own
 * field, saving the form, refusing a port below 1000 and hiding on cancel. Keys are seeded with
 * device.put before Device.open so the load reads them.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class CaptiveTest {
    AccessPointAgent device;
    apconfiguratorCaptive card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().captivePanel;
    }

    @Test
    public void showingTheCardLoadsTheSixteenValues() throws Exception {
        device.put("2.23.2.0", "http://portal.example.com");
        device.put("2.23.10.0", "1");
        Device.open("Login Parameters");
        assertEquals(true, card.webAuthCheckBox.isSelected());
        assertEquals("http://portal.example.com", card.redirectAddressField.getText());
        assertEquals("3600", card.sessionTimeoutField.getText());
        assertEquals(true, card.httpsAllowedCheckBox.isSelected());
        assertEquals("8443", card.httpsPortField.getText());
        assertEquals("English", card.languageField.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void eachBoxEnablesItsField() throws Exception {
        // With all four flags at 2 before the load, every dependent field starts disabled, which
        // is checked before any click.
        for (String flag : new String[] { "2.23.4.0", "2.23.8.0", "2.23.10.0", "2.23.12.0" })
            device.put(flag, "2");
        Device.open("Login Parameters");
        assertFalse(card.httpPortField.isEnabled() || card.httpsPortField.isEnabled()
                    || card.webSpacePortField.isEnabled() || card.externalLoginUrlField.isEnabled());
        // Device.click waits for the event queue, so each box's listener has run before the
        // enabled states are read.
        Device.click(card.httpAllowedCheckBox);
        Device.click(card.httpsAllowedCheckBox);
        Device.click(card.webSpaceAllowedCheckBox);
        Device.click(card.externalLoginCheckBox);
        assertTrue(card.httpPortField.isEnabled());
        assertTrue(card.httpsPortField.isEnabled());
        assertTrue(card.webSpacePortField.isEnabled());
        assertTrue(card.externalLoginUrlField.isEnabled());
    }

    @Test
    public void saveWritesTheFormAndThePortsOfTickedBoxes() throws Exception {
        Device.open("Login Parameters");
        // All edits run in one event-thread task, so the save starts only after every one of them.
        SwingUtilities.invokeAndWait(() -> {
            card.idleTimeoutField.setText("900");
            card.httpAllowedCheckBox.setSelected(true);
            card.httpPortField.setText("8000");
            card.webSpaceAllowedCheckBox.setSelected(false);
            // The web space box is cleared while its port is typed, so 8081 is expected to stay at
            // its key rather than 9000: only ticked boxes send their ports.
            card.webSpacePortField.setText("9000");
            card.oneXLoginCheckBox.setSelected(true);
        });
        Device.click(card.saveButton);
        assertEquals("900", device.value("2.23.6.0"));
        assertEquals("enable(1)", device.value("2.23.8.0"));
        assertEquals("8000", device.value("2.23.9.0"));
        assertEquals("disable(2)", device.value("2.23.12.0"));
        assertEquals("8081", device.value("2.23.13.0"));
        assertEquals("enable(1)", device.value("2.23.16.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aPortBelow1000IsRefusedWithoutASet() throws Exception {
        Device.open("Login Parameters");
        int sets = device.sets;
        // 443 is below the lowest accepted port of 1000, so the save stops before any set and
        // shows one dialog.
        card.httpsPortField.setText("443");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("Login Parameters");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

/*
 * Checks the syslog card's load, save and cancel paths against the agent, with each test opening
 * the card itself. On save the check boxes are written as enable(1) or disable(2) strings. An
 * emptied address field is written as an empty string rather than skipped.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class SyslogTest {
    AccessPointAgent device;
    apConfiguratorSyslog card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().syslogPanel;
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() throws Exception {
        // The seeded 1 is expected to tick the klog box; the other expected values come from what
        // the agent already holds.
        device.put("2.8.2.0", "1");
        Device.open("Syslog Server");
        assertEquals(true, card.enableSyslog.isSelected());
        assertEquals(true, card.klog.isSelected());
        assertEquals(true, card.enableRemoteSyslog.isSelected());
        assertEquals("192.168.1.10", card.remoteAddress.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFieldsToTheDevice() throws Exception {
        Device.open("Syslog Server");
        card.enableSyslog.setSelected(false);
        card.enableRemoteSyslog.setSelected(false);
        // An empty address must still reach the agent, as the last assertion checks.
        card.remoteAddress.setText("");
        Device.click(card.saveButton);
        assertEquals("disable(2)", device.value("2.8.1.0"));
        assertEquals("disable(2)", device.value("2.8.4.0"));
        assertEquals("", device.value("2.8.5.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("Syslog Server");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

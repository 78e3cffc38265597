package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class RebootTest {
    AccessPointAgent device;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
    }

    @Test
    public void aConfirmedRebootSendsTheCommandAndClosesTheProgram() throws Exception {
        // A new frame is built here, then shown and switched to the Reboot page on the event
        // thread. It is this frame that the confirmed reboot must leave undisplayable.
        apMainFrame frame = new apMainFrame(Device.target());
        SwingUtilities.invokeAndWait(() -> {
            frame.setVisible(true);
            frame.loadPage("Reboot");
        });
        Device.click(frame.rebootPanel.rebootButton);
        assertEquals(1, Device.dialogs().size());
        assertEquals("1", device.value("3.1.1.0"));
        assertFalse(frame.isDisplayable());
    }

    @Test
    public void answeringNoSendsNothing() throws Exception {
        apconfiguratorReboot card = Device.frame().rebootPanel;
        Device.open("Reboot");
        // NO_OPTION makes the confirmation answer No, so the single dialog ends the action with
        // the set count unchanged.
        Device.answer = JOptionPane.NO_OPTION;
        int sets = device.sets;
        Device.click(card.rebootButton);
        assertEquals(1, Device.dialogs().size());
        assertEquals(sets, device.sets);
        assertTrue(card.isVisible());
    }

    @Test
    public void backHidesTheCard() throws Exception {
        apconfiguratorReboot card = Device.frame().rebootPanel;
        Device.open("Reboot");
        Device.click(card.backButton);
        assertFalse(card.isVisible());
    }
}

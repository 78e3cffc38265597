package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class ResetTest {
    AccessPointAgent device;
    apconfiguratorReset card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().resetPanel;
        Device.open("Reset");
    }

    @Test
    public void aConfirmedResetSendsTheCommand() throws Exception {
        Device.click(card.resetButton);
        assertEquals(1, Device.dialogs().size());
        assertEquals("1", device.value("3.2.1.0"));
        assertEquals("Save.. OK!", Device.status());
        assertFalse(card.isVisible());
    }

    @Test
    public void answeringNoSendsNothing() throws Exception {
        Device.answer = JOptionPane.NO_OPTION;
        // Reading the set count before the click lets the test prove that answering No to the one
        // confirmation sends nothing.
        int sets = device.sets;
        Device.click(card.resetButton);
        assertEquals(1, Device.dialogs().size());
        assertEquals(sets, device.sets);
        assertTrue(card.isVisible());
    }

    @Test
    public void backHidesTheCard() throws Exception {
        Device.click(card.backButton);
        assertFalse(card.isVisible());
    }
}

/*
 * Checks the SSHD card. Loading shows the agent's service flag and port, saving writes the check
 * box and port back, cancel hides the card, and a port of zero is refused. setUp does not open the
 * card, so each test calls Device.open itself, after any values it seeds.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class SshdTest {
    AccessPointAgent device;
    apconfiguratorSshd card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().sshdPanel;
    }

    @Test
    public void showingTheCardLoadsTheServiceAndItsPort() throws Exception {
        // Seeded before opening so the load picks up 2222.
        device.put("2.39.2.0", "2222");
        Device.open("SSHD");
        assertTrue(card.enableCheckBox.isSelected());
        assertEquals("2222", card.portField.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheServiceAndItsPort() throws Exception {
        Device.open("SSHD");
        card.enableCheckBox.setSelected(false);
        card.portField.setText("2022");
        Device.click(card.saveButton);
        // An unticked box is expected to be written as disable(2).
        assertEquals("disable(2)", device.value("2.39.1.0"));
        assertEquals("2022", device.value("2.39.2.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("SSHD");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }

    @Test
    public void portZeroIsRefusedWithoutASet() throws Exception {
        Device.open("SSHD");
        // Counter taken after opening, so only the save click can change it.
        int sets = device.sets;
        card.portField.setText("0");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }
}

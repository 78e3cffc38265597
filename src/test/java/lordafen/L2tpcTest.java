/*
 * Tests the L2TP Client card. Loading fills the enable box, server, user and secret fields from
 * the agent, and saving writes them back. A secret whose confirmation differs is refused before
 * any set.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class L2tpcTest {
    AccessPointAgent device;
    apconfiguratorL2tpc card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().l2tpcPanel;
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() throws Exception {
        // The flag is put before opening because the card reads it during load; with value 1 the
        // box shows selected.
        device.put("2.32.1.0", "1");
        Device.open("L2TP Client");
        assertEquals(true, card.enableCheckBox.isSelected());
        assertEquals("192.168.1.200", card.lnsField.getText());
        assertEquals("meshuser", card.usernameField.getText());
        // The confirm field is loaded with the same secret as the secret field, which is why a
        // later mismatch test needs only one edit.
        assertEquals("l2tpsecret", new String(card.confirmField.getPassword()));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFieldsToTheDevice() throws Exception {
        Device.open("L2TP Client");
        card.enableCheckBox.setSelected(true);
        card.lnsField.setText("lns.example.net");
        card.secretField.setText("newsecret");
        card.confirmField.setText("newsecret");
        Device.click(card.saveButton);
        assertEquals("enable(1)", device.value("2.32.1.0"));
        assertEquals("lns.example.net", device.value("2.32.2.0"));
        assertEquals("newsecret", device.value("2.32.4.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void anUnconfirmedSecretIsRefusedWithoutASet() throws Exception {
        Device.open("L2TP Client");
        int sets = device.sets;
        // Only the secret changes, so the confirm field still holds l2tpsecret from the load, and
        // the two differ.
        card.secretField.setText("newsecret");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("L2TP Client");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

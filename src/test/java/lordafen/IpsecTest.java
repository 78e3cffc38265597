/*
 * Tests the IP Sec card. Loading shows the fields that belong to the selected type, and saving
 * writes the type's values plus empty addresses as zeros. An invalid netmask stops the save before
 * any set. setUp does not open the card, so each test opens it itself before touching fields.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class IpsecTest {
    AccessPointAgent device;
    apconfiguratorIpsec card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().ipsecPanel;
    }

    @Test
    public void showingTheCardLoadsTheValuesAndTheTypeShowsItsFields() throws Exception {
        Device.open("IP Sec");
        assertFalse(card.enableCheckBox.isSelected());
        assertEquals(2, card.typeCombo.getSelectedIndex());
        assertEquals("203.0.113.7", card.remoteIpField.getText());
        assertEquals("255.255.255.0", card.remoteNetmaskField.getText());
        assertEquals("presharedkey", card.pskField.getText());
        // Loaded type index 2 shows the pre-shared key field. Switching to index 1 swaps it for
        // the local RSA key field and keeps the certificate password hidden.
        assertTrue(card.pskField.isVisible());
        assertEquals("Load.. OK!", Device.status());
        SwingUtilities.invokeAndWait(() -> card.typeCombo.setSelectedIndex(1));
        assertTrue(card.localRsaKeyField.isVisible());
        assertFalse(card.pskField.isVisible() || card.localCertPasswordField.isVisible());
    }

    @Test
    public void saveWritesTheColumnsOfTheTypeAndEmptyAddressesAsZeros() throws Exception {
        Device.open("IP Sec");
        // All edits run in one event-thread task, so the type change has taken effect before the
        // certificate password is typed and saved.
        SwingUtilities.invokeAndWait(() -> {
            card.enableCheckBox.setSelected(true);
            card.typeCombo.setSelectedIndex(0);
            card.localCertPasswordField.setText("certpw");
            card.remoteSubnetField.setText("");
            card.remoteNetmaskField.setText("");
        });
        Device.click(card.saveButton);
        assertEquals("enable(1)", device.value("2.31.1.0"));
        assertEquals("x509(1)", device.value("2.31.2.0"));
        assertEquals("certpw", device.value("2.31.8.0"));
        assertEquals("0.0.0.0", device.value("2.31.6.0"));
        assertEquals("0.0.0.0", device.value("2.31.7.0"));
        // The pre-shared key still reads its loaded value after saving under type 0.
        assertEquals("presharedkey", device.value("2.31.11.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aWrongNetmaskIsRefusedWithoutASet() throws Exception {
        Device.open("IP Sec");
        int sets = device.sets;
        // Three octets instead of four make this netmask invalid.
        card.remoteNetmaskField.setText("255.255.0");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
        assertEquals("Save.. Failed!", Device.status());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("IP Sec");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

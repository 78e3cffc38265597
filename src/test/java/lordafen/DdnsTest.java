/*
 * Covers the DDNS card: loading the flag, provider, user and host names, saving with a confirmed
 * password, the Back button, and refusing an unconfirmed password. The main frame is kept so Back
 * can be checked against its WAN type card.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GridBagLayout;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class DdnsTest {
    AccessPointAgent device;
    apMainFrame frame;
    apconfiguratorDdns card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        frame = Device.frame();
        card = frame.ddnsPanel;
    }

    @Test
    public void showingTheCardLoadsTheDeviceValues() throws Exception {
        device.put("2.28.1.0", "1");
        // The provider value 4 is expected to select zoneedit.
        device.put("2.28.2.0", "4");
        Device.open("DDNS");
        assertTrue(card.enableBox.isSelected());
        assertEquals("zoneedit", card.providerBox.getSelectedItem());
        assertEquals("ddnsuser", card.usernameField.getText());
        assertEquals("ap.example.net", card.hostnameField.getText());
        assertEquals("Load.. OK!", Device.status());
        // Each field must sit on the same grid row as its label in the form's GridBagLayout,
        // keeping labels and fields paired.
        GridBagLayout layout = (GridBagLayout) card.formPanel.getLayout();
        assertEquals(layout.getConstraints(card.usernameField).gridy, layout.getConstraints(card.usernameLabel).gridy);
        assertEquals(layout.getConstraints(card.hostnameField).gridy, layout.getConstraints(card.hostnameLabel).gridy);
    }

    @Test
    public void saveWritesTheFieldsWithTheConfirmedPassword() throws Exception {
        Device.open("DDNS");
        card.enableBox.setSelected(true);
        // Index 4 is expected to go out as tzo(5), the written number one above the combo index.
        SwingUtilities.invokeAndWait(() -> card.providerBox.setSelectedIndex(4));
        card.hostnameField.setText("roof.example.net");
        // Both password fields get the same text, so the save writes it.
        card.passwordField.setText("newpass");
        card.confirmPasswordField.setText("newpass");
        Device.click(card.saveButton);
        assertEquals("enable(1)", device.value("2.28.1.0"));
        assertEquals("tzo(5)", device.value("2.28.2.0"));
        assertEquals("roof.example.net", device.value("2.28.4.0"));
        assertEquals("newpass", device.value("2.28.5.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void backOpensWanType() throws Exception {
        Device.open("DDNS");
        Device.click(card.backButton);
        assertTrue(frame.wanIfacePanel.isShowing());
    }

    @Test
    public void anUnconfirmedPasswordIsRefusedWithoutASet() throws Exception {
        Device.open("DDNS");
        int sets = device.sets;
        // Only the confirmation changes, so it no longer matches the password field; the save is
        // refused with one dialog and no set.
        card.confirmPasswordField.setText("other");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }
}

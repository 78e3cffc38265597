/*
 * Exercises the WAN Type card and the PPPoE card it owns. The radio selected on load follows the
 * type value at 2.6.1.1.3.0, and the save button acts on the selected radio. DHCP writes the type
 * at once, Static opens a form whose own save writes address, mask and type, and PPPoE opens the
 * PPPoE card, whose save writes its settings and the type. configurePppoe takes the later tests
 * down that last path, and refused input is proved by an unchanged set count and a single dialog.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

/** The WAN Type card and its PPPoE card. */
public class WanIfaceTest {
    AccessPointAgent device;
    apMainFrame frame;
    apconfiguratorWanIface card;
    apconfiguratorPppoe pppoe;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        frame = Device.frame();
        card = frame.wanIfacePanel;
        pppoe = card.pppoePanel;
    }

    /**
     * With PPPoE selected the save button reads Configure and opens the PPPoE card instead of
     * writing, so the tests that follow find that card showing with its fields loaded.
     */
    void configurePppoe() throws Exception {
        Device.open("WAN Type");
        Device.click(card.pppoeRadio);
        Device.click(card.saveButton);
    }

    @Test
    public void showingTheCardSelectsTheDeviceType() throws Exception {
        // Type value 3 is loaded as the PPPoE radio, and the same column reads back later as
        // pppoe(3).
        device.put("2.6.1.1.3.0", "3");
        Device.open("WAN Type");
        assertTrue(card.pppoeRadio.isSelected());
        assertEquals("Configure", card.saveButton.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void dhcpAndSaveSetsTheType() throws Exception {
        Device.open("WAN Type");
        Device.click(card.dhcpRadio);
        Device.click(card.saveButton);
        // The type reads back as label and number, so the written 2 shows as dhcp(2).
        assertEquals("dhcp(2)", device.value("2.6.1.1.3.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theStaticFormLoadsAndSavesTheAddress() throws Exception {
        // Type 2 loads the DHCP radio, so Static is clicked before save; the static form then
        // fills from the address and mask the agent holds.
        device.put("2.6.1.1.3.0", "2");
        Device.open("WAN Type");
        Device.click(card.staticRadio);
        Device.click(card.saveButton);
        assertTrue(card.staticPanel.isShowing());
        assertEquals("192.168.1.2", card.ipAddressField.getText());
        assertEquals("255.255.255.0", card.netmaskField.getText());
        card.ipAddressField.setText("10.1.1.2");
        card.netmaskField.setText("255.255.0.0");
        Device.click(card.saveStaticButton);
        assertEquals("static(1)", device.value("2.6.1.1.3.0"));
        assertEquals("10.1.1.2", device.value("2.6.1.1.4.0"));
        assertEquals("255.255.0.0", device.value("2.6.1.1.5.0"));
        assertEquals("Save.. OK!", Device.status());
        // The type panel showing again means the static form closed back to the radios after the
        // save.
        assertTrue(card.typePanel.isVisible());
    }

    @Test
    public void aWrongStaticAddressIsRefusedWithoutASet() throws Exception {
        Device.open("WAN Type");
        // The set count is read once the static form is open; 255.255.0 has only three parts and
        // is refused with one dialog.
        Device.click(card.saveButton);
        int sets = device.sets;
        card.netmaskField.setText("255.255.0");
        Device.click(card.saveStaticButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void thePppoeCardLoadsAndSavesThenSetsTheType() throws Exception {
        configurePppoe();
        assertTrue(pppoe.isShowing());
        // The PPPoE card loads from the agent with the enable box clear and the user dsluser.
        assertFalse(pppoe.enablePppoeBox.isSelected());
        assertEquals("dsluser", pppoe.usernameField.getText());
        pppoe.enablePppoeBox.setSelected(true);
        pppoe.usernameField.setText("isp-user");
        pppoe.passwordField.setText("secret");
        pppoe.confirmPasswordField.setText("secret");
        // One save writes enable, user and password under 2.20, sets the type column to pppoe(3)
        // and hides the PPPoE card.
        Device.click(pppoe.saveButton);
        assertEquals("enable(1)", device.value("2.20.1.0"));
        assertEquals("isp-user", device.value("2.20.2.0"));
        assertEquals("secret", device.value("2.20.3.0"));
        assertEquals("pppoe(3)", device.value("2.6.1.1.3.0"));
        assertEquals("Save.. OK!", Device.status());
        assertFalse(pppoe.isVisible());
    }

    @Test
    public void pppoeBackHidesTheCardWithoutASet() throws Exception {
        configurePppoe();
        int sets = device.sets;
        Device.click(pppoe.backButton);
        assertFalse(pppoe.isVisible());
        assertEquals(sets, device.sets);
    }

    @Test
    public void anUnconfirmedPppoePasswordIsRefusedWithoutASet() throws Exception {
        configurePppoe();
        int sets = device.sets;
        // A confirmation that differs from the password is refused with one dialog, and nothing is
        // written.
        pppoe.confirmPasswordField.setText("other");
        Device.click(pppoe.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void theButtonsOpenTheirCardsAndCloseHidesTheCard() throws Exception {
        // The card is opened again before each click, so every button is tried from a showing WAN
        // Type card.
        Device.open("WAN Type");
        Device.click(card.networkButton);
        assertTrue(frame.networkPanel.isShowing());
        Device.open("WAN Type");
        Device.click(card.ddnsButton);
        assertTrue(frame.ddnsPanel.isShowing());
        Device.open("WAN Type");
        Device.click(card.addVlanButton);
        assertTrue(frame.vlanTagPanel.isShowing());
        Device.open("WAN Type");
        Device.click(card.closeButton);
        assertFalse(card.isVisible());
    }
}

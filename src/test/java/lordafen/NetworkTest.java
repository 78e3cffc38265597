/*
 * Drives the Network card of an apMainFrame against the AccessPointAgent from Device.agent(),
 * addressing agent cells by paths under its subtree. Each test opens the card with Device.open,
 * edits fields or clicks buttons, then checks the fields, device.value, Device.status or
 * Device.dialogs. Apart from the secondary DNS, which the first test puts itself, the loaded
 * values must already be held by the agent.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import com.adventnet.snmp.beans.SnmpTarget;

import standin.AccessPointAgent;

public class NetworkTest {
    AccessPointAgent device;
    apMainFrame frame;
    apconfiguratorNetwork card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        frame = Device.frame();
        card = frame.networkPanel;
    }

    @Test
    public void showingTheCardLoadsTheDnsAndTheGateway() throws Exception {
        device.put("2.7.2.0", "9.9.9.9");
        Device.open("Network");
        assertEquals("192.168.1.1", card.primaryDnsField.getText());
        assertEquals("9.9.9.9", card.secondaryDnsField.getText());
        assertEquals("example.lan", card.domainField.getText());
        assertEquals("192.168.1.1", card.gatewayField.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheDnsAndTheGateway() throws Exception {
        Device.open("Network");
        card.secondaryDnsField.setText("1.1.1.1");
        card.domainField.setText("mesh.lan");
        card.gatewayField.setText("192.168.1.254");
        Device.click(card.saveButton);
        assertEquals("1.1.1.1", device.value("2.7.2.0"));
        assertEquals("mesh.lan", device.value("2.7.3.0"));
        // The gateway is not a scalar: it is stored in row 0 of the 2.6.1 table, which is why
        // emptying that table makes the save fail in the next test.
        assertEquals("192.168.1.254", device.value("2.6.1.1.7.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aRefusedGatewayIsAFailedSave() throws Exception {
        Device.open("Network");
        // With no interface rows the device refuses the gateway (row 0) as a new row at a wrong index.
        SnmpTarget admin = Device.target();
        // The same row-0 cell is set again and again until rowCount reports the table empty, so
        // each set is expected to take one row away.
        while (device.rowCount("2.6.1") > 0) {
            admin.setObjectID("." + AccessPointAgent.SUBTREE + ".2.6.1.1.11.0");
            admin.snmpSet("6");
        }
        card.gatewayField.setText("192.168.1.254");
        Device.click(card.saveButton);
        assertEquals("Save.. Failed!", Device.status());
    }

    @Test
    public void backOpensWanTypeOrHidesTheCardWhenWanIsHidden() throws Exception {
        Device.open("Network");
        Device.click(card.backButton);
        assertTrue(frame.wanIfacePanel.isShowing());
        // A separate card on the same target and frame is built so hideWAN can be applied to it on
        // the event thread, after which its back button reads Cancel and hides the card instead of
        // opening the WAN type panel.
        apconfiguratorNetwork relayCard = new apconfiguratorNetwork(Device.target(), frame);
        SwingUtilities.invokeAndWait(relayCard::hideWAN);
        assertEquals("Cancel", relayCard.backButton.getText());
        Device.click(relayCard.backButton);
        assertFalse(relayCard.isVisible());
    }

    @Test
    public void aWrongDnsIsRefusedWithoutASet() throws Exception {
        Device.open("Network");
        // The set count is taken before the click, so an unchanged count proves the check stopped
        // the save. "192.168.1" has only three parts and is refused with one dialog.
        int sets = device.sets;
        card.primaryDnsField.setText("192.168.1");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }
}

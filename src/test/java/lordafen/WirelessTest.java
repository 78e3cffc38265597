package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class WirelessTest {
    AccessPointAgent device;
    apconfiguratorWireless card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().wirelessPanel;
        card.setKeyNo(-1); // no key chosen yet, as after the program starts
    }

    /** Shows the card and waits for its background load to end. */
    void open() throws Exception {
        Device.open("WLAN2");
        // The match is on each thread's own class, so only Thread subclasses nested in
        // apconfiguratorWireless count, not Runnables handed to a plain Thread; after ten seconds
        // the loop stops waiting instead of hanging the test.
        long deadline = System.currentTimeMillis() + 10000;
        while (Thread.getAllStackTraces().keySet().stream()
               .anyMatch(t -> t.isAlive() && t.getClass().getName().startsWith("lordafen.apconfiguratorWireless$"))
               && System.currentTimeMillis() < deadline)
            Thread.sleep(20);
        Device.flush();
    }

    static <T extends Window> T showing(Class<T> type) throws Exception {
        // The first showing window of the class is returned, polled every 20 ms; after five
        // seconds the test fails with an AssertionError naming the class.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    @Test
    public void showingTheCardLoadsTheRadioRow() throws Exception {
        open();
        assertEquals("802.11g", card.bandChoice.getSelectedItem());
        assertEquals("AP-Standin", card.essidField.getText());
        assertEquals("6: 2.437GHz", card.frequencyChoice.getSelectedItem());
        assertEquals("02:00:00:00:02:00", card.macValue.getText());
        assertEquals("18", card.currentTxPowerValue.getText());
        assertEquals("Open", card.securityChoice.getSelectedItem());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void bandAndSecurityChangesRebuildTheChoices() throws Exception {
        open();
        // Both changes run in one invokeAndWait, so their listeners have finished before the
        // checks: 802.11a lists 14 frequencies with 36: 5.18GHz second and 6 Mbps second among the
        // rates, and WEP swaps the key field for the key button and disables the encryption type.
        SwingUtilities.invokeAndWait(() -> {
            card.bandChoice.setSelectedItem("802.11a");
            card.securityChoice.setSelectedItem("WEP");
        });
        assertEquals("36: 5.18GHz", card.frequencyChoice.getItemAt(1));
        assertEquals(14, card.frequencyChoice.getItemCount());
        assertEquals("6 Mbps", card.dataRateChoice.getItemAt(1));
        assertTrue(card.selectKeyButton.isVisible());
        assertFalse(card.encryptionKeyField.isVisible());
        assertFalse(card.encryptionTypeChoice.isEnabled());
    }

    @Test
    public void saveWritesTheRadioRowAndKeepsTheKeyNumberWhenNoneIsChosen() throws Exception {
        // Column 12 set to 2 loads WEP, which a later test reads back as wep(2); column 15 set to
        // 2 must come back unchanged, because no key number was chosen.
        device.put("2.3.1.1.12.1", "2");
        device.put("2.3.1.1.15.1", "2");
        open();
        card.essidField.setText("Lab AP");
        card.beaconIntervalField.setText("200");
        SwingUtilities.invokeAndWait(() -> {
            card.frequencyChoice.setSelectedItem("11: 2.462GHz");
            card.dataRateChoice.setSelectedItem("54 Mbps");
            card.txPowerChoice.setSelectedItem("20");
            card.broadcastSsidBox.setSelected(false);
        });
        Device.click(card.saveButton);
        // The written values are the ESSID, channel 11 without its frequency text, broadcast off
        // as disable(2), beacon 200, rate 54 without Mbps and power 20, in columns 9, 10, 16, 17,
        // 21 and 26 of row 1.
        assertEquals("Lab AP", device.value("2.3.1.1.9.1"));
        assertEquals("11", device.value("2.3.1.1.10.1"));
        assertEquals("disable(2)", device.value("2.3.1.1.16.1"));
        assertEquals("200", device.value("2.3.1.1.17.1"));
        assertEquals("54", device.value("2.3.1.1.21.1"));
        assertEquals("20", device.value("2.3.1.1.26.1"));
        assertEquals("2", device.value("2.3.1.1.15.1"));
        assertEquals("0123456789", device.value("2.45.4.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void theKeyChosenInTheDialogIsSavedAmongTheRadiosKeys() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> card.securityChoice.setSelectedItem("WEP"));
        // The click is queued with invokeLater so the test thread stays free to look for the
        // dialog; invokeAndWait would not return until the click's handler had finished.
        SwingUtilities.invokeLater(card.selectKeyButton::doClick);
        staticKeySelectionDialog dialog = showing(staticKeySelectionDialog.class);
        // The key fields may still be empty when the dialog first shows, so the test polls for up
        // to two seconds, 100 tries of 20 ms, until key1Field holds text.
        for (int i = 0; i < 100 && dialog.key1Field.getText().isEmpty(); i++)
            Thread.sleep(20);
        assertEquals("6677889900", dialog.key1Field.getText());
        SwingUtilities.invokeAndWait(() -> {
            dialog.key1Radio.setSelected(true);
            dialog.key1Field.setText("aabbccddee");
            dialog.okButton.doClick();
        });
        Device.flush();
        assertFalse(dialog.isVisible());
        Device.click(card.saveButton);
        assertEquals("aabbccddee", device.value("2.45.6.0"));
        assertEquals("1122334455", device.value("2.45.2.0"));
        assertEquals("1", device.value("2.3.1.1.15.1"));
        assertEquals("wep(2)", device.value("2.3.1.1.12.1"));
    }

    @Test
    public void aSaveTheDeviceDoesNotAnswerReportsOnlyTheFailure() throws Exception {
        open();
        // The community is restored in finally, so a click that throws cannot leave later tests
        // using the wrong one.
        card.snmpTarget.setCommunity("wrong");
        try {
            Device.click(card.saveButton);
        } finally {
            card.snmpTarget.setCommunity("public");
        }
        assertEquals("Save.. Failed!", Device.status());
    }

    @Test
    public void anOddFragmentationThresholdIsRefusedWithoutASet() throws Exception {
        open();
        int sets = device.sets;
        // 2345 is odd, so the save is refused before any write, with exactly this one message.
        card.fragmentationField.setText("2345");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals("[Fragment Threshold should be an even number!]", Device.dialogs().toString());
    }

    @Test
    public void theLookupTableButtonOpensTheTableAndCancelHidesTheCard() throws Exception {
        open();
        Device.click(card.lookupTableButton);
        apconfiguratorWirelessLookupTable table = showing(apconfiguratorWirelessLookupTable.class);
        // The table text depends on the card's band: here it contains 13 dBm @ 54 Mbps, while the
        // WLAN1 card's table starts with 18 dBm.
        assertTrue(table.fccText.getText().contains("13 dBm @ 54 Mbps"));
        Device.click(table.closeButton);
        assertFalse(table.isVisible());
        table.dispose();
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class Wlan1Test {
    AccessPointAgent device;
    apconfiguratorWlan0 card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().wlan1Panel;
    }

    /**
     * The sleep sits in the loop's update part, so every pass checks the windows before waiting 50
     * ms; after five seconds the test fails.
     */
    static <T extends Window> T shown(Class<T> type) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void showingTheCardLoadsTheRadioWithTheChannelListOfTheDevice() throws Exception {
        // With channel 149 stored, the card lists 14 channels of that band and selects 149:
        // 5.745GHz, which shows the list follows the agent's channel.
        device.put("2.3.1.1.10.0", "149");
        Device.open("WLAN1");
        assertEquals(14, card.channelCombo.getItemCount());
        assertEquals("149: 5.745GHz", card.channelCombo.getSelectedItem());
        assertEquals("MeshBackbone", card.essidField.getText());
        assertEquals("02:00:00:00:01:00", card.macValueLabel.getText());
        assertEquals("WEP", card.securityCombo.getSelectedItem());
        assertEquals("54 Mbps", card.rateCombo.getSelectedItem());
        assertEquals("17", card.currentTxPowerValue.getText());
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void openSecurityDisablesSelectKey() throws Exception {
        Device.open("WLAN1");
        // Open disables the key button and AES enables it again; each change completes on the
        // event thread before its check.
        SwingUtilities.invokeAndWait(() -> card.securityCombo.setSelectedItem("Open"));
        assertFalse(card.selectKeyButton.isEnabled());
        SwingUtilities.invokeAndWait(() -> card.securityCombo.setSelectedItem("AES"));
        assertTrue(card.selectKeyButton.isEnabled());
    }

    @Test
    public void aPlainSaveKeepsTheKeyAndWritesTheRadioRow() throws Exception {
        Device.open("WLAN1");
        card.essidField.setText("Backbone2");
        SwingUtilities.invokeAndWait(() -> card.txPowerCombo.setSelectedItem("20"));
        Device.click(card.saveButton);
        assertEquals("Save.. OK!", Device.status());
        assertEquals("Backbone2", device.value("2.3.1.1.9.0"));
        assertEquals("20", device.value("2.3.1.1.26.0"));
        assertEquals("0", device.value("2.3.1.1.15.0"));
        assertEquals("0a1b2c3d4e", device.value("2.45.1.0"));
    }

    @Test
    public void withoutTheAth0InterfaceASaveWritesNothingAndReportsTheFailure() throws Exception {
        // Setting interface row 1 to ath9 leaves no ath0; the unchanged set count and ESSID prove
        // that nothing was written.
        device.put("2.6.1.1.2.1", "ath9");
        Device.open("WLAN1");
        int sets = device.sets;
        card.essidField.setText("Backbone2");
        Device.click(card.saveButton);
        assertEquals("Save.. Failed!", Device.status());
        assertEquals(sets, device.sets);
        assertEquals("MeshBackbone", device.value("2.3.1.1.9.0"));
    }

    @Test
    public void theChosenKeyIsSavedWithItsNumber() throws Exception {
        Device.open("WLAN1");
        // The click is queued with invokeLater so that shown can wait for the dialog; key2Field is
        // overwritten, so no wait for it to load is needed.
        SwingUtilities.invokeLater(card.selectKeyButton::doClick);
        staticKeySelectionDialog dialog = shown(staticKeySelectionDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            dialog.key2Radio.setSelected(true);
            dialog.key2Field.setText("00aa00bb00");
            dialog.okButton.doClick();
        });
        Device.click(card.saveButton);
        assertEquals("Save.. OK!", Device.status());
        // Key 2 writes the number 2 to column 15 and its text to 2.45.3.0.
        assertEquals("2", device.value("2.3.1.1.15.0"));
        assertEquals("00aa00bb00", device.value("2.45.3.0"));
    }

    @Test
    public void theLookupTableButtonShowsTheTableForTheBand() throws Exception {
        Device.open("WLAN1");
        Device.click(card.lookupTableButton);
        apconfiguratorWirelessLookupTable dialog = shown(apconfiguratorWirelessLookupTable.class);
        assertTrue(dialog.fccText.getText().startsWith("18 dBm"));
        Device.click(dialog.closeButton);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOddFragmentThresholdIsRefusedWithoutASet() throws Exception {
        Device.open("WLAN1");
        int sets = device.sets;
        // 2345 is odd and is refused with this single message, without a set.
        card.fragmentThresholdField.setText("2345");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals("[Fragment Threshold should be an even number!]", Device.dialogs().toString());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("WLAN1");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

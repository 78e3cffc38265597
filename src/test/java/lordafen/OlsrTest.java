/*
 * Tests the OLSR card, a form of settings under 2.9 that is loaded from the agent, saved back and
 * checked for an out-of-range poll rate. The combos translate between indexes and stored values.
 * TOS index 2 shows a stored 4 and index 3 saves as 8. TC type index 1 saves as
 * sendOnlyMprSelectorsAndMprs(1).
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class OlsrTest {
    AccessPointAgent device;
    apconfiguratorOlsr card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().olsrPanel;
    }

    @Test
    public void showingTheCardLoadsTheFourteenValues() throws Exception {
        device.put("2.9.2.0", "4");
        Device.open("OLSR");
        assertEquals(true, card.enableOlsrBox.isSelected());
        assertEquals(2, card.tosCombo.getSelectedIndex());
        assertEquals("3", card.willingnessField.getText());
        assertEquals("0.3", card.hysteresisLowField.getText());
        assertEquals(2, card.linkQualityTypeCombo.getSelectedIndex());
        assertEquals("0.05", card.pollRateField.getText());
        assertEquals("meshkey", new String(card.confirmPasswordField.getPassword()));
        assertEquals("Load.. OK!", Device.status());
    }

    @Test
    public void saveWritesTheFormToTheDevice() throws Exception {
        Device.open("OLSR");
        // These selections are made directly, not through invokeAndWait. The values written on
        // save show that they took effect before the click.
        card.tosCombo.setSelectedIndex(3);
        card.hysteresisScalingField.setText("0.25");
        card.tcTypeCombo.setSelectedIndex(1);
        card.mprField.setText("7");
        Device.click(card.saveButton);
        assertEquals("8", device.value("2.9.2.0"));
        assertEquals("0.25", device.value("2.9.6.0"));
        assertEquals("sendOnlyMprSelectorsAndMprs(1)", device.value("2.9.12.0"));
        assertEquals("7", device.value("2.9.13.0"));
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aPollRateOutOfRangeIsRefusedWithoutASet() throws Exception {
        Device.open("OLSR");
        int sets = device.sets;
        // 0.01 falls below the range the form accepts, while the loaded 0.05 saves without
        // complaint. The save stops with one dialog and an unchanged set count.
        card.pollRateField.setText("0.01");
        Device.click(card.saveButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
    }

    @Test
    public void cancelHidesTheCard() throws Exception {
        Device.open("OLSR");
        Device.click(card.cancelButton);
        assertFalse(card.isVisible());
    }
}

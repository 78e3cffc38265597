/*
 * Tests the QoS card, whose rule table under 2.19.10 holds, for each row, a protocol, port, size
 * limits, priority, comment and active state. act selects a row, chooses an action in actionBox (1
 * add, 2 edit, 3 delete) and presses expandButton. The combos show labels such as UDP, Both, Voice
 * or Video, while the agent stores enumerated forms such as udp(2), both(3), voice(3) and
 * video(2). One test runs add, edit and delete in sequence, so each step starts from the rows the
 * previous step left.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccessPointAgent;

public class QosTest {
    AccessPointAgent device;
    apconfiguratorQoS card;

    @Before
    public void setUp() throws Exception {
        device = Device.agent();
        card = Device.frame().qosPanel;
    }

    void act(int action, int row) throws Exception {
        Device.choose(card.qosTable, row, card.actionBox, action, card.expandButton);
    }

    @Test
    public void showingTheCardLoadsTheRulesAndRefreshReloadsThem() throws Exception {
        Device.open("QoS");
        assertEquals(2, card.qosTable.getRowCount());
        assertEquals("udp(2)", card.qosTable.getValueAt(0, 0));
        assertEquals("voice(3)", card.qosTable.getValueAt(0, 4));
        assertEquals("Load.. OK!", Device.status());
        // Column 3 of row 1 is the port, shown in the table's second column (index 1) after
        // refresh.
        device.put("2.19.10.1.3.1", "8554");
        Device.click(card.refreshButton);
        assertEquals("8554", card.qosTable.getValueAt(1, 1));
    }

    @Test
    public void addEditAndDeleteARule() throws Exception {
        Device.open("QoS");
        act(1, -1);
        SwingUtilities.invokeAndWait(() -> {
            card.protocolBox.setSelectedItem("Both");
            card.priorityBox.setSelectedItem("Video");
        });
        card.portField.setText("1935");
        card.minSizeField.setText("100");
        card.maxSizeField.setText("1400");
        card.commentField.setText("RTMP");
        Device.click(card.okButton);
        // Two rules already exist, so the new one takes index 2 and its cells end in .2.
        assertEquals(3, device.rowCount("2.19.10"));
        assertEquals("both(3)", device.value("2.19.10.1.2.2"));
        assertEquals("video(2)", device.value("2.19.10.1.6.2"));
        assertEquals(3, card.qosTable.getRowCount());

        act(2, 0);
        assertEquals("UDP", card.protocolBox.getSelectedItem());
        assertEquals("Voice", card.priorityBox.getSelectedItem());
        assertEquals("5060", card.portField.getText());
        card.portField.setText("5061");
        // The active label Disable is stored in column 8 as disable(2).
        SwingUtilities.invokeAndWait(() -> card.activeBox.setSelectedItem("Disable"));
        Device.click(card.okButton);
        assertEquals("5061", device.value("2.19.10.1.3.0"));
        assertEquals("disable(2)", device.value("2.19.10.1.8.0"));

        // Deleting row 1 moves the RTMP rule added above from index 2 to index 1, so its comment
        // is now read from 2.19.10.1.7.1.
        act(3, 1);
        assertEquals(2, device.rowCount("2.19.10"));
        assertEquals("RTMP", device.value("2.19.10.1.7.1"));
        assertEquals(2, card.qosTable.getRowCount());
        assertEquals("Save.. OK!", Device.status());
    }

    @Test
    public void aSizeOutOfRangeIsRefusedWithoutASetAndXClosesTheForm() throws Exception {
        Device.open("QoS");
        act(1, -1);
        int sets = device.sets;
        card.portField.setText("80");
        // A minimum size of 0 is out of range while the port is acceptable, so OK is refused with
        // one dialog and no set. closeButton then hides only the form, and the card stays visible.
        card.minSizeField.setText("0");
        card.maxSizeField.setText("1500");
        Device.click(card.okButton);
        assertEquals(sets, device.sets);
        assertEquals(1, Device.dialogs().size());
        Device.click(card.closeButton);
        assertFalse(card.editPanel.isVisible());
        assertTrue(card.isVisible());
    }
}

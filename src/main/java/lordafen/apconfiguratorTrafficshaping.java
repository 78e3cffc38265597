/*
 * A Swing panel that shows an SNMP agent's traffic-shaping settings, one enable flag and four
 * speeds, and writes edits back to the agent. The constructor builds the widgets through
 * buildLayout, which also registers the save, cancel and shown listeners on this panel.
 * loadSettings fills the fields from the agent with get and get-next requests, and refresh simply
 * calls it. save applies defaults and range checks, then hands the five strings to writeSettings.
 * Both paths set the shared SnmpTarget's object ID before each request and report the outcome
 * through status.
 */
package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import totalmeshnms.checkType;

public class apconfiguratorTrafficshaping extends JPanel {
    /**
     * Placed between the enterprise prefix ".1.3.6.1.4.1" and the "2.19.x.0" suffixes with no
     * separator added, so any dots needed between them must come from this constant.
     */
    final String oidHeader = apconfiguratorConstant.HEADER;
    Vector columnNames;
    GridBagLayout panelLayout;
    GridBagLayout formLayout;
    /**
     * Gets every outcome: the first argument is true for reads and false for writes, and the
     * second argument tells whether the read or write succeeded.
     */
    final interfaceStatus status;
    JButton cancelButton;
    JButton saveButton;
    JLabel titleLabel = new JLabel();
    JLabel wanUplinkLabel;
    JLabel userDownlinkLabel;
    JLabel userUplinkLabel;
    JLabel wanDownlinkLabel;
    JCheckBox enableBox;
    JTextField wanUplinkField;
    JTextField wanDownlinkField;
    JTextField userUplinkField;
    JTextField userDownlinkField;
    JPanel formPanel;
    JPanel buttonPanel;
    Vector rows;
    SnmpTableModel tableModel;
    /**
     * A single target serves all requests, so every read and write sets its object ID immediately
     * before the request.
     */
    SnmpTarget target;

    public apconfiguratorTrafficshaping(SnmpTarget target, interfaceStatus status) {
        panelLayout = new GridBagLayout();
        new SnmpTable();
        tableModel = new SnmpTableModel();
        rows = new Vector();
        columnNames = new Vector();
        formPanel = new JPanel();
        userDownlinkLabel = new JLabel();
        userUplinkLabel = new JLabel();
        wanDownlinkLabel = new JLabel();
        wanUplinkLabel = new JLabel();
        enableBox = new JCheckBox();
        userUplinkField = new JTextField();
        wanUplinkField = new JTextField();
        wanDownlinkField = new JTextField();
        userDownlinkField = new JTextField();
        formLayout = new GridBagLayout();
        buttonPanel = new JPanel();
        cancelButton = new JButton();
        saveButton = new JButton();
        this.status = status;
        this.target = target;
        // Layout exceptions are printed and not rethrown, so the panel can still be created even
        // if it is only partly laid out.
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadSettings() {
        String[] settings = new String[5];
        target.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidHeader).append("2.19.1.0").toString());
        settings[0] = target.snmpGet();
        // If any value cannot be read, failure is reported and every field keeps its current text.
        if (settings[0] == null) {
            status.setStatusMsg(true, false);
            return;
        }
        // the following values sit at the next OIDs in the agent's tree
        settings[1] = target.snmpGetNext();
        settings[2] = target.snmpGetNext();
        target.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidHeader).append("2.19.8.0").toString());
        settings[3] = target.snmpGet();
        settings[4] = target.snmpGetNext();
        // All five reads are checked before any field changes, so a partial read leaves the form
        // exactly as it was.
        if (settings[1] == null || settings[2] == null || settings[3] == null || settings[4] == null) {
            status.setStatusMsg(true, false);
            return;
        }
        // A value ending in "(1)" ticks the box, and any other value, such as one ending in "(2)",
        // clears it. This matches save, which writes "1" for ticked and "2" for cleared.
        enableBox.setSelected(settings[0].endsWith("(1)"));
        wanUplinkField.setText(settings[1]);
        wanDownlinkField.setText(settings[2]);
        userUplinkField.setText(settings[3]);
        userDownlinkField.setText(settings[4]);
        status.setStatusMsg(true, true);
    }

    /**
     * Only hides the panel. The field contents stay as they are and nothing is written to the
     * agent.
     */
    final void close() {
        setVisible(false);
    }

    final void save() {
        String[] settings = new String[5];
        // The agent encodes enabled as 1 and disabled as 2, not as 1 and 0.
        settings[0] = enableBox.isSelected() ? "1" : "2";
        settings[1] = wanUplinkField.getText();
        settings[2] = wanDownlinkField.getText();
        settings[3] = userUplinkField.getText();
        settings[4] = userDownlinkField.getText();
        // empty fields fall back to default speeds
        if (settings[1].equals(""))
            settings[1] = "100";
        if (settings[2].equals(""))
            settings[2] = "100";
        if (settings[3].equals(""))
            settings[3] = "256";
        if (settings[4].equals(""))
            settings[4] = "256";
        checkType checker = new checkType();
        // A value outside its range returns before anything is written. WAN speeds must be 5 to
        // 100 (Mbps) and user speeds 32 to 65535 (kbps). The defaults of 100 and 256 fall inside
        // these ranges, so an empty field always passes. A field holding only spaces is not equal
        // to "" and therefore goes to the checker unchanged.
        if (!checker.checkIntRange(settings[1], 5, 100))
            return;
        if (!checker.checkIntRange(settings[2], 5, 100))
            return;
        if (!checker.checkIntRange(settings[3], 32, 65535))
            return;
        if (!checker.checkIntRange(settings[4], 32, 65535))
            return;
        // Reached only when all four speeds pass their range checks.
        writeSettings(settings);
    }

    /**
     * The form grid has the checkbox in row 0 spanning both columns, rows 1 to 4 holding a label
     * in column 0 and its field in column 1, and the button panel in row 5 spanning both columns.
     */
    final void buildLayout() throws Exception {
        formPanel.setLayout(formLayout);
        userDownlinkLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        userDownlinkLabel.setText("User Downlink Speed (kbps)");
        userUplinkLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        userUplinkLabel.setText("User Uplink Speed (kbps)");
        wanDownlinkLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        wanDownlinkLabel.setText("WAN Downlink Speed (Mbps)");
        wanUplinkLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        wanUplinkLabel.setText("WAN Uplink Speed (Mbps)");
        enableBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        enableBox.setText("Enable Traffic Shaping Service");
        wanUplinkField.setBorder(BorderFactory.createLoweredBevelBorder());
        wanUplinkField.setText("");
        wanDownlinkField.setBorder(BorderFactory.createLoweredBevelBorder());
        wanDownlinkField.setText("");
        userUplinkField.setBorder(BorderFactory.createLoweredBevelBorder());
        userUplinkField.setText("");
        userDownlinkField.setBorder(BorderFactory.createLoweredBevelBorder());
        userDownlinkField.setText("");
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new TrafficshapingCancelListener(this));
        saveButton.setText("Save Changes");
        saveButton.addActionListener(new TrafficshapingSaveListener(this));
        // The listener is attached to this panel itself, not to a child component.
        addComponentListener(new TrafficshapingShownListener(this));
        columnNames.add("Protocol");
        columnNames.add("Port");
        columnNames.add("Min Size");
        columnNames.add("Max Size");
        columnNames.add("Priority");
        columnNames.add("Comment");
        columnNames.add("Active");
        tableModel.setDataVector(rows, columnNames);
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        titleLabel.setRequestFocusEnabled(true);
        titleLabel.setText("Traffic Shaping");
        setLayout(panelLayout);
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 359, 15));
        // The form gets vertical weight 1.0 and the title gets 0.0, so the form takes up any extra
        // height.
        add(formPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 359, 2));
        formPanel.add(userDownlinkLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 10, 2));
        formPanel.add(buttonPanel, new GridBagConstraints(0, 5, 2, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 10, 2));
        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);
        formPanel.add(userUplinkLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        formPanel.add(wanDownlinkLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        formPanel.add(wanUplinkLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        formPanel.add(enableBox, new GridBagConstraints(0, 0, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        formPanel.add(wanUplinkField, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 183, 1));
        formPanel.add(wanDownlinkField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 183, 1));
        formPanel.add(userUplinkField, new GridBagConstraints(1, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 183, 1));
        formPanel.add(userDownlinkField, new GridBagConstraints(1, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 1), 183, 1));
    }

    /**
     * The enable flag is written first, then the four speeds. The first set that returns null
     * reports failure and stops the rest.
     */
    final void writeSettings(String[] settings) {
        try {
            target.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidHeader).append("2.19.1.0").toString());
            if (target.snmpSet(settings[0]) == null) {
                status.setStatusMsg(false, false);
                return;
            }
            target.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidHeader).append("2.19.2.0").toString());
            // A failure here does not undo earlier sets. The enable flag has already been written
            // to the agent even though the failure is reported.
            if (target.snmpSet(settings[1]) == null) {
                status.setStatusMsg(false, false);
                return;
            }
            target.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidHeader).append("2.19.3.0").toString());
            if (target.snmpSet(settings[2]) == null) {
                status.setStatusMsg(false, false);
                return;
            }
            target.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidHeader).append("2.19.8.0").toString());
            if (target.snmpSet(settings[3]) == null) {
                status.setStatusMsg(false, false);
                return;
            }
            target.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidHeader).append("2.19.9.0").toString());
            if (target.snmpSet(settings[4]) == null) {
                status.setStatusMsg(false, false);
                return;
            }
            // Success is reported only after all five sets have returned non-null.
            status.setStatusMsg(false, true);
        } catch (DataException exception) {
            status.setStatusMsg(false, false);
            return;
        }
    }

    /**
     * Reloading replaces any unsaved edits with the agent's values, but only when all five reads
     * succeed. Otherwise the current text is kept.
     */
    final void refresh() {
        loadSettings();
    }
}

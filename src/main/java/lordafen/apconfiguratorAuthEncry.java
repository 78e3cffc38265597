/*
 * Lists the virtual access points a device reports over SNMP and lets the user edit one at a time.
 * Two SnmpTables report to this panel as listener: the config table at the ...2.3.1. path and the
 * status table at ...2.4.1. startBackgroundRefresh walks both. When the status walk ends,
 * tableChanged calls rebuildRowData, which joins status rows to config rows by key and fills two
 * index-aligned vectors: tableRows, shown in a three-column JTable, and rowDataList. Choosing
 * "Edit" with a row selected opens the editor, which is filled through readRowFields and
 * fillEditorFields. saveVapChanges validates the fields, writes them into the recorded config row
 * and rebuilds the rows.
 */
package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import totalmeshnms.checkType;

public class apconfiguratorAuthEncry extends JPanel implements SnmpTableListener {
    /**
     * The constant is concatenated between ".1.3.6.1.4.1" and a path such as "2.3.1." with no
     * separator added by this class, so any dots between the parts must come from the constant
     * itself.
     */
    final String enterpriseOid = apconfiguratorConstant.HEADER;
    /**
     * Name of the MIB loaded into both SnmpTables by configureSnmpTable, where a failed load is
     * ignored.
     */
    final String mibName = apconfiguratorConstant.MIB;
    /**
     * Row of virtualApTable last opened in the editor, and -1 until one is. saveVapChanges uses it
     * to pick the rowDataList entry whose element 10 names the config row to write.
     */
    int selectedRowIndex = -1;
    JTable virtualApTable;
    JButton editButton;
    Vector columnNames;
    /**
     * Gate for tableChanged, starting true. Each end-of-table event from vapStatusTable flips it,
     * and only an event that finds it true rebuilds the rows.
     */
    private boolean tablesLoaded = true;
    GridBagLayout activePanelLayout;
    GridBagLayout editPanelLayout;
    GridBagLayout actionPanelLayout;
    GridBagLayout mainLayout;
    GridBagLayout tablePanelLayout;
    GridBagLayout settingsPanelLayout;
    /**
     * Receives setStatusMsg(first, ok). refreshTables passes true as the first flag and
     * saveVapChanges passes false; the second flag says whether the try block completed without a
     * DataException.
     */
    final interfaceStatus statusReporter;
    /**
     * Parallel to tableRows. Entry i holds, for displayed row i, config columns 11 to 19 and 25,
     * followed by the config row number as a string: eleven elements in all.
     */
    Vector rowDataList;
    JComboBox dot1xCombo;
    JButton saveButton;
    JButton closeButton;
    JComboBox actionCombo;
    JLabel titleLabel;
    JLabel fragmentThresholdLabel;
    JLabel dtimIntervalLabel;
    JLabel securityLabel;
    JLabel wpaTypeLabel;
    JLabel dot1xLabel;
    JLabel dataRateLabel;
    JLabel editorHeaderLabel;
    JLabel actionLabel;
    JLabel essidLabel;
    JLabel broadcastSsidLabel;
    JLabel beaconIntervalLabel;
    JLabel rtsThresholdLabel;
    JLabel encryptionKeyLabel;
    JPanel saveButtonPanel;
    JPanel tablePanel;
    JPanel activeVapPanel;
    JPanel settingsPanel;
    JPanel actionPanel;
    JScrollPane tableScrollPane;
    JTextField essidField;
    JTextField beaconIntervalField;
    JComboBox broadcastSsidCombo;
    JCheckBox wirelessSeparationCheck;
    JComboBox dataRateCombo;
    JTextField dtimIntervalField;
    JTextField fragmentThresholdField;
    JTextField encryptionKeyField;
    JTextField rtsThresholdField;
    JComboBox securityCombo;
    JComboBox wpaTypeCombo;
    JPanel editPanel;
    JButton refreshButton;
    /**
     * Display rows handed to tableModel in initComponents. Each entry holds config columns 7, 10
     * and 26, in the order of the ESSID, Security and Comment headers.
     */
    Vector tableRows;
    SnmpTableModel tableModel;
    /**
     * Used for single gets in saveVapChanges and loadRateOptions: each setObjectID is followed by
     * the snmpGet that reads it, so the two calls must stay paired.
     */
    SnmpTarget snmpTarget;
    /**
     * Walked at the ...2.4.1. path. Its column 8 decides which rows are shown, and its column 4
     * links each row to the config table.
     */
    SnmpTable vapStatusTable;
    JLabel vlanNoticeLabel;
    /**
     * Walked at the ...2.3.1. path. It supplies every displayed and edited value and receives the
     * edits made in saveVapChanges.
     */
    SnmpTable vapConfigTable;

    public apconfiguratorAuthEncry(SnmpTarget snmpTarget, interfaceStatus statusReporter) {
        this.titleLabel = new JLabel();
        this.tablePanel = new JPanel();
        this.activeVapPanel = new JPanel();
        this.tableScrollPane = new JScrollPane();
        this.tableModel = new SnmpTableModel();
        this.columnNames = new Vector();
        this.tableRows = new Vector();
        this.rowDataList = new Vector();
        this.vapConfigTable = new SnmpTable();
        this.vapStatusTable = new SnmpTable();
        this.activePanelLayout = new GridBagLayout();
        this.refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
        this.actionCombo = new JComboBox();
        this.actionLabel = new JLabel();
        this.actionPanelLayout = new GridBagLayout();
        this.actionPanel = new JPanel();
        this.editButton = new JButton();
        this.beaconIntervalLabel = new JLabel();
        this.saveButton = new JButton();
        this.essidField = new JTextField();
        this.settingsPanel = new JPanel();
        this.encryptionKeyLabel = new JLabel();
        this.rtsThresholdLabel = new JLabel();
        this.securityCombo = new JComboBox();
        this.encryptionKeyField = new JTextField();
        this.saveButtonPanel = new JPanel();
        this.dot1xCombo = new JComboBox();
        this.broadcastSsidLabel = new JLabel();
        this.wpaTypeCombo = new JComboBox();
        this.editPanel = new JPanel();
        this.essidLabel = new JLabel();
        this.editorHeaderLabel = new JLabel();
        this.editPanelLayout = new GridBagLayout();
        this.mainLayout = new GridBagLayout();
        this.closeButton = new JButton();
        this.tablePanelLayout = new GridBagLayout();
        this.settingsPanelLayout = new GridBagLayout();
        this.fragmentThresholdField = new JTextField();
        this.dtimIntervalField = new JTextField();
        this.rtsThresholdField = new JTextField();
        this.fragmentThresholdLabel = new JLabel();
        this.dtimIntervalLabel = new JLabel();
        this.wirelessSeparationCheck = new JCheckBox();
        this.securityLabel = new JLabel();
        this.wpaTypeLabel = new JLabel();
        this.dot1xLabel = new JLabel();
        this.beaconIntervalField = new JTextField();
        this.broadcastSsidCombo = new JComboBox();
        this.dataRateCombo = new JComboBox();
        this.vlanNoticeLabel = new JLabel();
        this.dataRateLabel = new JLabel();
        this.statusReporter = statusReporter;
        this.snmpTarget = snmpTarget;
        // Both tables copy the target's settings and get this panel as listener, so tableChanged
        // receives events from both and must tell them apart by source.
        this.configureSnmpTable(snmpTarget, this.vapConfigTable);
        this.vapConfigTable.addSnmpTableListener(this);
        this.configureSnmpTable(snmpTarget, this.vapStatusTable);
        this.vapStatusTable.addSnmpTableListener(this);

        try {
            this.initComponents();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Walks the config table and then the status table, but rebuilds nothing itself: the rows are
     * rebuilt from tableChanged when the status walk ends. Reports (true, true) when all four
     * calls return, and (true, false) on a DataException.
     */
    final void refreshTables() {
        try {
            this.vapConfigTable.setTableOIDWoStart(".1.3.6.1.4.1" + this.enterpriseOid + "2.3.1.");
            this.vapConfigTable.run();
            this.vapStatusTable.setTableOIDWoStart(".1.3.6.1.4.1" + this.enterpriseOid + "2.4.1.");
            this.vapStatusTable.run();
            this.statusReporter.setStatusMsg(true, true);
        } catch (DataException dataException) {
            this.statusReporter.setStatusMsg(true, false);
        }

    }

    /**
     * Opens the editor for the selected JTable row when the action combo is on "Edit", index 1.
     * With no row selected it does nothing, unlike onActionChanged.
     */
    final void showSelectedRowEditor() {
        if (this.actionCombo.getSelectedIndex() == 1) {
            int selectedRow;
            if ((selectedRow = this.virtualApTable.getSelectedRow()) != -1) {
                this.selectedRowIndex = selectedRow;
                this.editPanel.setVisible(true);
                this.fillEditorFields(this.readRowFields(selectedRow));
            }
        }
    }

    /**
     * Opens the editor just as showSelectedRowEditor does when a row is selected. With no row
     * selected it puts the action combo back on the placeholder at index 0, so "Edit" cannot stay
     * chosen without a row.
     */
    final void onActionChanged() {
        int selectedRow;
        if ((selectedRow = this.virtualApTable.getSelectedRow()) == -1) {
            this.actionCombo.setSelectedIndex(0);
        } else {
            if (this.actionCombo.getSelectedIndex() == 1) {
                this.selectedRowIndex = selectedRow;
                this.editPanel.setVisible(true);
                this.fillEditorFields(this.readRowFields(selectedRow));
            }

        }
    }

    /**
     * Rebuilds tableRows and rowDataList from scratch out of the two walked tables. Both stay
     * index-aligned with the JTable rows that readRowFields and saveVapChanges later index into.
     */
    final void rebuildRowData() {
        try {
            int rowCount = this.vapStatusTable.getRowCount();
            Vector rowData = new Vector();
            Vector  rowValues = new Vector();

            // The two vectors are only ever filled together below, so checking tableRows alone is
            // enough to decide whether both need clearing.
            if (this.tableRows.size() > 0) {
                this.tableRows.removeAllElements();
                this.rowDataList.removeAllElements();
            }

            // The JTable is hidden while the vectors are refilled and shown again after
            // revalidate. An exception in between is only printed and skips the setVisible(true)
            // call.
            this.virtualApTable.setVisible(false);

            for (int index = 0; index < rowCount; ++index) {
                // Status rows whose column 8 ends in "(2)" are left out. Any other value, such as
                // one ending in "(1)", is kept.
                if (!this.vapStatusTable.getValueAt(index, 8).toString().endsWith("(2)")) {
                    int configTableRow;
                    // Column 4 of the status row is the key that findRowByKey looks up in column 2
                    // of the config table.
                    configTableRow = this.findRowByKey(this.vapStatusTable.getValueAt(index, 4).toString());
                    // A status row without a config row is left out too.
                    if (configTableRow == -1) {
                        continue;
                    }
                    rowData = new Vector();
                    rowValues = new Vector();
                    // First display column, shown under "ESSID" and read back as fields[0] in
                    // readRowFields.
                    rowData.addElement(this.vapConfigTable.getValueAt(configTableRow, 7));
                    // Shown under "Security". fillEditorFields takes the number between its
                    // parentheses from this value.
                    rowData.addElement(this.vapConfigTable.getValueAt(configTableRow, 10));
                    // rowValues element 0. readRowFields maps elements 0 to 9 onto fields[2] to
                    // fields[11].
                    rowValues.addElement(this.vapConfigTable.getValueAt(configTableRow, 11));
                    rowValues.addElement(this.vapConfigTable.getValueAt(configTableRow, 12));
                    rowValues.addElement(this.vapConfigTable.getValueAt(configTableRow, 13));
                    rowValues.addElement(this.vapConfigTable.getValueAt(configTableRow, 14));
                    rowValues.addElement(this.vapConfigTable.getValueAt(configTableRow, 15));
                    rowValues.addElement(this.vapConfigTable.getValueAt(configTableRow, 16));
                    rowValues.addElement(this.vapConfigTable.getValueAt(configTableRow, 17));
                    rowValues.addElement(this.vapConfigTable.getValueAt(configTableRow, 18));
                    rowValues.addElement(this.vapConfigTable.getValueAt(configTableRow, 19));
                    // Element 9, config column 25, is the value fillEditorFields tests with
                    // endsWith("(1)") to set the separation checkbox.
                    rowValues.addElement(this.vapConfigTable.getValueAt(configTableRow, 25));
                    // Third display column, under "Comment". It is added after the other two so
                    // that the order matches columnNames.
                    rowData.addElement(this.vapConfigTable.getValueAt(configTableRow, 26));
                    // Element 10 records which config row this display row came from. The config
                    // row is found by key search rather than by position, so saveVapChanges needs
                    // this number to write to the right row.
                    rowValues.addElement(String.valueOf(configTableRow));
                    
                    this.tableRows.addElement(rowData);
                    this.rowDataList.addElement(rowValues);
                }
            }

            this.virtualApTable.revalidate();
            this.virtualApTable.setVisible(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Loads the editor from a 12-entry array in readRowFields order. Entries 1 to 3 are cut down
     * to the text between the first "(" and the first ")", so "x(5)" becomes "5". Each of them
     * must contain both brackets, or substring throws.
     */
    final void fillEditorFields(String[] row) {
        this.essidField.setText(row[0]);
        row[1] = row[1].substring(row[1].indexOf("(") + 1, row[1].indexOf(")"));
        row[2] = row[2].substring(row[2].indexOf("(") + 1, row[2].indexOf(")"));
        row[3] = row[3].substring(row[3].indexOf("(") + 1, row[3].indexOf(")"));

        // Maps the stored security number to a securityCombo index, the inverse of saveVapChanges:
        // 1 gives 0, 2 gives 1, 3 gives 2, 5 gives 3 and 6 gives 4. A 4 or any other number falls
        // back to index 0, "Open"; for example "5" selects "WPA 2".
        int securityIndex;
        switch (Integer.parseInt(row[1])) {
            case 1:
                securityIndex = 0;
                break;
            case 2:
                securityIndex = 1;
                break;
            case 3:
                securityIndex = 2;
                break;
            case 4:
            default:
                securityIndex = 0;
                break;
            case 5:
                securityIndex = 3;
                break;
            case 6:
                securityIndex = 4;
        }

        // When the selection actually changes, this fires the item listener that initComponents
        // registers on securityCombo.
        this.securityCombo.setSelectedIndex(securityIndex);
        // Stored value n selects dot1xCombo index n-1; saveVapChanges writes index+1 back.
        this.dot1xCombo.setSelectedIndex(Integer.parseInt(row[3]) - 1);
        this.encryptionKeyField.setText(row[4]);
        // Entry 5 is tested on its untrimmed text. A value ending in "(1)" selects "Enable" and
        // anything else selects "Disable", matching the index+1 values that saveVapChanges writes.
        this.broadcastSsidCombo.setSelectedIndex(row[5].endsWith("(1)") ? 0 : 1);
        this.beaconIntervalField.setText(row[6]);
        this.rtsThresholdField.setText(row[7]);
        this.fragmentThresholdField.setText(row[8]);
        this.dtimIntervalField.setText(row[9]);
        // Stored rate "0" means "auto" at index 0, and "5" means "5.5 Mbps". Any other number n
        // selects the item that starts with "n ", so "11" matches "11 Mbps" and not "1 Mbps". If
        // no item matches, for example before loadRateOptions has filled the combo, the selection
        // stays as it was.
        if (row[10].equals("0")) {
            this.dataRateCombo.setSelectedIndex(0);
        } else if (!row[10].equals("5")) {
            for (int index = 1; index < this.dataRateCombo.getItemCount(); ++index) {
                if (this.dataRateCombo.getItemAt(index).toString().startsWith(row[10] + " ")) {
                    this.dataRateCombo.setSelectedIndex(index);
                }
            }
        } else {
            this.dataRateCombo.setSelectedItem("5.5 Mbps");
        }

        // Checked only when the value ends in "(1)". saveVapChanges writes "1" for checked and "2"
        // for unchecked.
        this.wirelessSeparationCheck.setSelected(row[11].endsWith("(1)"));
    }

    /**
     * Linear search of config column 2; the first equal cell wins, and -1 means no match. The test
     * is cellValue.equals(key), so the cell object itself must equal the key String.
     */
    private int findRowByKey(String key) {
        int rowCount = this.vapConfigTable.getRowCount();
        Object cellValue = null;

        for (int index = 0; index < rowCount; ++index) {
            cellValue = this.vapConfigTable.getValueAt(index, 2);
            if (cellValue.equals(key)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Collects the editor inputs for one displayed row. Entries 0 and 1 come from the JTable's
     * ESSID and Security columns, and entries 2 to 11 from elements 0 to 9 of the matching
     * rowDataList entry. The Comment column and the stored config row number are not included.
     */
    private String[] readRowFields(int rowIndex) {
        String[] fields = new String[12];
        fields[0] = this.virtualApTable.getValueAt(rowIndex, 0).toString();
        fields[1] = this.virtualApTable.getValueAt(rowIndex, 1).toString();
        fields[2] = ((Vector) this.rowDataList.get(rowIndex)).get(0).toString();
        fields[3] = ((Vector) this.rowDataList.get(rowIndex)).get(1).toString();
        fields[4] = ((Vector) this.rowDataList.get(rowIndex)).get(2).toString();
        fields[5] = ((Vector) this.rowDataList.get(rowIndex)).get(3).toString();
        fields[6] = ((Vector) this.rowDataList.get(rowIndex)).get(4).toString();
        fields[7] = ((Vector) this.rowDataList.get(rowIndex)).get(5).toString();
        fields[8] = ((Vector) this.rowDataList.get(rowIndex)).get(6).toString();
        fields[9] = ((Vector) this.rowDataList.get(rowIndex)).get(7).toString();
        fields[10] = ((Vector) this.rowDataList.get(rowIndex)).get(8).toString();
        fields[11] = ((Vector) this.rowDataList.get(rowIndex)).get(9).toString();
        return fields;
    }

    /**
     * Validates the editor fields, then writes them, along with several values read from the
     * device, into the config row recorded for selectedRowIndex. It then hides the editor and
     * rebuilds the displayed rows. Any failed check returns before anything is written.
     */
    final void saveVapChanges() {
        String beaconInterval = this.beaconIntervalField.getText();
        String rtsThreshold = this.rtsThresholdField.getText();
        String fragmentThreshold = this.fragmentThresholdField.getText();
        String dtimInterval = this.dtimIntervalField.getText();
        // Checkbox state becomes "1" when checked and "2" otherwise, the values that
        // fillEditorFields reads back through endsWith("(1)").
        String separationFlag = this.wirelessSeparationCheck.isSelected() ? "1" : "2";
        // Empty fields get defaults before validation: beacon 100, RTS and fragment 2346, DTIM 1.
        // Each default lies within the bounds checked below.
        if (beaconInterval.equals("")) {
            beaconInterval = "100";
        }

        if (rtsThreshold.equals("")) {
            rtsThreshold = "2346";
        }

        if (fragmentThreshold.equals("")) {
            fragmentThreshold = "2346";
        }

        if (dtimInterval.equals("")) {
            dtimInterval = "1";
        }

        // Each field goes through checkIntRange with its bounds: beacon 20 to 1000, RTS 256 to
        // 2346, fragment 1500 to 2346, DTIM 1 to 256. The first field that fails ends the method.
        if (!(new checkType()).checkIntRange(beaconInterval, 20, 1000)) {
            return;
        }

        if (!(new checkType()).checkIntRange(rtsThreshold, 256, 2346)) {
            return;
        }

        if (!(new checkType()).checkIntRange(fragmentThreshold, 1500, 2346)) {
            return;
        }

        if (!(new checkType()).checkIntRange(dtimInterval, 1, 256)) {
            return;
        }

        int fragmentValue = Integer.parseInt(fragmentThreshold);
        // Fragment threshold must also be even: 2346 passes, 2345 is rejected.
        if (fragmentValue % 2 != 0) {
            JOptionPane.showMessageDialog(this, "Fragment Threshold should be an even number!", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The config table is walked again before any of its cells is set.
        try {
            this.vapConfigTable.setTableOIDWoStart(".1.3.6.1.4.1" + this.enterpriseOid + "2.3.1.");
            this.vapConfigTable.run();
            // Seven values are read from instance 1 of config columns 7, 8, 10, 22, 23, 24 and 26.
            // They are written below into table columns 5, 6, 8, 20, 21, 22 and 24 of the edited
            // row, each table column two below its OID column.
            this.snmpTarget.setObjectID(".1.3.6.1.4.1" + this.enterpriseOid + "2.3.1.1.7.1");
            String macAddress = this.snmpTarget.snmpGet();
            this.snmpTarget.setObjectID(".1.3.6.1.4.1" + this.enterpriseOid + "2.3.1.1.8.1");
            String backgroundScan;
            backgroundScan = this.snmpTarget.snmpGet();
            this.snmpTarget.setObjectID(".1.3.6.1.4.1" + this.enterpriseOid + "2.3.1.1.10.1");
            String broadcastSsid;
            broadcastSsid = this.snmpTarget.snmpGet();
            this.snmpTarget.setObjectID(".1.3.6.1.4.1" + this.enterpriseOid + "2.3.1.1.22.1");
            String dfsChannel;
            dfsChannel = this.snmpTarget.snmpGet();
            this.snmpTarget.setObjectID(".1.3.6.1.4.1" + this.enterpriseOid + "2.3.1.1.23.1");
            String radiusAuthIp;
            radiusAuthIp = this.snmpTarget.snmpGet();
            this.snmpTarget.setObjectID(".1.3.6.1.4.1" + this.enterpriseOid + "2.3.1.1.24.1");
            String radiusAuthPort;
            radiusAuthPort = this.snmpTarget.snmpGet();
            this.snmpTarget.setObjectID(".1.3.6.1.4.1" + this.enterpriseOid + "2.3.1.1.26.1");
            String radiusAcctPort;
            radiusAcctPort = this.snmpTarget.snmpGet();
            // The config row to write is parsed from element 10 of the selected entry in
            // rowDataList, the row number kept by rebuildRowData.
            int rowIndex = Integer.parseInt(((Vector) this.rowDataList.get(this.selectedRowIndex)).get(10).toString());
            this.vapConfigTable.setValueAt(macAddress, rowIndex, 5);
            this.vapConfigTable.setValueAt(backgroundScan, rowIndex, 6);
            this.vapConfigTable.setValueAt(this.essidField.getText(), rowIndex, 7);
            this.vapConfigTable.setValueAt(broadcastSsid, rowIndex, 8);
            int securityValue;
            // Turns the combo index into the stored number: 0 gives 1, 1 gives 2, 2 gives 3, 3
            // gives 5 and 4 gives 6. Any other index reaches default and is kept unchanged.
            switch (securityValue = this.securityCombo.getSelectedIndex()) {
                case 0:
                    securityValue = 1;
                    break;
                case 1:
                    securityValue = 2;
                    break;
                case 2:
                    securityValue = 3;
                    break;
                case 3:
                    securityValue = 5;
                    break;
                case 4:
                    securityValue = 6;
                    break;
                default:
                    break;
            }

            this.vapConfigTable.setValueAt(securityValue + "", rowIndex, 10);
            // Column 11 gets "2" only when the stored security number is 5, "WPA 2", and "1"
            // otherwise.
            this.vapConfigTable.setValueAt(securityValue == 5 ? "2" : "1", rowIndex, 11);
            // dot1xCombo index 0, "Enable", becomes "1" and index 1, "Disable", becomes "2";
            // fillEditorFields subtracts one to reverse this.
            this.vapConfigTable.setValueAt((this.dot1xCombo.getSelectedIndex() + 1) + "", rowIndex, 12);
            this.vapConfigTable.setValueAt(this.encryptionKeyField.getText(), rowIndex, 13);
            this.vapConfigTable.setValueAt((this.broadcastSsidCombo.getSelectedIndex() + 1) + "", rowIndex, 14);
            this.vapConfigTable.setValueAt(beaconInterval, rowIndex, 15);
            this.vapConfigTable.setValueAt(rtsThreshold, rowIndex, 16);
            this.vapConfigTable.setValueAt(fragmentThreshold, rowIndex, 17);
            this.vapConfigTable.setValueAt(dtimInterval, rowIndex, 18);
            // The rate label maps back to a stored number. A label containing a dot, which among
            // the loadRateOptions items is only "5.5 Mbps", becomes "5". "auto" becomes "0", and
            // any other label gives the text before its first space, so "54 Mbps" gives "54".
            String dataRateValue = this.dataRateCombo.getSelectedItem().toString();
            if (dataRateValue.indexOf(".") != -1) {
                this.vapConfigTable.setValueAt("5", rowIndex, 19);
            } else if (dataRateValue.equals("auto")) {
                this.vapConfigTable.setValueAt("0", rowIndex, 19);
            } else {
                this.vapConfigTable.setValueAt(dataRateValue.substring(0, dataRateValue.indexOf(" ")), rowIndex, 19);
            }

            this.vapConfigTable.setValueAt(dfsChannel, rowIndex, 20);
            this.vapConfigTable.setValueAt(radiusAuthIp, rowIndex, 21);
            this.vapConfigTable.setValueAt(radiusAuthPort, rowIndex, 22);
            this.vapConfigTable.setValueAt(radiusAcctPort, rowIndex, 24);
            this.vapConfigTable.setValueAt(separationFlag, rowIndex, 25);
            // After every cell is set, the editor is hidden and the rows are rebuilt from the
            // tables before the status is reported.
            this.editPanel.setVisible(false);
            this.rebuildRowData();
            this.statusReporter.setStatusMsg(false, true);
        } catch (DataException dataException) {
            this.statusReporter.setStatusMsg(false, false);
        }

    }

    /**
     * Hides the editor and resets the action combo to its placeholder. Nothing is written, and
     * selectedRowIndex keeps its last value.
     */
    final void cancelEdit() {
        this.editPanel.setVisible(false);
        this.actionCombo.setSelectedIndex(0);
    }

    /**
     * Builds and lays out the panel.
     */
    final void initComponents() throws Exception {
        this.tableScrollPane.setBorder(null);
        this.addComponentListener(new AuthEncryShownListener(this));
        this.refreshButton.setMargin(new Insets(2, 0, 2, 0));
        this.refreshButton.addActionListener(new AuthEncryRefreshListener(this));
        this.actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        this.actionLabel.setText("Action");
        this.actionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.actionPanel.setLayout(this.actionPanelLayout);
        this.editButton.setFont(new Font("Dialog", Font.BOLD, 11));
        this.editButton.setMargin(new Insets(0, 0, 0, 0));
        this.editButton.setText(">>");
        this.editButton.addActionListener(new AuthEncryEditListener(this));
        this.beaconIntervalLabel.setText("Beacon Interval");
        this.beaconIntervalLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.saveButton.setText("Save Changes");
        this.saveButton.addActionListener(new AuthEncryApplyListener(this));
        this.saveButton.setToolTipText("");
        this.essidField.setText("");
        this.essidField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.essidField.setBackground(Color.white);
        this.settingsPanel.setLayout(this.settingsPanelLayout);
        this.encryptionKeyLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.encryptionKeyLabel.setText("Encryption Key");
        this.rtsThresholdLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.rtsThresholdLabel.setText("RTS Threshold");
        this.securityCombo.setBackground(Color.white);
        this.securityCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        this.securityCombo.addItemListener(new AuthEncrySecurityListener(this));
        this.encryptionKeyField.setBackground(Color.white);
        this.encryptionKeyField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.encryptionKeyField.setText("");
        this.dot1xCombo.setBackground(Color.white);
        this.dot1xCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        this.broadcastSsidLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.broadcastSsidLabel.setText("Broadcast SSID");
        this.wpaTypeCombo.setBackground(Color.white);
        this.wpaTypeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        this.editPanel.setLayout(this.editPanelLayout);
        this.essidLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.essidLabel.setText("ESSID");
        this.editorHeaderLabel.setFont(new Font("Dialog", Font.BOLD, 13));
        this.editorHeaderLabel.setText("Wireless Configuration - Edit");
        this.editPanel.setBorder(BorderFactory.createEtchedBorder());
        this.closeButton.setFont(new Font("Dialog", Font.BOLD, 11));
        this.closeButton.setMargin(new Insets(2, 5, 2, 5));
        this.closeButton.setText("X");
        this.closeButton.addActionListener(new AuthEncryCloseListener(this));
        this.activeVapPanel.setBorder(new TitledBorder(new EtchedBorder(), "Active Virtual AP", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 15)));
        this.fragmentThresholdLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.fragmentThresholdLabel.setText("Fragment Threshold");
        this.dtimIntervalLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.dtimIntervalLabel.setText("DTIM Interval");
        this.wirelessSeparationCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.wirelessSeparationCheck.setText("Wireless Seperation");
        this.securityLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.securityLabel.setText("Security");
        this.wpaTypeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.wpaTypeLabel.setText("WPA Type");
        this.dot1xLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.dot1xLabel.setText("802.1x");
        this.dtimIntervalField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.dtimIntervalField.setText("");
        this.fragmentThresholdField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.fragmentThresholdField.setText("");
        this.rtsThresholdField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.rtsThresholdField.setText("");
        this.beaconIntervalField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.beaconIntervalField.setText("");
        this.broadcastSsidCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        this.dataRateCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        this.dataRateLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.dataRateLabel.setText("Data Rate");
        this.vlanNoticeLabel.setForeground(Color.red);
        // Header order must match the order in which rebuildRowData adds elements to each display
        // row: config columns 7, 10 and 26.
        this.columnNames.add("ESSID");
        this.columnNames.add("Security");
        this.columnNames.add("Comment");
        // tableRows is the vector that rebuildRowData later fills. It is handed to the model here,
        // before the JTable is created on that model.
        this.tableModel.setDataVector(this.tableRows, this.columnNames);
        this.virtualApTable = new JTable(this.tableModel);
        // Single selection, so readRowFields only ever deals with one row.
        this.virtualApTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.virtualApTable.getTableHeader().setReorderingAllowed(false);
        this.virtualApTable.addMouseListener(new AuthEncryMouseListener(this));
        this.titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        this.titleLabel.setText("MSSID");
        this.setLayout(this.mainLayout);
        this.tablePanel.setLayout(this.tablePanelLayout);
        this.activeVapPanel.setLayout(this.activePanelLayout);
        this.vlanNoticeLabel.setText("Please create specific VLANs in the Security->VLAN Menu before editing the MSSID");
        this.add(this.titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 239, 15));
        this.add(this.tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.tablePanel.add(this.vlanNoticeLabel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 5, 10), 0, 0));
        this.tablePanel.add(this.activeVapPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 5, 10), 0, 0));
        this.activeVapPanel.add(this.refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.activeVapPanel.add(this.tableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.tableScrollPane.getViewport().add(this.virtualApTable, null);
        this.activeVapPanel.add(this.actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 319, 0));
        this.activeVapPanel.add(this.editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 319, 0));
        this.actionPanel.add(this.actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
        this.actionPanel.add(this.actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 306, 0));
        this.actionPanel.add(this.editButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
        this.saveButtonPanel.add(this.saveButton, null);
        this.editPanel.add(this.closeButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        this.editPanel.add(this.editorHeaderLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 252, 5));
        this.editPanel.add(this.settingsPanel, new GridBagConstraints(0, 1, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 329, 5));
        this.editPanel.add(this.saveButtonPanel, new GridBagConstraints(0, 2, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 342, 0));
        this.settingsPanel.add(this.essidLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        this.settingsPanel.add(this.essidField, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 2));
        this.settingsPanel.add(this.broadcastSsidLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        this.settingsPanel.add(this.securityCombo, new GridBagConstraints(3, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 0));
        this.settingsPanel.add(this.beaconIntervalLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        this.settingsPanel.add(this.wpaTypeCombo, new GridBagConstraints(3, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 0));
        this.settingsPanel.add(this.rtsThresholdLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        this.settingsPanel.add(this.dot1xCombo, new GridBagConstraints(3, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 0));
        this.settingsPanel.add(this.encryptionKeyField, new GridBagConstraints(3, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 2));
        this.settingsPanel.add(this.fragmentThresholdField, new GridBagConstraints(1, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.settingsPanel.add(this.dtimIntervalField, new GridBagConstraints(1, 5, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.settingsPanel.add(this.fragmentThresholdLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.settingsPanel.add(this.dtimIntervalLabel, new GridBagConstraints(0, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.settingsPanel.add(this.wirelessSeparationCheck, new GridBagConstraints(2, 1, 2, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 0), 0, 0));
        this.settingsPanel.add(this.rtsThresholdField, new GridBagConstraints(1, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.settingsPanel.add(this.beaconIntervalField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.settingsPanel.add(this.broadcastSsidCombo, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.settingsPanel.add(this.dataRateCombo, new GridBagConstraints(3, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.settingsPanel.add(this.securityLabel, new GridBagConstraints(2, 2, 2, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 0), 0, 0));
        this.settingsPanel.add(this.wpaTypeLabel, new GridBagConstraints(2, 3, 2, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 0), 0, 0));
        this.settingsPanel.add(this.dot1xLabel, new GridBagConstraints(2, 4, 2, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 0), 0, 0));
        this.settingsPanel.add(this.encryptionKeyLabel, new GridBagConstraints(2, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 0), 10, 2));
        this.settingsPanel.add(this.dataRateLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        this.broadcastSsidCombo.addItem("Enable");
        this.broadcastSsidCombo.addItem("Disable");
        // Index 1, "Edit", is the index that showSelectedRowEditor and onActionChanged check.
        this.actionCombo.addItem("Please select an action..");
        this.actionCombo.addItem("Edit");
        // These five entries line up with the security mappings in fillEditorFields and
        // saveVapChanges, so inserting an entry would shift every mapped number. The first addItem
        // selects "Open" and so can fire the item listener registered above.
        this.securityCombo.addItem("Open");
        this.securityCombo.addItem("WEP");
        this.securityCombo.addItem("WPA 1");
        this.securityCombo.addItem("WPA 2");
        this.securityCombo.addItem("WPA 1&2");
        // Order gives stored 1 for "Enable" and 2 for "Disable" through the index+1 written in
        // saveVapChanges.
        this.dot1xCombo.addItem("Enable");
        this.dot1xCombo.addItem("Disable");
        // The editor starts hidden. dataRateCombo and wpaTypeCombo are still empty here;
        // loadRateOptions and updateSecurityOptions fill them later.
        this.editPanel.setVisible(false);
    }

    /**
     * Index 0 disables the WPA type, the 802.1x combo and the key field. Index 1 enables only the
     * last two. Every other index, -1 included, enables all three and refills wpaTypeCombo: 2
     * TKIP, 3 AES, 4 TKIP & AES, and nothing for other values.
     */
    final void updateSecurityOptions() {
        boolean wpaTypeEnabled = false;
        boolean dot1xEnabled = false;
        boolean encryptionKeyEnabled = false;
        int securityType;
        switch (securityType = this.securityCombo.getSelectedIndex()) {
            case 0:
                wpaTypeEnabled = false;
                dot1xEnabled = false;
                encryptionKeyEnabled = false;
                break;
            case 1:
                wpaTypeEnabled = false;
                dot1xEnabled = true;
                encryptionKeyEnabled = true;
                break;
            default:
                wpaTypeEnabled = true;
                dot1xEnabled = true;
                encryptionKeyEnabled = true;
                // The combo is emptied before the add, so it holds at most one entry. Indexes 0
                // and 1 leave whatever items it had in place and only disable it.
                this.wpaTypeCombo.removeAllItems();
                if (securityType == 2) {
                    this.wpaTypeCombo.addItem("TKIP");
                } else if (securityType == 3) {
                    this.wpaTypeCombo.addItem("AES");
                } else if (securityType == 4) {
                    this.wpaTypeCombo.addItem("TKIP & AES");
                }
        }

        this.wpaTypeCombo.setEnabled(wpaTypeEnabled);
        this.dot1xCombo.setEnabled(dot1xEnabled);
        this.encryptionKeyField.setEnabled(encryptionKeyEnabled);
    }

    /**
     * If each walk ends with one end-of-table event, one call flips tablesLoaded once. Whether
     * this call rebuilds the rows then depends on the flag's current value, unlike the paired
     * walks in startBackgroundRefresh.
     */
    final void refreshData() {
        this.refreshTables();
    }

    /**
     * Copies the SNMP version, community, principal, both passwords and the host from the target
     * onto the table, and always sets the auth protocol to 21 whatever the target uses. The v3
     * tables are created only when the version is 3. A failed MIB load is swallowed, so the table
     * is used without that MIB.
     */
    final void configureSnmpTable(SnmpTarget target, SnmpTable table) {
        table.setSnmpVersion(target.getSnmpVersion());
        table.setCommunity(target.getCommunity());
        table.setPrincipal(target.getPrincipal());
        table.setAuthPassword(target.getAuthPassword());
        table.setPrivPassword(target.getPrivPassword());
        table.setAuthProtocol(21);
        table.setTargetHost(target.getTargetHost());
        if (table.getSnmpVersion() == 3) {
            table.create_v3_tables();
        }

        try {
            table.loadMibs(this.mibName);
        } catch (Exception exception) {
        }

    }
    
    /**
     * Only the status table, which refreshTables walks after the config table, takes part: each of
     * its end-of-table events flips tablesLoaded. A rebuild runs only on events that arrive while
     * it is true, so at most one of two consecutive events triggers a rebuild.
     */
    public void tableChanged(SnmpTableEvent snmpTableEvent) {
        if (snmpTableEvent.isEndOfTable() && snmpTableEvent.getSource() == this.vapStatusTable) {
            if (this.tablesLoaded) {
                this.rebuildRowData();
                this.tablesLoaded = false;
            } else {
                this.tablesLoaded = true;
            }
        }
    }

    /**
     * Runs two walks and then the rate reload on a new thread, so the caller does not wait on
     * SNMP. If each walk ends with one status end-of-table event, then with tablesLoaded at true
     * the first event rebuilds the rows and the second sets the flag back to true.
     */
    final void startBackgroundRefresh() {
        Thread refreshThread = new Thread() {
            public final void run() {
                apconfiguratorAuthEncry.this.refreshTables();
                apconfiguratorAuthEncry.this.refreshTables();
                apconfiguratorAuthEncry.this.loadRateOptions();
            }
        };
        refreshThread.start();
    }

    /**
     * Reads instance 1 of config column 8, the same object that saveVapChanges copies into table
     * column 6, and refills the rate combo. A reply ending "(1)" gives nine rates from 6 to 54
     * Mbps, "(2)" gives six from 1 to 11 Mbps, and "(3)" gives all twelve; any other reply leaves
     * only "auto".
     */
    final void loadRateOptions() {
        this.snmpTarget.setObjectID(".1.3.6.1.4.1" + this.enterpriseOid + "2.3.1.1.8.1");
        String dataRateResponse = this.snmpTarget.snmpGet();
        // The items are cleared first so that repeated calls do not pile up. The labels use the
        // forms "n Mbps" and "5.5 Mbps" that fillEditorFields and saveVapChanges parse.
        this.dataRateCombo.removeAllItems();
        this.dataRateCombo.addItem("auto");
        if (dataRateResponse.endsWith("(1)")) {
            this.dataRateCombo.addItem("6 Mbps");
            this.dataRateCombo.addItem("9 Mbps");
            this.dataRateCombo.addItem("11 Mbps");
            this.dataRateCombo.addItem("12 Mbps");
            this.dataRateCombo.addItem("18 Mbps");
            this.dataRateCombo.addItem("24 Mbps");
            this.dataRateCombo.addItem("36 Mbps");
            this.dataRateCombo.addItem("48 Mbps");
            this.dataRateCombo.addItem("54 Mbps");
        } else if (dataRateResponse.endsWith("(2)")) {
            this.dataRateCombo.addItem("1 Mbps");
            this.dataRateCombo.addItem("2 Mbps");
            this.dataRateCombo.addItem("5.5 Mbps");
            this.dataRateCombo.addItem("6 Mbps");
            this.dataRateCombo.addItem("9 Mbps");
            this.dataRateCombo.addItem("11 Mbps");
        } else if (dataRateResponse.endsWith("(3)")) {
            this.dataRateCombo.addItem("1 Mbps");
            this.dataRateCombo.addItem("2 Mbps");
            this.dataRateCombo.addItem("5.5 Mbps");
            this.dataRateCombo.addItem("6 Mbps");
            this.dataRateCombo.addItem("9 Mbps");
            this.dataRateCombo.addItem("11 Mbps");
            this.dataRateCombo.addItem("12 Mbps");
            this.dataRateCombo.addItem("18 Mbps");
            this.dataRateCombo.addItem("24 Mbps");
            this.dataRateCombo.addItem("36 Mbps");
            this.dataRateCombo.addItem("48 Mbps");
            this.dataRateCombo.addItem("54 Mbps");
        }

    }
}

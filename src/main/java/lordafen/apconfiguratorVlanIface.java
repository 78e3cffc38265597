/*
 * Shows a device's active VLAN/VAP interfaces, read over SNMP, in a table, with a form to edit,
 * enable or disable them. loadTables walks the VAP entry table and then the interface table. When
 * the interface table ends, tableChanged calls refreshActiveTable, which joins the two tables by
 * name into activeRows. activeRows backs the JTable, and the parallel vectors activeTypes and
 * activeModes hold the hidden type and mode columns. The edit buttons fill the form, and saveForm
 * checks it through readFormValues. saveForm then pushes the resulting eight-value array through
 * saveInterface, updateActiveEntry, saveRadio and saveVapTable. The edit title label also holds
 * state: its prefix tells active from inactive, and its last word is the VAP name.
 */
package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import totalmeshnms.checkType;

/**
 * Implements SnmpTableListener so that configureTable can register this panel on every SnmpTable
 * it prepares; tableChanged then receives their events.
 */
public class apconfiguratorVlanIface extends JPanel implements SnmpTableListener {

    //Constants
    private final String oidHeader = apconfiguratorConstant.HEADER;
    /**
     * Loaded into every table by configureTable, so that each table can resolve its columns.
     */
    private final String mibName = apconfiguratorConstant.MIB;
    
    BorderLayout infoLayout = new BorderLayout();
    BorderLayout headerLayout = new BorderLayout();
    Vector columnNames = new Vector();
    /**
     * Starts true so that the first completed walk of the interface table refreshes the view;
     * tableChanged flips it on each end-of-table event.
     */
    boolean initialLoad=true;
    GridBagLayout mainLayout = new GridBagLayout();
    GridBagLayout tableLayout = new GridBagLayout();
    GridBagLayout formLayout = new GridBagLayout();
    GridBagLayout actionLayout = new GridBagLayout();
    /**
     * setStatusMsg is called with true as the first argument after loads and false after saves;
     * the second argument is true on success and false on failure.
     */
    final interfaceStatus status;
    JTextField ipField = new JTextField();
	JTextField netmaskField = new JTextField();
	JComboBox addressTypeCombo = new JComboBox();
	JTextField commentField = new JTextField();
	JComboBox enableCombo = new JComboBox();
	JComboBox typeCombo = new JComboBox();
    JButton editActiveButton = new JButton();
    JButton editInactiveButton = new JButton();
    JButton saveButton = new JButton();
    JButton closeButton = new JButton();
    JComboBox inactiveList = new JComboBox();
	JTextField vlanIdField = new JTextField();
    JLabel titleLabel = new JLabel();
    JLabel ipLabel = new JLabel();
    JLabel idLabel = new JLabel();
    JLabel commentLabel = new JLabel();
    JLabel activeLabel = new JLabel();
    JLabel inactiveListLabel = new JLabel();
    JLabel typeLabel = new JLabel();
    JLabel netmaskLabel = new JLabel();
    JLabel routedLabel = new JLabel();
    JPanel actionPanel = new JPanel();
    JPanel tableContainer = new JPanel();
    JPanel editPanel = new JPanel();
    JPanel formPanel = new JPanel();
    JPanel savePanel = new JPanel();
    JScrollPane tableScrollPane = new JScrollPane();
    JLabel editTitleLabel = new JLabel();
    /**
     * Created in buildUi and null before it runs; refreshActiveTable and loadSelectedRow
     * dereference it, so they need buildUi to have finished.
     */
    JTable vlanTable;
    JPanel headerPanel = new JPanel();
    JButton refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
    /**
     * Index-aligned with activeRows: entry n holds interface-table column 6 for table row n, a
     * value ending in a number in parentheses that loadSelectedRow parses.
     */
    Vector activeTypes = new Vector();
    /**
     * Handed to tableModel as its data vector in buildUi. refreshActiveTable clears and refills
     * this same Vector rather than replacing it.
     */
    Vector activeRows = new Vector();
    SnmpTableModel tableModel = new SnmpTableModel();
    /**
     * Unlike vapEntryTable and interfaceTable, this table and radioTable are configured and walked
     * afresh inside each save, not in the constructor.
     */
    SnmpTable vapTable = new SnmpTable();
    SnmpTable interfaceTable = new SnmpTable();
    SnmpTable vapEntryTable = new SnmpTable();
    SnmpTable radioTable = new SnmpTable();
    SnmpTarget snmpTarget;
    /**
     * Index-aligned with activeRows; it holds interface-table column 1, which loadSelectedRow
     * turns into the typeCombo index.
     */
    Vector activeModes = new Vector();
    /**
     * Creates the VLAN panel for the given SNMP target.
     * @param snmpTarget SnmpTarget
     * @param status interfaceStatus
     */
    public apconfiguratorVlanIface(SnmpTarget snmpTarget,
                                         interfaceStatus status) {
        this.snmpTarget = snmpTarget;
        this.status = status;
        //config the tables
        configureTable(snmpTarget, vapEntryTable);
        configureTable(snmpTarget, interfaceTable);

        // A failure while building the UI is only printed, so the panel may be left partly built,
        // with vlanTable possibly still null.
        try {
            buildUi();
        }
        catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }

    /**
     * Reads the VAP entry table and the interface table from the device.
     */
    final void loadTables() {
        try {
            // Each table OID is the enterprise prefix .1.3.6.1.4.1, then oidHeader, then a table
            // suffix. The VAP entry table is walked first so that the interface table finishes
            // last, which tableChanged relies on.
            vapEntryTable.setTableOIDWoStart(".1.3.6.1.4.1" + oidHeader + "2.4.1.");
            vapEntryTable.run();
            interfaceTable.setTableOIDWoStart(".1.3.6.1.4.1" + oidHeader + "2.6.1.");
            interfaceTable.run();
            // Reached only if both walks ran without a DataException; the first argument marks
            // this as a load.
            status.setStatusMsg(true, true);
        }
        catch (DataException dataexception) {
            status.setStatusMsg(true, false);
        }
    }

    /**
     * Computes the broadcast address of an IP address and its netmask.
     * @param ip String
     * @param mask String
     * @return String
     */
    private static String mergeIpAddress(String ip, String mask) {
        String[] addDot;
        String[] subDot;
        int field1;
        int field2;
        int field3;
        int field4;
        String mergedIP;
        addDot = ip.split("\\.");
        subDot = mask.split("\\.");
        field1 = Integer.parseInt(addDot[0]) |
            (Integer.parseInt(subDot[0]) ^ 255);
        field2 = Integer.parseInt(addDot[1]) |
            (Integer.parseInt(subDot[1]) ^ 255);
        field3 = Integer.parseInt(addDot[2]) |
            (Integer.parseInt(subDot[2]) ^ 255);
        field4 = Integer.parseInt(addDot[3]) |
            (Integer.parseInt(subDot[3]) ^ 255);
        mergedIP = new StringBuffer()
            .append(field1).append(".")
            .append(field2).append(".")
            .append(field3).append(".")
            .append(field4).toString();

        return mergedIP;
    }

    /**
     * Resets the edit form to its defaults.
     */
    final void clearForm() {
        ipField.setText("");
        netmaskField.setText("");
        commentField.setText("");
        // Index 0 is "Routable Address".
        addressTypeCombo.setSelectedIndex(0);
        // Index 1 is "Disable", so a freshly opened inactive form starts disabled. saveForm treats
        // that state as having nothing to save.
        enableCombo.setSelectedIndex(1);
        vlanIdField.setText("");
    }

    /**
     * Rebuilds the active VAP rows and the inactive VAP list from the loaded tables.
     */
    final void refreshActiveTable() {
    	Vector mergeColumns = null;
        try {
        	
            int i = vapEntryTable.getRowCount();
            String vapState;
            String vapName;
            mergeColumns = new Vector();
            activeRows.removeAllElements();
            inactiveList.removeAllItems();
            activeTypes.removeAllElements();
            activeModes.removeAllElements();
            // The table is hidden while the shared vectors are emptied and refilled, then shown
            // again after revalidate.
            vlanTable.setVisible(false);
            vapName = null;
            int interfaceRow = 0;
            for (int row = 0; row < i; row++) {
                // Column 8 is the VAP state. A value ending in "(2)" sends the VAP name,
                // uppercased, to the inactive list, and no table row is built for it.
                vapState = vapEntryTable.getValueAt(row, 8).toString();
                vapName = vapEntryTable.getValueAt(row, 4).toString();
                if (vapState.endsWith("(2)")) {
                    inactiveList.addItem(vapName.toUpperCase());
                    continue;
                }
                // Active VAPs with no interface row of the same name are skipped entirely. This
                // keeps activeRows, activeTypes and activeModes the same length and aligned.
                interfaceRow = findInterfaceRow(vapName);
                if (interfaceRow == -1) {
                    continue;
                }
                // Built in the order of columnNames: ID from VAP column 3, name from VAP column 4,
                // IP and netmask from interface columns 2 and 3, and comment from VAP column 7.
                mergeColumns = new Vector();
                mergeColumns.addElement(vapEntryTable.getValueAt(row, 3));
                mergeColumns.addElement(vapEntryTable.getValueAt(row, 4));
                // The mode and address type are recorded next to the row in separate vectors, so
                // that loadSelectedRow can read them by the same row index.
                activeModes.addElement(interfaceTable.getValueAt(interfaceRow, 1));
                mergeColumns.addElement(interfaceTable.getValueAt(interfaceRow, 2));
                mergeColumns.addElement(interfaceTable.getValueAt(interfaceRow, 3));
                mergeColumns.addElement(vapEntryTable.getValueAt(row, 7));
                activeTypes.addElement(interfaceTable.getValueAt(interfaceRow, 6));
                activeRows.addElement(mergeColumns);
            }
            vlanTable.revalidate();
            vlanTable.setVisible(true);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fills the edit form from the selected table row.
     */
    final void loadSelectedRow() {
        String mode;
        String num;
        String addressType;
        int selectedRow = vlanTable.getSelectedRow();
        if (selectedRow == -1) {
            return;
        }
        // The title ends with the VAP name uppercased; readFormValues later takes the last word of
        // the title and lowercases it back.
        num = vlanTable.getValueAt(selectedRow, 1).toString();
        editTitleLabel.setText("Edit Active VAP -- " + num.toUpperCase());
        ipField.setText(vlanTable.getValueAt(selectedRow, 2).toString());
        netmaskField.setText(vlanTable.getValueAt(selectedRow, 3).toString());
        vlanIdField.setText(vlanTable.getValueAt(selectedRow, 0).toString());
        addressType = activeTypes.get(selectedRow).toString();
        // Keeps the digits between the parentheses. For example, a value ending "(2)" gives 2, and
        // 2 - 1 selects index 1, "NAT Address".
        addressType = addressType.substring(addressType.indexOf("(") + 1,
                                                    addressType.indexOf(")"));
        addressTypeCombo.setSelectedIndex(Integer.parseInt(addressType) - 1);
        commentField.setText(vlanTable.getValueAt(selectedRow, 4).toString());
        // Index 0 is "Enable", since only active rows appear in the table.
        enableCombo.setSelectedIndex(0);
        mode = activeModes.get(selectedRow).toString();
        mode = mode.substring(mode.indexOf("(") + 1,
                        mode.indexOf(")"));
        // Uses the same parenthesis parsing: "(1)" selects index 0, "Static", and "(2)" selects
        // "Dynamic".
        typeCombo.setSelectedIndex(Integer.parseInt(mode) - 1);
    }

    /**
     * Returns the interface table row of the given VAP, or -1.
     * @param vap String
     * @return int
     */
    private int findInterfaceRow(String vap) {
        int j = interfaceTable.getRowCount();
        for (int i = 0; i < j; i++) {
            // Compares the whole column-0 value with equals, so the match is exact and
            // case-sensitive, and the first matching row wins.
            if (interfaceTable.getValueAt(i, 0).equals(vap)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Collects and validates the edit form values; returns null if invalid.
     * @return String[]
     */
    final String[] readFormValues() {
        // Layout: [0] VAP name in lowercase, [1] IP, [2] netmask, [3] address type 1 or 2, [4]
        // comment, [5] enable 1 or 2, [6] type 1 or 2, [7] VLAN ID. Every save method indexes this
        // array.
        String[] values = new String[8];
        int rowCount;
        String edit;
        checkType check;
        check = new checkType();
        edit = editTitleLabel.getText();
        values[0] = edit.substring(edit.lastIndexOf(" ")+1).toLowerCase();
        values[1] = ipField.getText();
        if (values[1].equals(""))
            values[1] = "0.0.0.0";
        if (!check.checkIPAddressType(values[1]))
            return null;
        values[2] = netmaskField.getText();
        if (values[2].equals(""))
            values[2] = "255.255.255.255";
        if (!check.checkIPAddressType(values[2]))
            return null;
        // Combo index plus one gives the wire value, so the first item is "1" and the second is
        // "2"; the item order in buildUi fixes this mapping.
        values[3] = (addressTypeCombo.getSelectedIndex() + 1) + "";
        values[4] = commentField.getText();
        values[5] = (enableCombo.getSelectedIndex() + 1) + "";
        values[6] = (typeCombo.getSelectedIndex() + 1) + "";
        values[7] = vlanIdField.getText();
        // The entry named vlan0 accepts ID 0; every other entry needs 1 to 4095.
        if (!values[0].equals("vlan0")) {
            if (!check.checkIntRange(values[7], 1, 4095))
                return null;
        }
        else {
            if (!check.checkIntRange(values[7], 0, 4095))
                return null;
        }
        rowCount = vapEntryTable.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            // An ID already present in VAP column 3 is refused only when its row belongs to a
            // different VAP, compared case-insensitively, so re-saving an entry's own ID passes.
            // Only this failure shows a dialog; the other null returns are silent.
            if (values[7].equals(vapEntryTable.getValueAt(i, 3))) {
                String editTitle = editTitleLabel.getText();
                editTitle = editTitle.substring(editTitle.lastIndexOf(" ")+1);
                if (!editTitle.equalsIgnoreCase(vapEntryTable.getValueAt(i, 4).toString())) {
                    JOptionPane.showMessageDialog(this, "The ID is used by other entry!",
                        "Error", JOptionPane.ERROR_MESSAGE);
                    return null;
                }
            }
        }
        return values;

    }

    /**
     * Enables the address fields for static type, otherwise resets them.
     */
    final void onTypeChanged() {
        // Index 0 is "Static". Other types lock both address fields and overwrite them with the
        // defaults that readFormValues would use for empty fields.
        if (typeCombo.getSelectedIndex() == 0) {
            ipField.setEnabled(true);
            netmaskField.setEnabled(true);
        }
        else {
            ipField.setEnabled(false);
            netmaskField.setEnabled(false);
            ipField.setText("0.0.0.0");
            netmaskField.setText("255.255.255.255");
        }
    }

    /**
     * Opens the edit panel for the selected active VAP.
     */
    final void editActiveVap() {
        // Without a selected row there is nothing to load, so the edit panel stays closed.
        int rowid = vlanTable.getSelectedRow();
        if (rowid == -1) {
            return;
        }
        loadSelectedRow();
        editPanel.setVisible(true);
    }

    /**
     * Opens the edit panel for the chosen inactive VAP.
     */
    final void editInactiveVap() {
        Object vap = inactiveList.getSelectedItem();
        if (vap == null) {
            return;
        }
        // The title ends with the combo item, which is already uppercased; readFormValues recovers
        // the lowercase name from it.
        editTitleLabel.setText("Edit Inactive VAP -- " + vap);
        clearForm();
        editPanel.setVisible(true);
    }

    /**
     * Writes the edit form to the device tables.
     */
    final void saveForm() {
        String[] values;
        String edit;
        edit = editTitleLabel.getText();
        // An inactive VAP left at "Disable" would change nothing, so the save returns without any
        // status message.
        if (edit.startsWith("Edit Inactive VAP")) {
            if (enableCombo.getSelectedIndex() == 1) {
                return;
            }
        }
        // A null result means a field failed its check; the status shows a failed save.
        values = readFormValues();
        if (values == null) {
            status.setStatusMsg(false, false);
            return;
        }
        // The interface table is written first and the VAP entry, radio and VAP tables after it.
        // refreshActiveTable then rebuilds from the locally held vapEntryTable and interfaceTable
        // without walking them again.
        saveInterface(values);
        updateActiveEntry(values);
        saveRadio(values);
        saveVapTable(values);
        refreshActiveTable();
        editPanel.setVisible(false);

    }

    /**
     * Hides the edit panel.
     */
    final void hideEditPanel() {
        editPanel.setVisible(false);
    }

    /**
     * Reloads the form when an active VAP is being edited.
     */
    final void reloadActiveEdit() {
        String edit = editTitleLabel.getText();
        // Only an active edit has a selected row to reload; an inactive form is left as it is.
        if (edit.startsWith("Edit Active VAP")) {
            loadSelectedRow();
        }
    }

    /**
     * Builds the user interface.
     * @throws Exception
     */
    final void buildUi() throws Exception {
        editInactiveButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        editInactiveButton.setMaximumSize(new Dimension(109, 23));
        editInactiveButton.setMinimumSize(new Dimension(109, 23));
        editInactiveButton.setPreferredSize(new Dimension(109, 23));
        refreshButton.setMargin(new Insets(2, 0, 2, 0));
        // Each listener gets this panel and calls back into its package-private methods.
        refreshButton.addActionListener(new VlanIfaceRefreshListener(this));
        editInactiveButton.setText("Edit Inactive VAP");
        editInactiveButton.addActionListener(new VlanIfaceEditInactiveListener(this));
        editActiveButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        editActiveButton.setText("Edit Active VAP");
        editActiveButton.addActionListener(new VlanIfaceEditActiveListener(this));
        typeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        typeCombo.addActionListener(new VlanIfaceTypeListener(this));
        ipLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        ipLabel.setText("IP Address");
        typeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        typeLabel.setText("Type");
        vlanIdField.setBorder(BorderFactory.createLoweredBevelBorder());
        vlanIdField.setText("");
        columnNames.add("ID");
        columnNames.add("Name");
        columnNames.add("IP Address");
        columnNames.add("Netmask");
        columnNames.add("Comment");
        // activeRows and columnNames become the model's data and headers; refreshActiveTable later
        // refills activeRows.
        tableModel.setDataVector(activeRows, columnNames);
        vlanTable = new JTable(tableModel);
        vlanTable.addMouseListener(new VlanIfaceMouseListener(this));
        editPanel.setLayout(infoLayout);
        editPanel.setBorder(BorderFactory.createEtchedBorder());
        commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        commentLabel.setText("Comment");
        this.setLayout(mainLayout);
        idLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        idLabel.setText("ID");
        ipField.setBorder(BorderFactory.createLoweredBevelBorder());
        ipField.setText("");
        tableContainer.setLayout(tableLayout);
        tableContainer.setBorder(new TitledBorder(new EtchedBorder(),
            "VLAN Table", TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Dialog", Font.BOLD, 15)));
        actionPanel.setLayout(actionLayout);
        formPanel.setLayout(formLayout);
        closeButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        closeButton.setMargin(new Insets(2, 5, 2, 5));
        closeButton.setText("X");
        closeButton.addActionListener(new VlanIfaceCloseListener(this));
        saveButton.setText("Save Changes");
        saveButton.addActionListener(new VlanIfaceSaveListener(this));
        inactiveList.setBorder(BorderFactory.createLoweredBevelBorder());
        commentField.setBorder(BorderFactory.createLoweredBevelBorder());
        commentField.setText("");
        inactiveListLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        inactiveListLabel.setText("Inactive VAP List");
        editTitleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
        // This prefix marks the form as active, which saveForm and reloadActiveEdit check with
        // startsWith.
        editTitleLabel.setText("Edit Active VAP -- ");
        headerPanel.setLayout(headerLayout);
        enableCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        activeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        activeLabel.setText("Active");
        titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
        titleLabel.setToolTipText("");
        titleLabel.setText("VLAN");
        netmaskField.setBorder(BorderFactory.createLoweredBevelBorder());
        addressTypeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        netmaskLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        netmaskLabel.setText("Netmask");
        routedLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        routedLabel.setText("Routed");
        // The order of items matters: the selected index plus one is written as the value, so
        // "Routable Address" is 1 and "NAT Address" is 2, and likewise "Enable" is 1 and "Disable"
        // is 2.
        addressTypeCombo.addItem("Routable Address");
        addressTypeCombo.addItem("NAT Address");
        enableCombo.addItem("Enable");
        enableCombo.addItem("Disable");
        addComponentListener(new VlanIfaceShownListener(this));
        // Rows in tableContainer: 0 holds the refresh button, 1 the scroll pane, 2 the action
        // panel with its buttons and inactive list, and 3 the edit panel.
        tableContainer.add(tableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 0, 2), 361, 0));
        tableContainer.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 50, 0));
        actionPanel.add(inactiveListLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 10, 3));
        actionPanel.add(inactiveList, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
        tableContainer.add(editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 10, 0, 10), 0, 0));
        formPanel.add(idLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(ipField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 1), 177, 2));
        actionPanel.add(editInactiveButton, new GridBagConstraints(2, 1, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 5, 0));
        actionPanel.add(editActiveButton, new GridBagConstraints(0, 0, 3, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(3, 0, 9, 0), 0, 0));
        tableContainer.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 2), 2, 0));
        tableScrollPane.getViewport().add(vlanTable);
        formPanel.add(netmaskLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(netmaskField, new GridBagConstraints(1, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 1), 177, 2));
        formPanel.add(routedLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(addressTypeCombo, new GridBagConstraints(1, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 1), 177, 0));
        formPanel.add(commentLabel, new GridBagConstraints(0, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(commentField, new GridBagConstraints(1, 5, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 1), 177, 2));
        formPanel.add(activeLabel, new GridBagConstraints(0, 6, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 3, 3, 0), 10, 2));
        formPanel.add(enableCombo, new GridBagConstraints(1, 6, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 3, 1), 157, 0));
        formPanel.add(typeCombo, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
        formPanel.add(ipLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 3, 0, 0), 0, 0));
        formPanel.add(typeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 3, 0, 0), 0, 0));
        formPanel.add(vlanIdField, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 50, 0));
        editPanel.add(savePanel, BorderLayout.SOUTH);
        savePanel.add(saveButton);
        editPanel.add(headerPanel, BorderLayout.NORTH);
        editPanel.add(formPanel, BorderLayout.CENTER);
        headerPanel.add(editTitleLabel, BorderLayout.CENTER);
        headerPanel.add(closeButton, BorderLayout.EAST);
        this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 15, 0, 10), 348, 15));
        this.add(tableContainer, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 15, 5, 10), 0, 97));
        // "Static" must be first, because onTypeChanged and loadSelectedRow treat index 0 as
        // static and index 1 as dynamic.
        typeCombo.addItem("Static");
        typeCombo.addItem("Dynamic");
        // The edit panel stays hidden until one of the edit buttons opens it.
        editPanel.setVisible(false);
    }

    /**
     * Loads the tables on a background thread.
     */
    final void loadTablesAsync() {
        Thread thread;
        // The SNMP walks run off the calling thread; the view is refreshed later from
        // tableChanged.
        thread = new Thread() {
            public final void run() {
                loadTables();
            }
        };
        thread.start();
    }

    /**
     * Updates, deletes or adds the VAP row for the edited entry.
     * @param values String[]
     */
    final void saveVapTable(String[] values) {
        int rowCount;
        // Prepared and walked from scratch on each save, so each call registers this panel as a
        // listener on vapTable again.
        configureTable(snmpTarget, vapTable);
        try {
            vapTable.setTableOIDWoStart(".1.3.6.1.4.1" + oidHeader + "2.5.1.");
            vapTable.run();
            rowCount = vapTable.getRowCount();
            int i = 0;
            for (i = 0; i < rowCount; i++) {
                // Rows are matched by column 0 against the lowercase VAP name.
                String currId = vapTable.getValueAt(i, 0).toString();
                if (!currId.equals(values[0]))
                    continue;
                // Enable writes the comment to column 8 and "1" to column 9. Disable deletes the
                // row through the column-12 OID, with the loop index i as the instance.
                if (values[5].equals("1")) {
                    vapTable.setValueAt(values[4], i, 8);
                    vapTable.setValueAt("1", i, 9);
                    return;
                }
                if (values[5].equals("2")) {
                    String rowStatusOid = ".1.3.6.1.4.1" + oidHeader + "2.5.1.1.12.";
                    vapTable.deleteRow(new StringBuffer(rowStatusOid).append(i).toString());
                }
                return;
            }
            // With no matching row, a new row is added whatever values[5] holds. Columns 2 to 7
            // are copied from row 0, so at least one row must already exist, or getValueAt fails.
            String newRow[] = new String[11];
            String secondOID[] = new String[11];
            newRow[0] = values[0];
            newRow[1] = "00:00:00:00:00:00";
            newRow[2] = vapTable.getValueAt(0, 2).toString();
            newRow[3] = vapTable.getValueAt(0, 3).toString();
            newRow[4] = vapTable.getValueAt(0, 4).toString();
            newRow[5] = vapTable.getValueAt(0, 5).toString();
            newRow[6] = vapTable.getValueAt(0, 6).toString();
            newRow[7] = vapTable.getValueAt(0, 7).toString();
            newRow[8] = values[4];
            newRow[9] = values[5];
            // The last of the 11 values goes to column 12, the same column the delete path
            // addresses.
            newRow[10] = "1";
            // Column numbers start at 2 and the instance is the current row count. For example,
            // with 3 rows the OIDs run from oidHeader+"2.5.1.1.2.3" to oidHeader+"2.5.1.1.12.3".
            for (i = 0; i < secondOID.length;) {
                secondOID[i] = new StringBuffer().append(".1.3.6.1.4.1").append(oidHeader).append("2.5.1.1.")
                        .append(i + 2).append(".").append(rowCount)
                        .toString();
                i++;
            }
            try {
                vapTable.addRow(false, secondOID, newRow);
                vapTable.refreshTable();
                return;
            }
            catch (Exception exception) {
                status.setStatusMsg(false, false);
                return;
            }
        }
        catch (DataException dataexception) {
            status.setStatusMsg(false, false);
        }
    }

    /**
     * Updates, deletes or adds the interface row for the edited entry.
     * @param values String[]
     */
    final void saveInterface(String[] values) {
        // Works on the interface table as loadTables last read it; unlike the VAP and radio
        // tables, it is not walked again here.
        int rowCount = interfaceTable.getRowCount();
        int the_index = 0;
        for (the_index = 0; the_index < rowCount; the_index++) {
            String row = interfaceTable.getValueAt(the_index, 0).toString();
            if (!row.equals(values[0]))
                continue;
            // Enable rewrites columns 1 to 4 and 6 to 8 and leaves column 5 alone. Column 4 gets
            // the broadcast address from mergeIpAddress.
            if (values[5].equals("1")) {
                interfaceTable.setValueAt(values[6], the_index, 1);
                interfaceTable.setValueAt(values[1], the_index, 2);
                interfaceTable.setValueAt(values[2], the_index, 3);
                interfaceTable.setValueAt(mergeIpAddress(values[1], values[2]),
                    the_index, 4);
                interfaceTable.setValueAt(values[3], the_index, 6);
                interfaceTable.setValueAt(values[4], the_index, 7);
                interfaceTable.setValueAt("1", the_index, 8);
            }
            else if (values[5].equals("2")) {
                // Disable deletes through the column-11 OID, with the matched row index as the
                // instance.
                String rowStatusOid = new StringBuffer().append(".1.3.6.1.4.1").append(oidHeader).append("2.6.1.1.11.").toString();
                interfaceTable.deleteRow(new StringBuffer(rowStatusOid).append(the_index).toString());
                interfaceTable.refreshTable();
            }
            // Update and delete both report success here without checking the result of either.
            status.setStatusMsg(false, true);
            return;
        }
        // A new row takes column 5 from row 0, so the table must not be empty. Its final "1" lands
        // in column 11, the column the delete path uses.
        String newRow[] = new String[10];
        String nthOID[] = new String[10];
        newRow[0] = values[0];
        newRow[1] = values[6];
        newRow[2] = values[1];
        newRow[3] = values[2];
        newRow[4] = mergeIpAddress(values[1], values[2]);
        newRow[5] = interfaceTable.getValueAt(0, 5).toString();
        newRow[6] = values[3];
        newRow[7] = values[4];
        newRow[8] = values[5];
        newRow[9] = "1";
        // The OID for value j is column j+2 with the current row count as the instance. For
        // example, with 4 rows the OIDs run from "2.6.1.1.2.4" to "2.6.1.1.11.4".
        for (int j = 0; j < nthOID.length;) {
            nthOID[j] = new StringBuffer().append(".1.3.6.1.4.1").append(oidHeader).append("2.6.1.1.")
                    .append(j + 2).append(".").append(rowCount)
                    .toString();
            j++;
        }
        try {
            interfaceTable.addRow(false, nthOID, newRow);
            interfaceTable.refreshTable();
            status.setStatusMsg(false, true);
        }
        catch (Exception exception) {
            status.setStatusMsg(false, false);
        }
    }

    /**
     * Copies the target's connection settings to the table and loads the MIB.
     * @param snmptarget SnmpTarget
     * @param table SnmpTable
     */
    final void configureTable(SnmpTarget snmptarget, SnmpTable table) {
        table.setSnmpVersion(snmptarget.getSnmpVersion());
        table.setCommunity(snmptarget.getCommunity());
        table.setPrincipal(snmptarget.getPrincipal());
        table.setAuthPassword(snmptarget.getAuthPassword());
        table.setPrivPassword(snmptarget.getPrivPassword());
        // The auth protocol is always set to 21, whatever the target uses.
        table.setAuthProtocol(21);
        table.setTargetHost(snmptarget.getTargetHost());
        // SNMPv3 tables are created only when the copied version is 3.
        if (table.getSnmpVersion() == 3)
            table.create_v3_tables();
        try {
            table.loadMibs(mibName);
            // The listener is registered only if loadMibs succeeds, because both calls share one
            // try. A table whose MIB fails to load never reaches tableChanged.
            table.addSnmpTableListener(this);
        }
        catch (Exception exception) {
            // MIB loading failures are ignored
        }
    }

    /**
     * Writes the edited values into the VAP entry table row.
     * @param values String[]
     */
    final void updateActiveEntry(String[] values) {
        // The row index comes from the name after its first four characters. For example, "vlan3"
        // gives row 3, so the name must end in a row number valid for vapEntryTable.
        int vapRow = Integer.parseInt(values[0].substring(4));
        String vlanIfName = vapEntryTable.getValueAt(vapRow, 0).toString();
        // Keeps column 0 up to and including its first dot and appends the new VLAN ID. For
        // example, "abc.5" with ID 7 becomes "abc.7".
        String devicePrefix = vlanIfName.substring(0, vlanIfName.indexOf(".") + 1);
        // Writes columns 7, 8 and 3, the comment, state and ID that refreshActiveTable reads back;
        // this runs for both enable and disable.
        vapEntryTable.setValueAt(values[4], vapRow, 7);
        vapEntryTable.setValueAt(values[5], vapRow, 8);
        vapEntryTable.setValueAt(values[7], vapRow, 3);
        vapEntryTable.setValueAt(new StringBuffer(devicePrefix).append(values[7]).toString(),
            vapRow, 0);
    }

    /**
     * Updates the comment and state of the matching radio table row.
     * @param values String[]
     */
    final void saveRadio(String[] values) {
        int rowCount;
        configureTable(snmpTarget, radioTable);
        try {
            radioTable.setTableOIDWoStart(".1.3.6.1.4.1" + oidHeader + "2.3.1.");
            radioTable.run();
            rowCount = radioTable.getRowCount();
            int i = 0;
            for (i = 0; i < rowCount; i++) {
                // Radio rows are matched by column 2, not column 0 as in the other tables. With no
                // match nothing is written and no status is shown.
                String currId = radioTable.getValueAt(i, 2).toString();
                if (!currId.equals(values[0]))
                    continue;
                if (values[5].equals("1")) {
                    // Column 26 takes the comment and column 27 takes the enable value, "1" or
                    // "2".
                    radioTable.setValueAt(values[4], i, 26);
                    radioTable.setValueAt("1", i, 27);
                    return;
                }
                if (values[5].equals("2")) {
                    radioTable.setValueAt(values[4], i, 26);
                    radioTable.setValueAt("2", i, 27);
                    return;
                }
                return;
            }
            return;
        }
        catch (DataException dataexception) {
            status.setStatusMsg(false, false);
        }
    }
    
    /**
     * Refreshes the view on every second end-of-table event of the interface table.
     * @param snmpTableEvent
     */
    public void tableChanged(SnmpTableEvent snmpTableEvent) {
        // Only the interface table, which loadTables walks after the VAP entry table, takes part:
        // its end means both tables are loaded. The flag flips on each of its end-of-table
        // events, so refreshActiveTable runs on every second one. Events of the VAP entry, VAP
        // and radio tables are ignored.
        if (snmpTableEvent.isEndOfTable() && snmpTableEvent.getSource() == interfaceTable) {
            if (initialLoad){
                refreshActiveTable();
                initialLoad = false;
            }else{
                initialLoad = true;
            }
        }
    }
    
    /**
     * Loads the tables twice on a background thread.
     */
    final void reloadAsync() {
        Thread thread;
        thread = new Thread() {
            public final void run() {
                // The two loads run one after the other on the same thread. Each finished
                // interface walk flips initialLoad in tableChanged, so two walks leave the flag as
                // it was.
                loadTables();
                loadTables();
            }
        };
        thread.start();
    }
    
}

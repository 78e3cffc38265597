/*
 * Shows and edits the AP's web management settings over SNMP: scalar objects under the 2.25
 * subtree of the enterprise header, plus the HTTPD access table at 2.25.6, whose Device column is
 * filled from the name table at 2.34.1. The constructor copies the target's credentials into
 * snmpTable, loads the MIB and builds the Swing layout. onShown then walks the access table, reads
 * the scalar settings into the credentials form and refills the device combo. Walked rows reach
 * the view only through tableChanged, which on alternate end-of-table events calls reloadRows to
 * copy snmpTable into rowData, the vector behind httpdTable. The action combo sets okButton's text
 * to Add or Edit, and that text is the shared mode read by applyAction and onRowSelected;
 * buildRowFromForm validates the form for both addRow and updateRow, while saveSettings writes the
 * scalars back one set at a time and every outcome goes to the interfaceStatus.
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import totalmeshnms.checkType;

/**
 * Registered as the table listener of snmpTable and of each device table built by loadDevices, so
 * tableChanged receives end-of-table events from both tables.
 */
public class apconfiguratorHttpd extends JPanel implements SnmpTableListener {

    /**
     * Appended after the enterprises arc 1.3.6.1.4.1 in every OID this class builds; the HTTPD
     * objects sit under its 2.25 subtree and the device names under 2.34.1.
     */
    final String enterpriseOid = apconfiguratorConstant.HEADER;
    final String mibName = apconfiguratorConstant.MIB;
    BorderLayout entryLayout = new BorderLayout();
    BorderLayout mainLayout = new BorderLayout();
    BorderLayout headerLayout = new BorderLayout();
    JButton arrowButton = new JButton();
    /**
     * Six display column names. Their order fixes the column indices 0 to 5 used by
     * loadSelectedRow, updateRow and reloadRows, and their count sets how many OIDs addRow builds
     * (the count plus one).
     */
    Vector columnNames = new Vector();
    /**
     * Flipped on every end-of-table event, and only when it is true does the event reload the
     * displayed rows, so just alternate events reload. It starts true, so the first event after
     * construction reloads.
     */
    boolean refreshing = true;
    checkType ipChecker = new checkType();
    GridBagLayout credentialsLayout = new GridBagLayout();
    GridBagLayout rootLayout = new GridBagLayout();
    GridBagLayout entryFormLayout = new GridBagLayout();
    GridBagLayout actionLayout = new GridBagLayout();
    GridBagLayout tablePanelLayout = new GridBagLayout();
    JTable httpdTable;
    /**
     * Receives every outcome report. The first argument is true for loads and false for edits and
     * saves; the second tells whether the step succeeded.
     */
    final interfaceStatus status;
    JComboBox deviceCombo = new JComboBox();
    JTextField subnetField = new JTextField();
    JTextField netmaskField = new JTextField();
    JComboBox usingCombo = new JComboBox();
    JTextField commentField = new JTextField();
    JComboBox activeCombo = new JComboBox();
    JButton cancelButton = new JButton();
    /**
     * Its text doubles as the editor mode: onActionChanged sets it to Add or Edit, and applyAction
     * and onRowSelected read it back.
     */
    JButton okButton = new JButton();
    JButton saveButton = new JButton();
    JButton closeButton = new JButton();
    JComboBox actionCombo = new JComboBox();
    JLabel titleLabel = new JLabel();
    JLabel deviceLabel = new JLabel();
    JLabel portLabel = new JLabel();
    JLabel commentLabel = new JLabel();
    JLabel statusLabel = new JLabel();
    JLabel subnetLabel = new JLabel();
    JLabel actionLabel = new JLabel();
    JLabel netmaskLabel = new JLabel();
    JLabel usingLabel = new JLabel();
    JLabel usernameLabel = new JLabel();
    JLabel passwordLabel = new JLabel();
    JLabel certPasswordLabel = new JLabel();
    JPanel buttonPanel = new JPanel();
    JPanel mainPanel = new JPanel();
    JPanel tablePanel = new JPanel();
    JPanel credentialsPanel = new JPanel();
    JPanel entryFormPanel = new JPanel();
    JPanel southPanel = new JPanel();
    JPanel editorPanel = new JPanel();
    JPanel actionPanel = new JPanel();
    JScrollPane tableScroll = new JScrollPane();
    JLabel entryTitle = new JLabel();
    JCheckBox webEnabledBox = new JCheckBox();
    JTextField usernameField = new JTextField();
    JTextField portField = new JTextField();
    JPasswordField confirmPasswordField = new JPasswordField();
    JPasswordField certConfirmField = new JPasswordField();
    JPasswordField passwordField = new JPasswordField();
    JCheckBox accessControlBox = new JCheckBox();
    JPasswordField certPasswordField = new JPasswordField();
    JLabel confirmLabel = new JLabel();
    JLabel certConfirmLabel = new JLabel();
    JPanel headerPanel = new JPanel();
    JButton refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
    /**
     * Row vectors shown by httpdTable. It is handed to tableModel in initComponents, and
     * reloadRows refills it in place rather than replacing it.
     */
    Vector rowData = new Vector();
    SnmpTableModel tableModel = new SnmpTableModel();
    /**
     * Access table at 2.25.6. configureSnmpTable sets it up once with the target's credentials,
     * and it is reused for every load, add, edit and delete.
     */
    SnmpTable snmpTable = new SnmpTable();
    SnmpTarget target;

    public apconfiguratorHttpd(SnmpTarget target, interfaceStatus status) {
        // status must be assigned before configureSnmpTable runs, because its failure path reports
        // through status.
        this.status = status;
        this.target = target;
        // Runs before any widget is configured; it touches only snmpTable and status.
        configureSnmpTable(target);
        try {
            initComponents();
        } catch (Exception exception) {
            // A layout failure is only printed, and the constructor still returns the partly built
            // panel.
            exception.printStackTrace();
        }
    }

    // ------------------------------------------------------------------------
    // Reads the web management configuration from the AP via SNMP
    // ------------------------------------------------------------------------
    final void loadSettings() {
        // Slots 0 to 3 take the four objects read after the enable flag: username, port, password
        // and access control, the same order in which saveSettings writes 2.25.2 to 2.25.5. Slot 4
        // takes the certificate password from 2.25.7.
        String st[] = new String[5];

        // try to obtain the enable flag
        target.setObjectID(".1.3." + "6.1.4.1" + enterpriseOid + "2.25.1.0");
        String snmpResult = null;
        String enable = "0";
        // A null reply leaves every form field as it was and skips all further reads.
        if ((snmpResult = target.snmpGet()) == null) {
            return;
        }
        // Takes the second-to-last character of the reply text. For a reply ending in "(1)" that
        // character is "1", which the checkbox below treats as enabled.
        enable = String.valueOf(snmpResult.charAt(snmpResult.length() - 2));
        // The four results are taken as the objects that follow the enable flag in the agent's
        // order, and they fill the form in that order.
        for (int i = 0; i < 4; i++) {
            st[i] = target.snmpGetNext();
        }
        // The certificate password lies at 2.25.7, past the access table at 2.25.6, so it is
        // fetched by its own OID rather than by the getNext steps.
        target.setObjectID(".1.3." + "6.1.4.1" + enterpriseOid + "2.25.7.0");
        st[4] = target.snmpGet();
        webEnabledBox.setSelected(enable.equals("1"));
        usernameField.setText(st[0]);
        portField.setText(st[1]);
        passwordField.setText(st[2]);
        // Both password fields get the same value, so saving the form unchanged passes the
        // confirmation check in saveSettings.
        confirmPasswordField.setText(st[2]);
        // Access control counts as on only when the reply text ends in "(1)", the same test
        // loadSelectedRow applies to its two combos.
        accessControlBox.setSelected(st[3].endsWith("(1)"));
        certPasswordField.setText(st[4]);
        certConfirmField.setText(st[4]);
    }

    /**
     * Fills deviceCombo from column 0 of the name table at 2.34.1. It uses a throwaway SnmpTable
     * that gets the same version, credentials and host as target.
     */
    final void loadDevices() {
        // try to retrieve the AP names

        SnmpTable deviceTable;
        Object value;
        deviceTable = new SnmpTable();
        deviceTable.setSnmpVersion(target.getSnmpVersion());
        deviceTable.setCommunity(target.getCommunity());
        deviceTable.setPrincipal(target.getPrincipal());
        deviceTable.setAuthPassword(target.getAuthPassword());
        deviceTable.setPrivPassword(target.getPrivPassword());
        deviceTable.setAuthProtocol(21);
        deviceTable.setTargetHost(target.getTargetHost());

        // Same version 3 step as in configureSnmpTable.
        if (deviceTable.getSnmpVersion() == 3) {
            deviceTable.create_v3_tables();

        }

        try {
            deviceTable.loadMibs(mibName);
            // Because this panel is registered here, the end-of-table event of this walk also
            // flips refreshing in tableChanged.
            deviceTable.addSnmpTableListener(this);
            String tableOID = ".1.3." + "6.1.4.1" + enterpriseOid + "2.34.1.";
            // The walk starts from this column prefix, and column 0 of the result holds the names
            // shown in the combo.
            deviceTable.setTableOIDWoStart(tableOID);
            deviceTable.run();
        } catch (Exception mex) {
            // we leave the device list empty if something goes wrong
        }
        // Read after the try, so the combo is cleared even when the walk fails; with a row count
        // of zero the combo ends empty.
        int rowCount = deviceTable.getRowCount();
        deviceCombo.removeAllItems();
        for (int i = 0; i < rowCount; i++) {
            value = deviceTable.getValueAt(i, 0);
            deviceCombo.addItem(value);
        }
        // This table is created anew on every call and discarded here; the snmpTable field holds
        // the access table.
        deviceTable.releaseResources();
    }

    /**
     * Loads the HTTPD SNMP table from the AP.
     */
    final void loadHttpdTable() {
        // Sets the table OID and runs the walk on each call. The rows reach the JTable later,
        // through tableChanged and reloadRows, not in this method.
        try {
            snmpTable.setTableOIDWoStart(".1.3." + "6.1.4.1" + enterpriseOid + "2.25.6.");
            snmpTable.run();
            // Success is reported as soon as run returns; only a DataException counts as a failed
            // load.
            status.setStatusMsg(true, true);
        } catch (DataException de) {
            status.setStatusMsg(true, false);
        }
    }

    /**
     * Adds a new row to the HTTPD table using the settings provided
     * using the HTTPD table editor table. The action will be aborted
     * if an invalid input is encountered.
     */
    final void addRow() {
        // The new row is written at instance rowCount, so its index equals the number of rows
        // before it. deleteRow uses the same 0-based numbering.
        String newRow[];
        String oids[];

        if ((newRow = buildRowFromForm()) == null) {
            return;
        }
        int rowCount = snmpTable.getRowCount();
        // One OID per value in newRow: the six display columns plus the trailing "1", mapped to
        // columns 2 to 8. With 3 existing rows the OIDs run from ...2.25.6.1.2.3 to
        // ...2.25.6.1.8.3, and column 8 is the column deleteRow addresses.
        oids = new String[columnNames.size() + 1];
        for (int i = 0; i < columnNames.size() + 1; i++) {
            oids[i] = ".1.3." + "6.1.4.1" + enterpriseOid + "2.25.6." + "1." + (i + 2) + "." + rowCount;
        }
        try {
            // refreshTable and reloadRows follow so the new row shows at once. An exception from
            // any of the three calls reports failure and leaves the editor open.
            snmpTable.addRow(false, oids, newRow);
            snmpTable.refreshTable();
            reloadRows();
            status.setStatusMsg(false, true);
            editorPanel.setVisible(false);
        } catch (Exception e) {
            status.setStatusMsg(false, false);
            return;
        }
    }

    /**
     * Carries out the action chosen in the action selection combo box:
     * shows the table editor for adding or editing, or deletes the
     * selected row.
     */
    final void onActionChanged() {
        // Case numbers match the item order added in initComponents: 0 is the prompt, 1 Add, 2
        // Edit and 3 Delete; any other index only hides the editor.
        switch (actionCombo.getSelectedIndex()) {
            default:
                editorPanel.setVisible(false);
                break;
            case 1:
                editorPanel.setVisible(true);
                // The button text set here is the mode that applyAction and onRowSelected read
                // later.
                okButton.setText("Add");
                entryTitle.setText("Add Table Entry");
                clearForm();
                break;
            case 2:
                editorPanel.setVisible(true);
                okButton.setText("Edit");
                entryTitle.setText("Edit Table Entry");
                // Edit mode starts from the selected row, or from a cleared form when no row is
                // selected.
                loadSelectedRow();
                break;
            case 3:
                editorPanel.setVisible(false);
                // Delete needs no editor, because deleteRow asks for a selection and a
                // confirmation itself.
                deleteRow();
        }
    }

    /**
     * Clears the table form
     */
    final void clearForm() {
        // Resets every editor field to its first choice or an empty text; the device list may be
        // empty after a failed walk.
        if (deviceCombo.getItemCount() > 0) {
            deviceCombo.setSelectedIndex(0);
        }
        subnetField.setText("");
        netmaskField.setText("");
        // usingCombo and activeCombo each hold two items once initComponents has run, so index 0
        // is valid for both.
        usingCombo.setSelectedIndex(0);
        commentField.setText("");
        activeCombo.setSelectedIndex(0);
    }

    /**
     * Deletes the selected row from the table.
     */
    final void deleteRow() {
        // Removes a row by addressing column 8 at the selected view index. On success it resets
        // the action combo, clears the selection and hides the editor.
        String base;
        int result;
        // getSelectedRow returns -1 when nothing is selected; otherwise the view index is used
        // directly as the SNMP instance.
        int ri = httpdTable.getSelectedRow();
        if (ri == -1) {
            JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!",
                    "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        result = JOptionPane.showConfirmDialog(this, "Delete the selected row?",
                "Delete?", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        // Only YES deletes; NO, or closing the dialog, leaves the table and the form as they were.
        if (result == JOptionPane.YES_OPTION) {
            // For a selected index of 2 the OID ends in 2.25.6.1.8.2, which matches the instance
            // numbering addRow uses.
            base = ".1.3." + "6.1.4.1" + enterpriseOid + "2.25.6.1.8.";
            snmpTable.deleteRow(base + ri);
            snmpTable.refreshTable();
            httpdTable.clearSelection();
            httpdTable.repaint();
            actionCombo.setSelectedIndex(0);
            status.setStatusMsg(false, true);
            editorPanel.setVisible(false);
        }
    }

    /**
     * Updates the row indicated by the selected row of the table with
     * the values provided from the table editor fields
     */
    final void updateRow() {
        // grab the index of the selected row
        int ri = httpdTable.getSelectedRow();
        // Without a selection nothing is written and no status is reported.
        if (ri == -1) {
            return;
        }
        String newRow[];
        // Invalid form values end the edit and leave the row untouched.
        if ((newRow = buildRowFromForm()) == null) {
            return;
        }
        // go through every column of the table and set the new values
        for (int i = 0; i < 6; i++) {
            // Only the six display columns are written. The seventh value of newRow, which addRow
            // sends to column 8, is not sent here.
            snmpTable.setValueAt(newRow[i], ri, i);
        }
        reloadRows();
        status.setStatusMsg(false, true);
        editorPanel.setVisible(false);
    }

    /**
     * Copies every row of snmpTable into rowData, the vector behind httpdTable, taking one cell
     * per display column name.
     */
    final void reloadRows() {
        try {
            int rowCount = snmpTable.getRowCount();
            Vector rc = new Vector();
            // rowData is emptied first, so when the early return below fires the view shows no
            // rows.
            if (rowData.size() > 0) {
                rowData.removeAllElements();
            }
            // A null first cell is taken to mean an empty table and ends the reload.
            if (snmpTable.getValueAt(0, 0) == null) {
                return;
            }
            // The table is hidden while rowData is refilled and shown again after revalidate, so
            // it is never painted half filled.
            httpdTable.setVisible(false);
            for (int i = 0; i < rowCount; i++) {
                rc = new Vector();
                for (int j = 0; j < columnNames.size(); j++) {
                    rc.addElement(snmpTable.getValueAt(i, j));
                }
                rowData.addElement(rc);
            }
            httpdTable.revalidate();
            httpdTable.setVisible(true);
        } catch (Exception e) {
            // Any exception, such as one from getValueAt, is only printed, and rowData may then
            // hold just part of the rows.
            e.printStackTrace();
        }
    }

    /**
     * Loads the selected row to the HTTPD table editor
     */
    final void loadSelectedRow() {
        // grab the index of the selected row
        int ri = httpdTable.getSelectedRow();
        // if no row is selected, just clear the fields
        if (ri == -1) {
            clearForm();
            return;
        }
        // Column order follows columnNames: 0 device, 1 subnet, 2 netmask, 3 using, 4 comment and
        // 5 active.
        deviceCombo.setSelectedItem(snmpTable.getValueAt(ri, 0));
        subnetField.setText(snmpTable.getValueAt(ri, 1).toString());
        netmaskField.setText(snmpTable.getValueAt(ri, 2).toString());
        // A value ending in "(1)" selects the first item (Device, or Enable below) and anything
        // else the second. This reverses the index-plus-one coding in buildRowFromForm.
        usingCombo.setSelectedIndex(snmpTable.getValueAt(ri, 3).toString().endsWith("(1)") ? 0 : 1);
        commentField.setText(snmpTable.getValueAt(ri, 4).toString());
        activeCombo.setSelectedIndex(snmpTable.getValueAt(ri, 5).
                toString().endsWith("(1)") ? 0 : 1);

    }

    /**
     * Builds a new table row from the table editor form's values. The
     * current row being displayed on the editor will not be altered.
     * The action will be aborted if an invalid value is encountered.
     * @return the newly constructed table row as a string array, if
     * the form values are correct and <blockquote>null</blockquote>, if
     * the form values are invalid
     */
    final String[] buildRowFromForm() {
        // Seven slots: the six columns in columnNames order, plus a last value, always "1", that
        // addRow writes to column 8.
        String newRow[] = new String[7];  // prepare the new row

        // An empty device list (a failed walk) has no selection: the entry is refused.
        if (deviceCombo.getSelectedItem() == null) {
            status.setStatusMsg(false, false);
            return null;
        }
        newRow[0] = deviceCombo.getSelectedItem().toString();

        newRow[1] = subnetField.getText();
        if (newRow[1].equals("")) {
            newRow[1] = "0.0.0.0";
        }
        // The checker decides what counts as an address. A rejected value makes this method return
        // null, and both callers then stop.
        if (!ipChecker.checkIPAddressType(newRow[1])) {
            return null;
        }

        newRow[2] = netmaskField.getText();
        if (newRow[2].equals("")) {
            newRow[2] = "0.0.0.0";
        }
        if (!ipChecker.checkIPAddressType(newRow[2])) {
            return null;
        }

        // Combo indices become 1-based codes: Device gives "1" and Network "2", and for
        // activeCombo Enable gives "1" and Disable "2".
        newRow[3] = (usingCombo.getSelectedIndex() + 1) + "";
        newRow[4] = commentField.getText();
        newRow[5] = (activeCombo.getSelectedIndex() + 1) + "";
        newRow[6] = "1";
        return newRow;
    }

    /**
     * Upon a row selection, this method will change the table editor
     * form to reflect the selected table row if and only if the mode
     * of operation is edit mode.
     */
    final void onRowSelected() {
        // if we are currently in edit mode
        if (okButton.getText().equals("Edit")) {
            // In Add mode, clicking another row keeps the typed values; only Edit mode reloads the
            // form from the row.
            loadSelectedRow();
        }
    }

    /**
     * Hides this panel.
     */
    final void hideView() {
        // Only hides the panel; the loaded data and the editor state stay for the next showing.
        setVisible(false);
    }

    /**
     * Applies the specified action on the table
     */
    final void applyAction() {
        // okButton's text is the mode. Any other text, such as the initial OK, does nothing except
        // reset the combo.
        String action = okButton.getText();

        if (action.equals("Add")) {
            addRow();
        } else if (action.equals("Edit")) {
            updateRow();
        }
        // reset the drop-down list back to the default option
        actionCombo.setSelectedIndex(0);
    }
    /**
     * Save the current settings to the AP
     */
    final void saveSettings() {
        String value[] = new String[6];
        // Checkbox values are sent as "1" for on and "2" for off, matching the "1" test that
        // loadSettings applies to the enable flag.
        value[0] = webEnabledBox.isSelected() ? "1" : "2";
        value[1] = usernameField.getText();

        value[2] = portField.getText();
        // A port that the checker rejects for the range 1 to 65535 ends the save before anything
        // is sent.
        if (!ipChecker.checkIntRange(value[2], 1, 65535)) {
            return;
        }

        value[3] = "";
        String confirmField = "";
        // Each password array is joined char by char into a string so it can be compared with its
        // confirmation and sent as a set value.
        char cField[] = passwordField.getPassword();
        for (int i = 0; i < cField.length; i++) {
            value[3] += cField[i];
        }
        cField = confirmPasswordField.getPassword();
        for (int i = 0; i < cField.length; i++) {
            confirmField += cField[i];
        }

        // The certificate password and its confirmation are gathered the same way as the login
        // password.
        value[5] = "";
        String certConfirm = "";
        cField = certPasswordField.getPassword();
        for (int i = 0; i < cField.length; i++) {
            value[5] += cField[i];
        }
        cField = certConfirmField.getPassword();
        for (int i = 0; i < cField.length; i++) {
            certConfirm += cField[i];
        }
        value[4] = accessControlBox.isSelected() ? "1" : "2";
        // Both pairs must match; an empty password together with an empty confirmation passes.
        if (!confirmField.equals(value[3]) || !certConfirm.equals(value[5])) {
            JOptionPane.showMessageDialog(this, "Please reconfirm your password!",
                    "Error", JOptionPane.ERROR_MESSAGE);
            status.setStatusMsg(false, false);
            return;
        }
        try {// try to apply all the settings
            // Writes stop at the first null reply, so the objects earlier in the order have
            // already been set when the failure is reported.
            for (int i = 0; i < 5; i++) {
                target.setObjectID(".1.3." + "6.1.4.1" + enterpriseOid +
                        "2.25." + (i + 1) + ".0");
                if (target.snmpSet(value[i]) == null) {  // if one fails..
                    status.setStatusMsg(false, false);
                    return;
                }
            }
            // the certificate password is set separately under 2.25.7
            target.setObjectID(".1.3." + "6.1.4.1" + enterpriseOid + "2.25.7.0");
            if (target.snmpSet(value[5]) == null) {
                status.setStatusMsg(false, false);
                return;
            }
        } catch (DataException snmpe) {
            status.setStatusMsg(false, false);
            return;
        }
        // Success is reported only after all six sets have returned a value.
        status.setStatusMsg(false, true);

    }

    /**
     * Returns the action combo to its prompt item and hides the editor, leaving the form values as
     * they are.
     */
    final void resetAction() {
        actionCombo.setSelectedIndex(0);
        editorPanel.setVisible(false);
    }

    /**
     * Sets texts and fonts, wires the listener objects, fills the combos and the column names, and
     * lays out the title, the credentials form and the access table with its action row and
     * editor.
     */
    final void initComponents() throws Exception {
        usernameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        usernameLabel.setText("Username");
        passwordField.setFont(new Font("Monospaced", Font.PLAIN, 12));
        passwordField.setBorder(BorderFactory.createLoweredBevelBorder());
        passwordField.setText("");
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new HttpdCancelListener(this));
        webEnabledBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        webEnabledBox.setText("Enable Webbased Management");
        saveButton.setText("Save changes");
        saveButton.addActionListener(new HttpdSaveListener(this));
        credentialsPanel.setLayout(credentialsLayout);
        passwordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        passwordLabel.setText("Password");
        portLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        portLabel.setText("Port");
        portField.setFont(new Font("Dialog", Font.PLAIN, 12));
        portField.setBorder(BorderFactory.createLoweredBevelBorder());
        portField.setText("");
        usernameField.setBorder(BorderFactory.createLoweredBevelBorder());
        usernameField.setText("");
        accessControlBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        accessControlBox.setText("Enable Access Control");
        arrowButton.addActionListener(new HttpdRunActionListener(this));
        refreshButton.addActionListener(new HttpdRefreshListener(this));
        addComponentListener(new HttpdShownListener(this));
        closeButton.addActionListener(new HttpdCloseListener(this));
        okButton.addActionListener(new HttpdOkListener(this));
        confirmLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        confirmLabel.setText("Confirm");
        confirmPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
        certPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
        certConfirmField.setBorder(BorderFactory.createLoweredBevelBorder());
        certConfirmLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        certConfirmLabel.setRequestFocusEnabled(true);
        certConfirmLabel.setText("Confirm");
        certPasswordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        certPasswordLabel.setText("Certificate Password");
        // This order defines the column indices 0 to 5 used throughout the class; changing it
        // shifts every getValueAt and setValueAt index.
        columnNames.add("Device");
        columnNames.add("Subnet");
        columnNames.add("Netmask");
        columnNames.add("Using");
        columnNames.add("Comment");
        columnNames.add("Active");
        arrowButton.setFont(new Font("Dialog", Font.BOLD, 11));
        refreshButton.setMargin(new Insets(2, 0, 2, 0));
        arrowButton.setMargin(new Insets(0, 0, 0, 0));
        arrowButton.setText(">>");
        // The model gets rowData itself, which reloadRows refills later, and the JTable is then
        // built on that model.
        tableModel.setDataVector(rowData, columnNames);
        httpdTable = new JTable(tableModel);
        httpdTable.addMouseListener(new HttpdClickAdapter(this));
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        titleLabel.setText("HTTPD");
        setLayout(rootLayout);
        // Item order gives the codes used in buildRowFromForm: Device is 1 and Network is 2.
        usingCombo.addItem("Device");
        usingCombo.addItem("Network");
        mainPanel.setLayout(mainLayout);
        tablePanel.setLayout(tablePanelLayout);
        tablePanel.setBorder(new TitledBorder(new EtchedBorder(), "HTTPD Access Table",
                TitledBorder.LEFT, TitledBorder.TOP,
                new Font("Dialog", Font.BOLD, 15)));
        commentLabel.setText("Comment");
        commentLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        editorPanel.setBorder(BorderFactory.createEtchedBorder());
        editorPanel.setLayout(entryLayout);
        subnetLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        subnetLabel.setText("Subnet");
        subnetField.setBorder(BorderFactory.createLoweredBevelBorder());
        subnetField.setText("");
        okButton.setText("OK");
        deviceLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        deviceLabel.setText("Device");
        commentField.setBorder(BorderFactory.createLoweredBevelBorder());
        commentField.setText("");
        entryTitle.setFont(new Font("Dialog", Font.BOLD, 13));
        entryTitle.setText("Add Table Entry");
        headerPanel.setLayout(headerLayout);
        activeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        deviceCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        entryFormPanel.setLayout(entryFormLayout);
        closeButton.setFont(new Font("Dialog", Font.BOLD, 11));
        closeButton.setMargin(new Insets(2, 5, 2, 5));
        closeButton.setText("X");
        statusLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        statusLabel.setText("Status");
        tableScroll.setPreferredSize(new Dimension(452, 100));
        actionPanel.setLayout(actionLayout);
        actionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        actionLabel.setText("Action");
        actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        netmaskLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        netmaskLabel.setText("Netmask");
        usingLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        usingLabel.setText("Using");
        netmaskField.setBorder(BorderFactory.createLoweredBevelBorder());
        usingCombo.setBorder(BorderFactory.createLoweredBevelBorder());

        // ------------------------------------------------------------------------
        // constraint for the main panel
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 15, 0, 10),
                360, 15));

        add(mainPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 15, 0, 10),
                134, 10));

        // ------------------------------------------------------------------------
        // constraints for the table panel
        mainPanel.add(tablePanel, BorderLayout.CENTER);
        // Table panel rows: 0 refresh button, 1 table scroll, 2 action row and 3 editor.
        tablePanel.add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                -89, 0));

        tablePanel.add(editorPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 10, 0, 10),
                68, 0));

        // ------------------------------------------------------------------------
        // constraints for the entry form panel
        entryFormPanel.add(deviceLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 3, 0, 0),
                10, 2));

        entryFormPanel.add(deviceCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 1),
                177, 2));

        entryFormPanel.add(subnetLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 3, 0, 0),
                10, 2));

        entryFormPanel.add(subnetField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 1),
                177, 2));

        entryFormPanel.add(netmaskLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 3, 0, 0),
                10, 2));

        entryFormPanel.add(netmaskField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 1),
                177, 2));

        entryFormPanel.add(usingLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 3, 0, 0),
                10, 2));

        entryFormPanel.add(usingCombo, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 1),
                177, 2));

        actionPanel.add(arrowButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0),
                10, 3));

        tablePanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 2),
                2, 0));

        entryFormPanel.add(commentLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 3, 0, 0),
                10, 2));

        entryFormPanel.add(commentField, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 1),
                177, 2));

        entryFormPanel.add(statusLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 3, 3, 0),
                10, 2));

        entryFormPanel.add(activeCombo, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 3, 1),
                157, 2));

        editorPanel.add(southPanel, BorderLayout.SOUTH);
        southPanel.add(okButton, null);
        editorPanel.add(headerPanel, BorderLayout.NORTH);
        editorPanel.add(entryFormPanel, BorderLayout.CENTER);
        headerPanel.add(entryTitle, BorderLayout.CENTER);
        headerPanel.add(closeButton, BorderLayout.EAST);
        // Item order must match the cases in onActionChanged: 0 prompt, 1 Add, 2 Edit and 3
        // Delete.
        actionCombo.addItem("Please select an action..");
        actionCombo.addItem("Add");
        actionCombo.addItem("Edit");
        actionCombo.addItem("Delete");

        tablePanel.add(actionPanel,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                308, 3));

        actionPanel.add(actionLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                10, 3));

        actionPanel.add(actionCombo,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                308, 1));
        tableScroll.getViewport().add(httpdTable, null);
        // Enable comes first, so index 0 is coded as "1" and a stored value ending in "(1)" maps
        // back to it.
        activeCombo.addItem("Enable");
        activeCombo.addItem("Disable");
        // ------------------------------------------------------------------------
        credentialsPanel.add(webEnabledBox,
                new GridBagConstraints(
                0, 0, 4, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                55, 0));

        // Credentials rows: 0 web management box, 1 username, 2 port, 3 password and confirmation,
        // 4 certificate password and confirmation, 5 access control, 6 Save and Cancel.
        credentialsPanel.add(portLabel,
                new GridBagConstraints(
                0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0, 0));

        credentialsPanel.add(usernameField,
                new GridBagConstraints(
                1, 1, 3, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                0, 0));

        credentialsPanel.add(usernameLabel,
                new GridBagConstraints(
                0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0, 0));

        credentialsPanel.add(portField,
                new GridBagConstraints(
                1, 2, 3, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                0, 0));

        credentialsPanel.add(passwordLabel,
                new GridBagConstraints(
                0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                10, 0));

        credentialsPanel.add(passwordField,
                new GridBagConstraints(
                1, 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0, 0));

        credentialsPanel.add(confirmLabel,
                new GridBagConstraints(
                2, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 3, 0, 0),
                10, 0));

        credentialsPanel.add(confirmPasswordField,
                new GridBagConstraints(
                3, 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                10, 0));

        credentialsPanel.add(certPasswordLabel,
                new GridBagConstraints(
                0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                10, 0));

        credentialsPanel.add(certPasswordField,
                new GridBagConstraints(
                1, 4, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0, 0));

        credentialsPanel.add(certConfirmLabel,
                new GridBagConstraints(
                2, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 3, 0, 0),
                10, 0));

        credentialsPanel.add(certConfirmField,
                new GridBagConstraints(
                3, 4, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                10, 0));

        credentialsPanel.add(buttonPanel,
                new GridBagConstraints(
                0, 6, 4, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                176, 1));

        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);
        credentialsPanel.add(accessControlBox,
                new GridBagConstraints(
                0, 5, 4, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0, 0));

        // The credentials form sits above the access table in mainPanel.
        mainPanel.add(credentialsPanel, BorderLayout.NORTH);
        // ------------------------------------------------------------------------
        // dont show the table editor initially
        editorPanel.setVisible(false);
    }

    /**
     * Starts a walk of the access table; the rows reach the view later, through tableChanged.
     */
    final void reloadTable() {
        loadHttpdTable();
    }

    /**
     * Copies version, community, principal, passwords and host from target into snmpTable and
     * loads the MIB. It is called once, from the constructor, before any widget is configured.
     */
    final void configureSnmpTable(SnmpTarget target) {
        snmpTable.setSnmpVersion(target.getSnmpVersion());
        snmpTable.setCommunity(target.getCommunity());
        snmpTable.setPrincipal(target.getPrincipal());
        snmpTable.setAuthPassword(target.getAuthPassword());
        snmpTable.setPrivPassword(target.getPrivPassword());
        snmpTable.setAuthProtocol(21);
        snmpTable.setTargetHost(target.getTargetHost());

        if (snmpTable.getSnmpVersion() == 3) {
            snmpTable.create_v3_tables();

        }

        try {
            // The listener is registered before loadMibs, so tableChanged fires for snmpTable
            // even when the MIB fails to load; that failure is reported.
            snmpTable.addSnmpTableListener(this);
            snmpTable.loadMibs(mibName);
        } catch (Exception mex) {
            // Reported as a failed load, because the first argument is true.
            status.setStatusMsg(true, false);
        }
    }

    /**
     * Acts only on end-of-table events; all other table events are ignored.
     */
    public void tableChanged(SnmpTableEvent event) {
        if (event.isEndOfTable()) {
            // every other end of table triggers a reload of the displayed rows
            if (refreshing) {
                // With one end event per walk, onShown's order (access table first, then device
                // table) means the access table's event reloads the rows and the device table's
                // event only flips the flag back.
                reloadRows();
            }
            refreshing = !refreshing;
        }
    }

    /**
     * Reloads the access table, the scalar settings and the device list, in that order; the access
     * table's rows arrive through tableChanged.
     */
    final void onShown() {
        loadHttpdTable();
        loadSettings();
        loadDevices();
    }
}

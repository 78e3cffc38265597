/*
 * Builds a Swing panel that reads and edits, over SNMP, a device table of user groups and five
 * default group settings. loadDefaults and saveDefaults move the defaults between the device and
 * text fields, and readDefaults validates them before any write. fetchTable runs the SnmpTable
 * bean, whose end-of-table events reach tableChanged, which rebuilds the parallel rowKeys and rows
 * vectors shown in the JTable. Add and edit validate the form in buildEntry, write nine staged
 * values, then set a trigger object; delete stages only the row key. Outcomes go to
 * statusReporter, with the first flag true for reads and false for writes.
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
 * Acts as its own SnmpTableListener so that tableChanged sees the events from snmpTable;
 * configureSnmp does the registration.
 */
public class apconfiguratorUserGroup extends JPanel implements SnmpTableListener {

    // Constants and validator
    final String mib = apconfiguratorConstant.MIB;
    /**
     * Every OID here is the enterprise prefix .1.3.6.1.4.1, then header, then a suffix such as
     * 2.44.13., joined by plain concatenation with no separator added, so header supplies the dots
     * that join them.
     */
    final String header = apconfiguratorConstant.HEADER;
    /**
     * checkIntRange(value, low, high) gates the numeric fields in buildEntry and readDefaults; a
     * false result makes those methods return null without showing a dialog of their own.
     */
    final checkType validator = new checkType();

    // Containers for table data
    Vector rows;
    /**
     * Parallel to rows: rowKeys.get(i) holds SNMP column 0, the row key, of table row i, while
     * rows.get(i) holds columns 1 to 8. groupTable.getSelectedRow is used directly as an index
     * into rowKeys, so table row i must match rowKeys.get(i); rebuildRows clears and refills both
     * together.
     */
    Vector rowKeys;
    /**
     * Eight headers, filled in initComponents, one for each of the eight values rebuildRows puts
     * in a row; the key column has no header because it lives only in rowKeys.
     */
    Vector columnNames;
    /**
     * Alternates on each end-of-table event so that only every other one triggers a rebuild; see
     * tableChanged for a trace.
     */
    boolean tableLoaded;

    // SNMP structures
    SnmpTarget target;
    /**
     * Walks the group table subtree for display, while target handles the single-object gets and
     * sets; configureSnmp copies target's host and credentials into it.
     */
    SnmpTable snmpTable;
    /**
     * Receives rows and columnNames through setDataVector in initComponents before groupTable is
     * built on it.
     */
    SnmpTableModel tableModel;

    // Layout instances
    BorderLayout entryLayout,
            listLayout,
            entryButtonLayout;

    GridBagLayout mainLayout,
            listPanelLayout,
            entryFormLayout,
            actionLayout,
            defaultsLayout;

    // Panels
    JPanel defaultsPanel,
            listPanel,
            actionPanel,
            listContainer,
            entryPanel,
            entryForm,
            entryButtonsSouth,
            defaultButtonPanel;

    // Scroll panes
    JScrollPane tableScrollPane;

    // Tables
    JTable groupTable;

    // Status reporting back to the shared UI
    final interfaceStatus statusReporter;

    // Add / edit entry fields
    JTextField nameField,
            languageField,
            uploadField,
            downloadField,
            idleTimeoutField,
            sessionTimeoutField,
            urlField,
            commentField;

    JButton defaultsOkButton,
            defaultsCancelButton,
            entryOkButton,
            closeEntryButton,
            actionButton,
            refreshButton;

    // Drop downs
    JComboBox actionCombo;

    // Labels
    JLabel defaultsLabel,
            nameLabel,
            uploadLabel,
            languageLabel,
            downloadLabel,
            actionLabel,
            defaultSessionLabel,
            defaultIdleLabel,
            defaultDownloadLabel,
            redirectLabel,
            idleTimeoutLabel,
            sessionTimeoutLabel,
            urlLabel,
            commentLabel,
            uploadLimitLabel,
            titleLabel,
            entryTitleLabel;

    // Default settings fields
    JTextField defaultUploadField,
            defaultDownloadField,
            defaultIdleField,
            defaultSessionField,
            defaultUrlField;

    // Entry header panel (title and close button)
    JPanel entryButtonPanel;

    /**
     * Creates every component before any of them is configured, then copies the SNMP settings into
     * snmpTable and lays out the UI. Nothing is fetched from the device here; the table starts
     * empty.
     */
    public apconfiguratorUserGroup(SnmpTarget target, interfaceStatus statusReporter) {
        this.rows = new Vector();
        this.rowKeys = new Vector();
        this.columnNames = new Vector();
        this.tableLoaded = true;

        titleLabel = new JLabel();
        defaultsPanel = new JPanel();
        listPanel = new JPanel();
        actionPanel = new JPanel();
        entryPanel = new JPanel();
        entryForm = new JPanel();

        listContainer = new JPanel();
        tableScrollPane = new JScrollPane();

        entryFormLayout = new GridBagLayout();
        listPanelLayout = new GridBagLayout();
        defaultsLayout = new GridBagLayout();
        defaultButtonPanel = new JPanel();
        defaultsCancelButton = new JButton();
        defaultsOkButton = new JButton();
        entryLayout = new BorderLayout();
        listLayout = new BorderLayout();

        defaultsLabel = new JLabel();
        defaultSessionLabel = new JLabel();
        defaultIdleLabel = new JLabel();
        defaultDownloadLabel = new JLabel();
        redirectLabel = new JLabel();
        uploadLimitLabel = new JLabel();

        nameLabel = new JLabel();
        uploadLabel = new JLabel();
        languageLabel = new JLabel();
        downloadLabel = new JLabel();
        idleTimeoutLabel = new JLabel();
        sessionTimeoutLabel = new JLabel();
        urlLabel = new JLabel();
        commentLabel = new JLabel();

        defaultIdleField = new JTextField();
        defaultUrlField = new JTextField();
        defaultSessionField = new JTextField();
        defaultUploadField = new JTextField();
        defaultDownloadField = new JTextField();

        uploadField = new JTextField();
        languageField = new JTextField();
        nameField = new JTextField();
        downloadField = new JTextField();
        idleTimeoutField = new JTextField();
        sessionTimeoutField = new JTextField();
        urlField = new JTextField();
        commentField = new JTextField();

        entryButtonsSouth = new JPanel();
        entryOkButton = new JButton();
        mainLayout = new GridBagLayout();
        tableModel = new SnmpTableModel();
        snmpTable = new SnmpTable();
        entryTitleLabel = new JLabel();
        entryButtonPanel = new JPanel();
        entryButtonLayout = new BorderLayout();
        closeEntryButton = new JButton();
        actionLabel = new JLabel();
        actionCombo = new JComboBox();
        actionLayout = new GridBagLayout();
        actionButton = new JButton();
        // ImageIcon with a file name resolves it against the working directory, so the icon
        // appears only when the program runs from a directory that holds img/refresh.gif.
        refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
        this.target = target;
        // statusReporter is assigned before configureSnmp runs because that method reports a
        // failed MIB load through it.
        this.statusReporter = statusReporter;
        configureSnmp(target);
        try {
            // An exception from initComponents is printed and swallowed, so the constructor still
            // returns, possibly with a partly built panel.
            initComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ================================================================
    // Load the default group settings from the device
    // ================================================================
    final void loadDefaults() {
        String defUpload, defDownload, defIdle, defSession, defUrl;

        target.setObjectID(".1.3.6.1.4.1" + header + "2.19.8.0");
        defUpload = target.snmpGet();
        // Only this first get is checked for null; a null reports a failed read and returns before
        // any field is changed.
        if (defUpload == null) {
            statusReporter.setStatusMsg(true, false);
            return;
        }
        defDownload = target.snmpGetNext();

        target.setObjectID(".1.3.6.1.4.1" + header + "2.23.6.0");
        defIdle = target.snmpGet();
        defSession = target.snmpGetNext();

        target.setObjectID(".1.3.6.1.4.1" + header + "2.23.2.0");
        defUrl = target.snmpGet();

        // Fields are set only after all five reads, so a failure on the first read leaves the
        // previously shown values in place.
        defaultUploadField.setText(defUpload);
        defaultDownloadField.setText(defDownload);
        defaultIdleField.setText(defIdle);
        defaultSessionField.setText(defSession);
        defaultUrlField.setText(defUrl);

        statusReporter.setStatusMsg(true, true);
    }

    // ================================================================
    // Table fetch
    // ================================================================
    final void fetchTable() {
        // setTableOIDWoStart points the bean at the 2.44.13. subtree and run fetches it. The rows
        // are rebuilt in tableChanged when the bean signals end of table, not here. Only
        // DataException is caught.
        try {
            snmpTable.setTableOIDWoStart(".1.3.6.1.4.1" + header + "2.44.13.");
            snmpTable.run();
            statusReporter.setStatusMsg(true, true);
        } catch (DataException e) {
            statusReporter.setStatusMsg(true, false);
        }
    }

    // ================================================================
    // Action: add
    // ================================================================
    final void addEntry() {
        // buildEntry(-1) gives a new key one past the last row key; a null result means missing or
        // out-of-range input.
        String[] newRow;
        if ((newRow = buildEntry(-1)) == null) {
            statusReporter.setStatusMsg(false, false);
            return;
        }
        try {
            String baseOid = ".1.3.6.1.4.1" + header + "2.44.";
            for (int col = 0; col < 9; col++) {
                target.setObjectID(baseOid + (col + 1) + ".0");
                target.snmpSet(newRow[col]);
            }
            // Commit the staged values as a new entry
            target.setObjectID(".1.3.6.1.4.1" + header + "2.44.10.0");
            target.snmpSet("1");

            // refreshTable asks the bean for fresh data, and rebuildRows then copies what
            // snmpTable holds into rows and rowKeys.
            snmpTable.refreshTable();
            rebuildRows();
            statusReporter.setStatusMsg(false, true);
            entryPanel.setVisible(false);

        } catch (Exception e) {
            statusReporter.setStatusMsg(false, false);
        }
    }

    // ================================================================
    // Action dispatcher
    // ================================================================
    final void onActionChanged() {
        // Indexes follow the combo items added in initComponents: 0 is the placeholder, 1 Add, 2
        // Edit and 3 Delete. An index of -1, meaning no selection, also falls to default and hides
        // the form.
        switch (actionCombo.getSelectedIndex()) {
            default ->
                entryPanel.setVisible(false);
            case 1 -> {
                entryPanel.setVisible(true);
                // The button label doubles as the mode flag that confirmEntry and reloadIfEditing
                // read.
                entryOkButton.setText("Add");
                entryTitleLabel.setText("Add Table Entry");
                clearEntryFields();
            }
            case 2 -> {
                entryPanel.setVisible(true);
                entryOkButton.setText("Edit");
                entryTitleLabel.setText("Edit Table Entry");
                // Edit fills the form from the selected row, or clears it when nothing is
                // selected.
                loadSelectedEntry();
            }
            case 3 -> {
                entryPanel.setVisible(false);
                // Delete acts at once with its own confirmation dialog and needs no form.
                deleteEntry();
            }
        }
    }

    // ================================================================
    // Entry form helpers
    // ================================================================
    final void clearEntryFields() {
        nameField.setText("");
        languageField.setText("");
        uploadField.setText("");
        downloadField.setText("");
        idleTimeoutField.setText("");
        sessionTimeoutField.setText("");
        urlField.setText("");
        commentField.setText("");
    }

    final void deleteEntry() {
        int selectedRow;
        if ((selectedRow = groupTable.getSelectedRow()) == -1) {
            JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int confirm;
        if ((confirm = JOptionPane.showConfirmDialog(this, "Delete the selected row?",
                "Delete?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) == JOptionPane.YES_OPTION) {
            try {
                // The table's row index picks the key from rowKeys; for example, selecting the
                // second row when rowKeys is [4, 9] writes 9.
                String rowKey = rowKeys.get(selectedRow).toString();
                target.setObjectID(".1.3.6.1.4.1" + header + "2.44.1.0");
                target.snmpSet(rowKey);
                // Trigger deletion of the entry with that key
                target.setObjectID(".1.3.6.1.4.1" + header + "2.44.12.0");
                target.snmpSet("1");

                // Only the bean is refreshed here; rows and rowKeys are rebuilt only if
                // tableChanged does so.
                snmpTable.refreshTable();
                groupTable.clearSelection();
                groupTable.repaint();
                // Returns the action choice to the placeholder, as confirmEntry and cancelEntry
                // also do.
                actionCombo.setSelectedIndex(0);
                statusReporter.setStatusMsg(false, true);
                entryPanel.setVisible(false);
            } catch (Exception e) {
                statusReporter.setStatusMsg(false, false);
            }
        }
    }

    final void editEntry() {
        int selectedRow;
        if ((selectedRow = groupTable.getSelectedRow()) == -1) {
            return;
        }

        String[] newVal;
        if ((newVal = buildEntry(selectedRow)) == null) {
            statusReporter.setStatusMsg(false, false);
            return;
        }
        try {
            String baseOid = ".1.3.6.1.4.1" + header + "2.44.";
            for (int col = 0; col < 9; col++) {
                target.setObjectID(baseOid + (col + 1) + ".0");
                target.snmpSet(newVal[col]);
            }
            // Commit the staged values as an edit
            target.setObjectID(".1.3.6.1.4.1" + header + "2.44.11.0");
            target.snmpSet("1");

            snmpTable.refreshTable();
            rebuildRows();
            statusReporter.setStatusMsg(false, true);
            entryPanel.setVisible(false);

        } catch (Exception e) {
            statusReporter.setStatusMsg(false, false);
        }
    }

    // ================================================================
    // TABLE: rebuild rows from snmpTable into rowKeys + rows
    // ================================================================
    final void rebuildRows() {
        // Rebuilds rows and rowKeys from the bean's current data, keeping SNMP column 0 as the key
        // and columns 1 to 8 as visible values.
        try {
            int rowCount = snmpTable.getRowCount();
            Vector newRow = new Vector();

            // Checking only rows is enough because rows and rowKeys are filled together in the
            // loop below.
            if (rows.size() > 0) {
                rows.removeAllElements();
                rowKeys.removeAllElements();
            }
            // A null first cell is taken as an empty table: the method returns with both vectors
            // just emptied, so the JTable shows no rows.
            if (snmpTable.getValueAt(0, 0) == null) {
                return;
            }

            groupTable.setVisible(false);
            for (int i = 0; i < rowCount; i++) {
                newRow = new Vector();
                // Example bean row [5, staff, en, 64, 128, 600, 3600, "", note]: 5 goes to rowKeys
                // and the other eight values form one row for the eight columns.
                for (int col = 0; col < 9; col++) {
                    // Column 0 of the SNMP table is the row index — not user-visible
                    (col == 0 ? rowKeys : newRow).addElement(snmpTable.getValueAt(i, col));
                }
                rows.addElement(newRow);
            }
            groupTable.revalidate();
            groupTable.setVisible(true);

        } catch (Exception ex) {
            // Any exception, for instance from getValueAt, is printed and leaves the vectors as
            // filled so far.
            ex.printStackTrace();
        }
    }

    // ================================================================
    // TABLE: load a selected row into the entry form
    // ================================================================
    final void loadSelectedEntry() {
        // Copies the eight visible cells of the selected row into the form, column 0 to nameField
        // through column 7 to commentField; with no selection the form is cleared.
        int selectedRow;
        if ((selectedRow = groupTable.getSelectedRow()) == -1) {
            clearEntryFields();
        } else {
            nameField.setText(groupTable.getValueAt(selectedRow, 0).toString());
            languageField.setText(groupTable.getValueAt(selectedRow, 1).toString());
            uploadField.setText(groupTable.getValueAt(selectedRow, 2).toString());
            downloadField.setText(groupTable.getValueAt(selectedRow, 3).toString());
            idleTimeoutField.setText(groupTable.getValueAt(selectedRow, 4).toString());
            sessionTimeoutField.setText(groupTable.getValueAt(selectedRow, 5).toString());
            urlField.setText(groupTable.getValueAt(selectedRow, 6).toString());
            commentField.setText(groupTable.getValueAt(selectedRow, 7).toString());
        }
    }

    // ================================================================
    // TABLE: build a validated data array from entry form fields
    // ================================================================
    final String[] buildEntry(int selectedRow) {
        // Slot layout matches the nine SNMP columns: 0 key, 1 name, 2 language, 3 upload, 4
        // download, 5 idle, 6 session, 7 URL, 8 comment. addEntry and editEntry write slot i to
        // column i+1.
        final int FIELD_COUNT = 9;
        String[] entry = new String[FIELD_COUNT];

        // Index: for edit use the SNMP row key; for add auto-increment from last key, or 1 when
        // the table is empty
        entry[0] = (selectedRow != -1)
                ? rowKeys.get(selectedRow).toString()
                : rowKeys.isEmpty() ? "1"
                : "" + (Integer.parseInt(rowKeys.get(rowKeys.size() - 1).toString()) + 1);

        // For an add with rowKeys [3, 7], the key chosen above is 8: it is the last key plus one,
        // not the largest, and parseInt needs that key to be a decimal integer string.
        entry[1] = nameField.getText();
        entry[2] = languageField.getText();
        entry[3] = uploadField.getText();
        entry[4] = downloadField.getText();
        entry[5] = idleTimeoutField.getText();
        entry[6] = sessionTimeoutField.getText();
        entry[7] = urlField.getText();
        entry[8] = commentField.getText();

        // All fields except URL and comment must be non-empty
        for (int i = 0; i < FIELD_COUNT - 2; i++) {
            if (entry[i].equals("")) {
                JOptionPane.showMessageDialog(this, "Incomplete Data!", "Error", JOptionPane.ERROR_MESSAGE);
                return null;
            }
        }

        // Upload and download are checked against 32 and 1024, and both timeouts against 0 and
        // 300000. A failure returns null, and the caller then reports a failed write.
        if (!validator.checkIntRange(entry[3], 32, 1024)
                || !validator.checkIntRange(entry[4], 32, 1024)
                || !validator.checkIntRange(entry[5], 0, 300000)
                || !validator.checkIntRange(entry[6], 0, 300000)) {
            return null;
        }
        return entry;
    }

    /**
     * Refills the form from the current selection only in edit mode, shown by the Edit label; in
     * add mode the typed values are kept.
     */
    final void reloadIfEditing() {
        if (entryOkButton.getText().equals("Edit")) {
            loadSelectedEntry();
        }
    }

    // ================================================================
    // Save defaults
    // ================================================================
    final void saveDefaults() {
        String[] fieldValues;

        if ((fieldValues = readDefaults()) == null) {
            statusReporter.setStatusMsg(false, false);
            return;
        }
        // If a set throws, the values already written stay on the device, the rest are skipped,
        // and one failure is reported.
        try {
            target.setObjectID(".1.3.6.1.4.1" + header + "2.19.8.0");
            target.snmpSet(fieldValues[0]);

            target.setObjectID(".1.3.6.1.4.1" + header + "2.19.9.0");
            target.snmpSet(fieldValues[1]);

            target.setObjectID(".1.3.6.1.4.1" + header + "2.23.6.0");
            target.snmpSet(fieldValues[2]);

            target.setObjectID(".1.3.6.1.4.1" + header + "2.23.7.0");
            target.snmpSet(fieldValues[3]);

            target.setObjectID(".1.3.6.1.4.1" + header + "2.23.2.0");
            target.snmpSet(fieldValues[4]);

        } catch (Exception ex) {
            statusReporter.setStatusMsg(false, false);
            return;
        }
        statusReporter.setStatusMsg(false, true);
    }

    /**
     * Hides this whole panel, not just the entry form.
     */
    final void hidePanel() {
        setVisible(false);
    }

    /**
     * Dispatches on the button label set by onActionChanged; the initial label OK matches neither
     * branch and does nothing. The combo goes back to the placeholder in every case, including
     * after a failed add or edit.
     */
    final void confirmEntry() {
        String label = entryOkButton.getText();
        if (label.equals("Add")) {
            addEntry();
        } else if (label.equals("Edit")) {
            editEntry();
        }
        actionCombo.setSelectedIndex(0);
    }

    /**
     * Drops the form without writing anything to the device.
     */
    final void cancelEntry() {
        actionCombo.setSelectedIndex(0);
        entryPanel.setVisible(false);
    }

    // ================================================================
    // UI init
    // ================================================================
    final void initComponents() throws Exception {
        actionButton.addActionListener(new UserGroupRunActionListener(this));
        refreshButton.addActionListener(new UserGroupRefreshListener(this));

        defaultsPanel.setLayout(defaultsLayout);

        defaultsLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        defaultsLabel.setText("Default Group Settings");
        defaultSessionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        defaultSessionLabel.setText("Default Session Timeout");
        defaultIdleLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        defaultIdleLabel.setText("Default Idle Timeout");
        defaultDownloadLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        defaultDownloadLabel.setText("Default Download Speed Limit");
        redirectLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        redirectLabel.setText("Redirect to URL");

        defaultIdleField.setBorder(BorderFactory.createLoweredBevelBorder());
        defaultIdleField.setText("");
        defaultUploadField.setBorder(BorderFactory.createLoweredBevelBorder());
        defaultUploadField.setText("");
        defaultUrlField.setBorder(BorderFactory.createLoweredBevelBorder());
        defaultUrlField.setText("");
        defaultSessionField.setBorder(BorderFactory.createLoweredBevelBorder());
        defaultSessionField.setText("");
        defaultDownloadField.setBorder(BorderFactory.createLoweredBevelBorder());
        defaultDownloadField.setText("");

        defaultsCancelButton.setText("Cancel");
        defaultsCancelButton.addActionListener(new UserGroupCancelListener(this));
        defaultsOkButton.setText("OK");
        defaultsOkButton.addActionListener(new UserGroupDefaultsListener(this));

        nameField.setBorder(BorderFactory.createLoweredBevelBorder());
        idleTimeoutField.setBorder(BorderFactory.createLoweredBevelBorder());
        sessionTimeoutField.setBorder(BorderFactory.createLoweredBevelBorder());
        urlField.setBorder(BorderFactory.createLoweredBevelBorder());
        commentField.setBorder(BorderFactory.createLoweredBevelBorder());

        idleTimeoutLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        idleTimeoutLabel.setText("Idle Timeout");
        sessionTimeoutLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        sessionTimeoutLabel.setText("Session Timeout");
        urlLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        urlLabel.setText("Redirect to URL");
        commentLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        commentLabel.setText("Comment");
        uploadLimitLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        uploadLimitLabel.setText("Default Upload Speed Limit");

        columnNames.add("Name");
        columnNames.add("Language");
        columnNames.add("Upload");
        columnNames.add("Download");
        columnNames.add("Idle Timeout");
        columnNames.add("Session Timeout");
        columnNames.add("URL");
        columnNames.add("Comment");

        actionButton.setFont(new Font("Dialog", Font.BOLD, 11));
        refreshButton.setMargin(new Insets(2, 0, 2, 0));
        actionButton.setMargin(new Insets(0, 0, 0, 0));
        actionButton.setText(">>");

        // The model receives rows and columnNames before groupTable is created on it, so the table
        // starts from whatever rows holds, which is empty at construction.
        tableModel.setDataVector(rows, columnNames);
        groupTable = new JTable(tableModel);
        groupTable.addMouseListener(new UserGroupTableMouseListener(this));

        titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        titleLabel.setRequestFocusEnabled(true);
        titleLabel.setText("User Group");

        this.setLayout(mainLayout);
        listPanel.setMaximumSize(new Dimension(32767, 32767));
        listPanel.setLayout(listLayout);

        listContainer.setLayout(listPanelLayout);
        listContainer.setBorder(new TitledBorder(new EtchedBorder(), "User Group List",
                TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 15)));

        entryPanel.setLayout(entryLayout);

        entryForm.setLayout(entryFormLayout);

        nameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        nameLabel.setText("Group Name");
        uploadLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        uploadLabel.setText("Upload Limit");
        downloadLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        downloadLabel.setText("Download Limit");

        entryOkButton.setText("OK");
        entryOkButton.addActionListener(new UserGroupEntryOkListener(this));

        uploadField.setBorder(BorderFactory.createLoweredBevelBorder());
        downloadField.setBorder(BorderFactory.createLoweredBevelBorder());
        entryTitleLabel.setFont(new Font("Dialog", Font.BOLD, 13));
        entryTitleLabel.setText("Add Table Entry");

        entryButtonPanel.setLayout(entryButtonLayout);
        closeEntryButton.setFont(new Font("Dialog", Font.BOLD, 11));
        closeEntryButton.setMargin(new Insets(2, 5, 2, 5));
        closeEntryButton.setText("X");
        closeEntryButton.addActionListener(new UserGroupCloseListener(this));

        actionPanel.setLayout(actionLayout);
        actionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        actionLabel.setText("Action");
        actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        entryPanel.setBorder(BorderFactory.createEtchedBorder());

        languageLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        languageLabel.setText("Language");
        languageField.setBorder(BorderFactory.createLoweredBevelBorder());
        addComponentListener(new UserGroupShownListener(this));

        this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 359, 15));
        this.add(defaultsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 10, 10), 263, 0));

        // Defaults grid: column 0 holds labels and column 1 fields. Rows 1 to 5 are upload,
        // download, idle, session and URL, and row 6 is the OK/Cancel button panel; the remaining
        // cells are added further down.
        defaultsPanel.add(defaultsLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 6));
        defaultsPanel.add(defaultUploadField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 183, 2));
        defaultsPanel.add(defaultDownloadLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 4, 6));
        defaultsPanel.add(defaultDownloadField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 183, 2));
        defaultsPanel.add(defaultIdleLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 6));
        defaultsPanel.add(defaultIdleField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 183, 2));
        defaultsPanel.add(defaultSessionLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 6));

        // The list panel is the only child of this panel with weighty 1.0, so it takes any spare
        // height, while the title and defaults keep their preferred heights.
        this.add(listPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 10, 10), 263, 10));
        listPanel.add(listContainer, BorderLayout.CENTER);

        actionPanel.add(actionButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0
                , GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));

        // Inside listContainer, the refresh button sits in row 0, the table in row 1 with both
        // weights 1.0, the action row in row 2 and the hidden entry form in row 3.
        listContainer.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
        listContainer.add(tableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 361, 0));
        listContainer.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 166, 0));
        actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
        actionPanel.add(actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 306, 0));
        listContainer.add(entryPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0, 0));
        entryPanel.add(entryForm, BorderLayout.CENTER);

        // Entry form rows 1 to 8 hold name, language, upload, download, idle, session, URL and
        // comment, in the same order as the table columns 0 to 7 that loadSelectedEntry copies.
        entryForm.add(nameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        entryForm.add(nameField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 2));
        entryForm.add(languageLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        entryForm.add(languageField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        tableScrollPane.getViewport().add(groupTable);

        entryForm.add(uploadLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        entryForm.add(uploadField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        entryForm.add(downloadLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        entryForm.add(downloadField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 157, 2));
        entryForm.add(idleTimeoutLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        entryForm.add(idleTimeoutField, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 2));
        entryForm.add(sessionTimeoutLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        entryForm.add(sessionTimeoutField, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        tableScrollPane.getViewport().add(groupTable);

        entryForm.add(urlLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        entryForm.add(urlField, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        entryForm.add(commentLabel, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
        entryForm.add(commentField, new GridBagConstraints(1, 8, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 2));

        // The entry panel's BorderLayout puts the OK button south, the form in the center, and the
        // title with the X close button north.
        entryPanel.add(entryButtonsSouth, BorderLayout.SOUTH);
        entryButtonsSouth.add(entryOkButton, null);
        entryPanel.add(entryButtonPanel, BorderLayout.NORTH);
        entryButtonPanel.add(entryTitleLabel, BorderLayout.CENTER);
        entryButtonPanel.add(closeEntryButton, BorderLayout.EAST);
        defaultsPanel.add(defaultSessionField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 183, 2));
        defaultsPanel.add(redirectLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 6));
        defaultsPanel.add(defaultUrlField, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 183, 2));
        defaultsPanel.add(defaultButtonPanel, new GridBagConstraints(0, 6, 2, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 177, 0));
        defaultButtonPanel.add(defaultsOkButton, null);
        defaultButtonPanel.add(defaultsCancelButton, null);

        defaultsPanel.add(uploadLimitLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));

        // Item order fixes the indexes that onActionChanged switches on; inserting an item here
        // would shift Add, Edit and Delete.
        actionCombo.addItem("Please select an action..");
        actionCombo.addItem("Add");
        actionCombo.addItem("Edit");
        actionCombo.addItem("Delete");

        // The entry form starts hidden and is shown only by choosing Add or Edit.
        entryPanel.setVisible(false);
    }

    /**
     * Refreshes only the group table; the defaults are reloaded only through refreshAll.
     */
    final void refreshTable() {
        fetchTable();
    }

    // ================================================================
    // INPUT VALIDATION: read and validate the default fields
    // ================================================================
    final String[] readDefaults() {
        // The URL may be empty; the four numeric values are range-checked.
        final int SLOTS = 5;
        // Slots follow the order in which saveDefaults writes them: 0 upload, 1 download, 2 idle,
        // 3 session, 4 URL.
        final String[] input = new String[SLOTS];
        input[0] = defaultUploadField.getText();
        input[1] = defaultDownloadField.getText();
        input[2] = defaultIdleField.getText();
        input[3] = defaultSessionField.getText();
        input[4] = defaultUrlField.getText();

        for (int i = 0; i < 4; i++) {
            if (input[i].equals("")) {
                JOptionPane.showMessageDialog(this, "Value is empty!", "Error", JOptionPane.ERROR_MESSAGE);
                return null;
            }
        }

        // Uses the same bounds as buildEntry: 32 and 1024 for the two limits, 0 and 300000 for the
        // timeouts. The first failing check returns null.
        if (!validator.checkIntRange(input[0], 32, 1024)) {
            return null;
        }
        if (!validator.checkIntRange(input[1], 32, 1024)) {
            return null;
        }
        if (!validator.checkIntRange(input[2], 0, 300000)) {
            return null;
        }
        if (!validator.checkIntRange(input[3], 0, 300000)) {
            return null;
        }

        return input;
    }

    // ================================================================
    // SNMP: copy the target's credentials to the table at startup
    // ================================================================
    final void configureSnmp(SnmpTarget target) {
        // Copies host and credentials from target so the table bean reaches the same agent; the
        // auth protocol is set to the fixed value 21 rather than copied.
        snmpTable.setSnmpVersion(target.getSnmpVersion());
        snmpTable.setCommunity(target.getCommunity());
        snmpTable.setPrincipal(target.getPrincipal());
        snmpTable.setAuthPassword(target.getAuthPassword());
        snmpTable.setPrivPassword(target.getPrivPassword());
        snmpTable.setAuthProtocol(21);
        snmpTable.setTargetHost(target.getTargetHost());
        // For SNMPv3 the bean's v3 tables are created only after the credentials above are set.
        if (snmpTable.getSnmpVersion() == 3) {
            snmpTable.create_v3_tables();
        }

        try {
            // The listener is registered before loadMibs, so this panel receives table events
            // even when loading throws; that failure is reported.
            snmpTable.addSnmpTableListener(this);
            snmpTable.loadMibs(mib);
        } catch (Exception ex) {
            statusReporter.setStatusMsg(true, false);
        }
    }

    // ================================================================
    // TABLE: SnmpTable listener — rebuilds the rows on every other end of table
    // ================================================================
    public void tableChanged(SnmpTableEvent event) {
        // Other events are ignored. Example: tableLoaded starts true, so the first end-of-table
        // event rebuilds the rows and flips it to false; the next one only flips it back to true.
        if (event.isEndOfTable()) {
            if (tableLoaded) {
                rebuildRows();
            }
            tableLoaded = !tableLoaded;
        }
    }
    /**
     * Loads the defaults, then fetches the table; fetchTable still runs when loadDefaults returns
     * early on a failed read.
     */
    final void refreshAll(){
        loadDefaults();
        fetchTable();
    }

}

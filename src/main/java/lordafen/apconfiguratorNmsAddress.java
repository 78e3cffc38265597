/*
 * Lists, adds, edits and deletes rows of an SNMP table under ".1.3.6.1.4.1" + HEADER + "2.42.1" in
 * a Swing panel, and reports each outcome on a shared status panel. The constructor copies the
 * SnmpTarget's credentials into an SnmpTable bean, registers the panel as its listener, loads the
 * MIB and then builds the widgets. fetchTable runs the table walk, and end-of-table events sent to
 * tableChanged drive reloadRows, which copies bean cells into the rows Vector behind the JTable.
 * The action combo picks Add, Edit or Delete. Add and Edit open the edit panel, whose OK button
 * calls onApply, which checks the form through collectFormValues before writing through the bean.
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

public class apconfiguratorNmsAddress extends JPanel implements SnmpTableListener {

    final String oidHeader = apconfiguratorConstant.HEADER;
    final String mibFile = apconfiguratorConstant.MIB;

    BorderLayout entryLayout;
    BorderLayout tableLayout;
    BorderLayout titleLayout;
    JButton applyButton;
    /**
     * Holds the five display headers added in initComponents. Its size sets how many columns
     * reloadRows copies and how many values updateEntry writes, and its size plus one sets the
     * array length in collectFormValues and addEntry.
     */
    Vector columnNames;
    /**
     * Starts true. tableChanged flips it on every end-of-table event and only reloads rows while
     * it is true.
     */
    boolean initialLoad;
    final checkType validator = new checkType();
    GridBagLayout mainLayout;
    GridBagLayout fieldsLayout;
    GridBagLayout buttonLayout;
    GridBagLayout tableAreaLayout;
    final interfaceStatus statusPanel;
    JTextField serverAddressField;
    JTextField portField;
    JTextField intervalField;
    JTextField commentField;
    JComboBox enableCombo;
    JButton okButton;
    JButton closeButton;
    JComboBox actionCombo;
    JLabel titleLabel;
    JLabel serverNameLabel;
    JLabel commentLabel;
    JLabel statusLabel;
    JLabel portLabel;
    JLabel actionLabel;
    JLabel intervalLabel;
    JPanel tablePanel;
    JPanel tableAreaPanel;
    JPanel fieldsPanel;
    JPanel buttonPanel;
    JPanel editPanel;
    JPanel actionPanel;
    JScrollPane tableScrollPane;
    JLabel editTitleLabel;
    JPanel editTitlePanel;
    JTable table;
    JButton refreshButton;
    /**
     * The same Vector is handed to tableModel.setDataVector, and reloadRows empties and refills it
     * in place rather than replacing it.
     */
    Vector rows;
    SnmpTableModel tableModel;
    SnmpTable snmpTable;

    public apconfiguratorNmsAddress(SnmpTarget target, interfaceStatus status) {
        this.initialLoad = true;
        this.titleLabel = new JLabel();
        this.tablePanel = new JPanel();
        this.tableLayout = new BorderLayout();
        this.tableAreaPanel = new JPanel();
        this.tableScrollPane = new JScrollPane();
        this.mainLayout = new GridBagLayout();
        this.snmpTable = new SnmpTable();
        this.tableModel = new SnmpTableModel();
        this.rows = new Vector();
        this.columnNames = new Vector();
        this.commentLabel = new JLabel();
        this.fieldsLayout = new GridBagLayout();
        this.editPanel = new JPanel();
        this.portLabel = new JLabel();
        this.titleLayout = new BorderLayout();
        this.portField = new JTextField();
        this.okButton = new JButton();
        this.serverNameLabel = new JLabel();
        this.commentField = new JTextField();
        this.buttonPanel = new JPanel();
        this.editTitleLabel = new JLabel();
        this.editTitlePanel = new JPanel();
        this.enableCombo = new JComboBox();
        this.serverAddressField = new JTextField();
        this.fieldsPanel = new JPanel();
        this.closeButton = new JButton();
        this.entryLayout = new BorderLayout();
        this.statusLabel = new JLabel();
        this.actionPanel = new JPanel();
        this.actionLabel = new JLabel();
        this.actionCombo = new JComboBox();
        this.buttonLayout = new GridBagLayout();
        this.tableAreaLayout = new GridBagLayout();
        this.intervalLabel = new JLabel();
        this.applyButton = new JButton();
        this.refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
        this.intervalField = new JTextField();
        // statusPanel must be set before configureSnmp runs, because the catch block there writes
        // a failure message to it.
        this.statusPanel = status;
        configureSnmp(target);

        // An exception from initComponents is only printed, so the panel can be left partly built.
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetch the NMS address table
     */
    final void fetchTable() {

        try {
            // 1.3.6.1.4.1 is the standard SNMP enterprises arc, and the table root is that arc
            // followed by oidHeader and "2.42.1.". addEntry and deleteEntry build their cell OIDs
            // under the same prefix.
            snmpTable.setTableOIDWoStart(".1.3.6.1.4.1" + oidHeader + "2.42.1.");
            snmpTable.run();
            // The first argument is true for table fetches, while the edit paths pass false. The
            // second argument is true here and false when the walk throws DataException.
            statusPanel.setStatusMsg(true, true);
        } catch (DataException e) {
            statusPanel.setStatusMsg(true, false);
        }

    }

    /**
     * Create a Row
     */
    final void addEntry() {


        String[] values;


        // A null result means a port or interval failed its range check, so nothing is sent.
        if ((values = collectFormValues()) == null) {
            return;
        }

        // The new row's index suffix is the bean's current row count. With three rows loaded, the
        // new cells end in ".3".
        int row = snmpTable.getRowCount();


        // One OID per form value, which is six when five column names are defined.
        String[] cols = new String[columnNames.size() + 1];


        for (int x = 0; x < columnNames.size() + 1; x++) {
            // Column numbers start at 2, so x from 0 to 5 gives columns .2 through .7. For row 3
            // the last OID ends in "2.42.1.1.7.3".
            cols[x] = (".1.3.6.1.4.1" + oidHeader + "2.42.1.1." + (x + 2) + "." + row);
        }

        try {
            snmpTable.addRow(false, cols, values);
            snmpTable.refreshTable();

            // Reloads the JTable from the bean after refreshTable, so the new row shows without a
            // separate fetch.
            reloadRows();
            statusPanel.setStatusMsg(false, true);
            editPanel.setVisible(false);
        } catch (Exception e) {
            // Any failure from addRow or the refresh leaves the edit panel open with its values,
            // so the user can correct them and retry.
            statusPanel.setStatusMsg(false, false);
        }


    }

    /**
     * When ComboBox Action Changed
     */
    final void onActionChanged() {
        // The cases match the item order added to actionCombo in initComponents: 0 is the prompt,
        // then Add, Edit and Delete. Index 0, or no selection, falls to default and only hides the
        // edit panel.
        switch (actionCombo.getSelectedIndex()) {
            default:
                editPanel.setVisible(false);
                break;
            case 1:// Add
                editPanel.setVisible(true);
                okButton.setText("Add");
                editTitleLabel.setText("Add Table Entry");
                // Add always starts from blank fields with Enable selected.
                clearFields();

                break;

            case 2:// Edit
                editPanel.setVisible(true);
                okButton.setText("Edit");
                editTitleLabel.setText("Edit Table Entry");
                // Edit fills the fields from the selected JTable row, or clears them if no row is
                // selected.
                loadSelectedRow();
                break;
            case 3:// Delete
                editPanel.setVisible(false);
                deleteEntry();

                break;
        }
    }

    /**
     * Clear Texts in TextFields
     */
    final void clearFields() {
        serverAddressField.setText("");
        portField.setText("");
        intervalField.setText("");
        commentField.setText("");
        // Index 0 is "Enable" in the order set by initComponents.
        enableCombo.setSelectedIndex(0);
    }

    /**
     * Delete Entry
     */
    final void deleteEntry() {


        // The JTable row index is used directly as the SNMP index suffix of the row to delete. For
        // selected row 2 the OID ends in "2.42.1.1.7.2".
        int selectedRow = table.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(this,
                    "Please select an entry to be deleted!",
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }


        // The delete is sent only if the user confirms. Choosing No leaves the selection and the
        // action combo as they were.
        if (JOptionPane.showConfirmDialog(this,
                "Delete the selected row?",
                "Delete?",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {

            String targetOid = ".1.3.6.1.4.1" + oidHeader + "2.42.1.1.7.";
            snmpTable.deleteRow(targetOid + selectedRow);
            snmpTable.refreshTable();
            table.clearSelection();
            table.repaint();
            // Resets the combo to the prompt item once the row has gone.
            actionCombo.setSelectedIndex(0);
            statusPanel.setStatusMsg(false, true);
            editPanel.setVisible(false);
        }
    }

    /**
     * Update Entry
     */
    final void updateEntry() {

        int selectedRow = table.getSelectedRow();
        if (selectedRow == -1) {
            // With no selection the edit is dropped silently, unlike deleteEntry, which shows an
            // error dialog.
            return;
        }


        String[] values;
        if ((values = collectFormValues()) == null) {
            return;
        }

        // Only the first columnNames.size() values are written, cell by cell into the selected
        // row. The extra trailing "1" from collectFormValues is not used on this path.
        for (int x = 0; x < columnNames.size(); x++) {
            snmpTable.setValueAt(values[x], selectedRow, x);
        }

        reloadRows();
        statusPanel.setStatusMsg(false, true);
        editPanel.setVisible(false);
    }

    /**
     * Reload rows in JTable
     */
    final void reloadRows() {

        try {
            int nrows = snmpTable.getRowCount();
            Vector newRow;

            // The Vector is emptied before the null check below, so an empty or unloaded bean
            // leaves the JTable with no rows.
            if (rows.size() > 0) {
                rows.removeAllElements();

            }
            // A null first cell is read as an empty result. In that case the method returns
            // without hiding or revalidating the table.
            if (snmpTable.getValueAt(0, 0) == null) {
                return;
            }

            // The table is hidden while the shared Vector is rebuilt, then revalidated and shown
            // again once every row has been copied.
            table.setVisible(false);

            // Each row copies one cell per display column in column order, so the bean's columns 0
            // to 4 map to Server Address, Port, Interval, Comment and Active.
            for (int ii = 0; ii < nrows; ii++) {

                newRow = new Vector();

                for (int jj = 0; jj < columnNames.size(); jj++) {
                    newRow.addElement(snmpTable.getValueAt(ii, jj));
                }

                rows.addElement(newRow);
            }

            table.revalidate();
            table.setVisible(true);

        } catch (Exception ix) {
            ix.printStackTrace();
        }
    }

    /**
     * Load Selected Row to show in fields
     */
    final void loadSelectedRow() {

        int selectedRow = table.getSelectedRow();
        if (selectedRow == -1) {
            clearFields();
            return;
        }

        // Reads from the JTable, not the bean, so the fields reflect the last reloadRows. Columns
        // 0 to 3 fill the text fields in display order.
        serverAddressField.setText(table.getValueAt(selectedRow, 0).toString());
        portField.setText(table.getValueAt(selectedRow, 1).toString());
        intervalField.setText(table.getValueAt(selectedRow, 2).toString());
        commentField.setText(table.getValueAt(selectedRow, 3).toString());
        // The test is case-sensitive. Text that starts with "enable" selects index 0 (Enable), and
        // anything else selects index 1 (Disable).
        enableCombo.setSelectedIndex(table.getValueAt(selectedRow, 4).toString().startsWith("enable") ? 0 : 1);
    }

    /**
     * Collect values from TextFields
     */
    final String[] collectFormValues() {

        // Six slots for five columns. The last one holds the constant "1" that addEntry sends with
        // the other cells.
        String[] values = new String[columnNames.size() + 1];

        values[0] = serverAddressField.getText();
        values[1] = portField.getText();

        // A blank port defaults to 8188 and then goes through the same range check as typed input.
        if (values[1].equals("")) {
            values[1] = "8188";
        }

        // Ports outside 1 to 65535 make the method return null, and the whole add or edit is
        // dropped. Any message comes from checkIntRange, since none is shown here.
        if (!validator.checkIntRange(values[1], 1, 65535)) {
            return null;
        }

        values[2] = intervalField.getText();

        // A blank interval defaults to 300, which lies inside the 60 to 300000 range checked next.
        if (values[2].equals("")) {
            values[2] = "300";
        }

        if (!validator.checkIntRange(values[2], 60, 300000)) {
            return null;
        }

        values[3] = commentField.getText();
        // The combo index is shifted to a 1-based value, so Enable sends "1" and Disable sends
        // "2".
        values[4] = (enableCombo.getSelectedIndex() + 1) + "";
        values[5] = "1";

        return values;
    }

    /**
     * Add or Update
     */
    final void onApply() {

        // The OK button's caption, set by onActionChanged, decides the operation. Its initial
        // caption "OK" matches neither branch, so nothing is sent.
        String buttonText = okButton.getText();
        if (buttonText.equals("Add")) {
            addEntry();
        }
        else if (buttonText.equals("Edit")) {
            updateEntry();
        }

        // The combo goes back to the prompt even when validation failed and the edit panel stays
        // open.
        actionCombo.setSelectedIndex(0);
    }

    /**
     * Cancel edit panel
     */
    final void cancelEdit() {
        // Used by the edit panel's close button. It returns the combo to the prompt as well as
        // hiding the panel.
        actionCombo.setSelectedIndex(0);
        editPanel.setVisible(false);
    }

    /**
     * Init Components
     */
    final void initComponents() throws Exception {

        //Setup columns in table
        columnNames.add("Server Address");
        // columnNames must be filled before setDataVector and before any call to collectFormValues
        // or addEntry, because their array sizes come from this list.
        columnNames.add("Port");
        columnNames.add("Interval");
        columnNames.add("Comment");
        columnNames.add("Active");

        // The JTable is built on the model after the data vector is set. The table field is null
        // until this line, so no listener may reach it earlier.
        tableModel.setDataVector(rows, columnNames);
        table = new JTable(tableModel);

        this.titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
        this.titleLabel.setText("NMS Server Address");
        this.refreshButton.setMargin(new Insets(2, 0, 2, 0));
        this.refreshButton.addActionListener(new NmsAddressRefreshListener(this));



        this.setLayout(mainLayout);

        this.tablePanel.setLayout(tableLayout);
        this.tableAreaPanel.setLayout(tableAreaLayout);
        this.tableAreaPanel.setBorder(new TitledBorder(new EtchedBorder(), "NMS Address Table", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 15)));
        this.commentLabel.setText("Comment");
        this.commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        this.editPanel.setBorder(BorderFactory.createEtchedBorder());
        this.editPanel.setLayout(entryLayout);
        this.portLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        this.portLabel.setText("Port");
        this.portField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.portField.setText("");
        this.okButton.setText("OK");
        this.okButton.addActionListener(new NmsAddressOkListener(this));
        this.serverNameLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        this.serverNameLabel.setText("Server Name");
        this.commentField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.commentField.setText("");
        this.editTitleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
        this.editTitleLabel.setText("Add Table Entry");
        this.editTitlePanel.setLayout(titleLayout);
        this.enableCombo.setBorder(BorderFactory.createLoweredBevelBorder());

        this.serverAddressField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.serverAddressField.setText("");
        this.fieldsPanel.setLayout(fieldsLayout);
        this.closeButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        this.closeButton.setMargin(new Insets(2, 5, 2, 5));
        this.closeButton.setText("X");
        this.closeButton.addActionListener(new NmsAddressCloseListener(this));
        this.statusLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        this.statusLabel.setText("Status");

        this.tableScrollPane.setPreferredSize(new Dimension(452, 100));
        this.actionPanel.setLayout(buttonLayout);
        this.actionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        this.actionLabel.setText("Action");
        this.actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        this.intervalField.setBorder(BorderFactory.createLoweredBevelBorder());
        this.intervalLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        this.intervalLabel.setText("Interval");
        // The listeners are separate classes that receive this panel. They call back into its
        // methods for show, run, OK, close and refresh actions.
        this.addComponentListener(new NmsAddressShownListener(this));
        this.applyButton.addActionListener(new NmsAddressRunActionListener(this));
        this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 360, 15));
        this.tableAreaPanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
        this.add(tablePanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 134, 10));
        this.tablePanel.add(tableAreaPanel, BorderLayout.CENTER);


        this.tableAreaPanel.add(tableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -89, 0));
        this.tableAreaPanel.add(editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 68, 0));


        this.fieldsPanel.add(serverNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        this.fieldsPanel.add(serverAddressField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        this.fieldsPanel.add(portLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        this.fieldsPanel.add(portField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        this.fieldsPanel.add(intervalLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        this.fieldsPanel.add(intervalField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        this.fieldsPanel.add(commentLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        this.fieldsPanel.add(commentField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        this.fieldsPanel.add(statusLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
        this.fieldsPanel.add(enableCombo, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 2));
        this.editPanel.add(buttonPanel, BorderLayout.SOUTH);
        this.buttonPanel.add(okButton, null);
        this.editPanel.add(editTitlePanel, BorderLayout.NORTH);
        this.editPanel.add(fieldsPanel, BorderLayout.CENTER);
        this.editTitlePanel.add(editTitleLabel, BorderLayout.CENTER);
        this.editTitlePanel.add(closeButton, BorderLayout.EAST);
        // The order of these items sets the indices that onActionChanged switches on.
        this.actionCombo.addItem("Please select an action..");
        this.actionCombo.addItem("Add");
        this.actionCombo.addItem("Edit");
        this.actionCombo.addItem("Delete");
        this.applyButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        this.applyButton.setMargin(new Insets(0, 0, 0, 0));
        this.applyButton.setText(">>");
        // The order must stay Enable then Disable, because collectFormValues and loadSelectedRow
        // map index 0 and index 1 to these two states.
        this.enableCombo.addItem("Enable");
        this.enableCombo.addItem("Disable");
        this.table.addMouseListener(new NmsAddressMouseListener(this));
        this.tableAreaPanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 3));
        this.actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
        this.actionPanel.add(actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 1));
        this.actionPanel.add(applyButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
        this.tableScrollPane.getViewport().add(table, null);


        // The edit panel starts hidden until Add or Edit is chosen.
        editPanel.setVisible(false);

    }

    /**
     * Refresh Edit Fields
     */
    final void refreshEditFields() {

        // Refreshes the fields only in Edit mode, so a changed selection does not overwrite
        // half-typed Add input.
        if (okButton.getText().equals("Edit")) {
            loadSelectedRow();
        }
    }

    final void refresh() {
        fetchTable();
    }

    /**
     * Setup SNMP
     */
    final void configureSnmp(SnmpTarget target) {

        snmpTable.setSnmpVersion(target.getSnmpVersion());
        snmpTable.setCommunity(target.getCommunity());
        snmpTable.setPrincipal(target.getPrincipal());
        snmpTable.setAuthPassword(target.getAuthPassword());
        snmpTable.setPrivPassword(target.getPrivPassword());
        // The auth protocol is fixed at 21 whatever the target uses. Every other credential is
        // copied from the target.
        snmpTable.setAuthProtocol(21);
        snmpTable.setTargetHost(target.getTargetHost());

        // The extra v3 tables are created only for SNMP version 3, before the MIB is loaded.
        if (snmpTable.getSnmpVersion() == 3) {
            snmpTable.create_v3_tables();
        }

        try {
            // The listener is registered before loadMibs, so tableChanged is called even if
            // loading the MIB throws; that failure is shown on the status line.
            snmpTable.addSnmpTableListener(this);
            snmpTable.loadMibs(mibFile);
        } catch (Exception e) {
            statusPanel.setStatusMsg(true, false);
        }

    }

    public void tableChanged(SnmpTableEvent event) {
        // Only end-of-table events count, and rows are reloaded on every other one. The first end
        // reloads and clears initialLoad, the next only sets it back to true, and the one after
        // that reloads again.
        if (event.isEndOfTable()) {

            if (initialLoad) {
                reloadRows();
                initialLoad = false;
            }
            else {
                initialLoad = true;

            }

        }
    }

    final void reloadTable() {
        fetchTable();
    }
}

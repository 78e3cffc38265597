/*
 * Shows and edits a device's MAC access filter over SNMP as a Swing panel: two scalar objects hold
 * the global enable flag and the filter mode, and an SnmpTable holds the MAC entries. Showing the
 * panel calls refreshAll, which reads the scalars through the shared SnmpTarget and starts a table
 * walk. The SnmpTable reports back through tableChanged, which copies its cells into the rows
 * vector given to the JTable's model. The action combo and its ">>" button open an entry form for
 * Add or Edit, or delete the selected row directly, and the form's button dispatches on its own
 * label to addRow or updateRow. Results are reported through setStatusMsg on the interfaceStatus
 * object, and buildUi must run before any method that touches table.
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
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import totalmeshnms.checkType;

/**
 * apconfiguratorMacAccess
 * To control and configure the MAC access filtering table via SNMP
 */
public class apconfiguratorMacAccess extends JPanel implements SnmpTableListener
{
    /**
     * Inserted after the fixed prefix in every OID this class builds; each OID is the prefix, this
     * header, then a "2.16." suffix.
     */
    final String oidHeader = apconfiguratorConstant.HEADER;
    final String mibName = apconfiguratorConstant.MIB;
    BorderLayout entryLayout;
    BorderLayout mainLayout;
    BorderLayout addEntryLayout;
    JButton expandButton;
    /**
     * Holds the four display column titles, filled in buildUi. Its size sets how many cells
     * refreshRows copies per row and how many values and OIDs addRow builds (size plus one).
     */
    Vector columnNames;
    //Toggled on each end-of-table event; rows are refreshed only while set
    boolean tableLoaded = true;    
    GridBagLayout filterLayout;
    GridBagLayout rootLayout;
    GridBagLayout entryFormLayout;
    GridBagLayout actionLayout;
    GridBagLayout tableLayout;
    /**
     * Receives every status report. The first argument is true on load paths and false on write
     * paths, and the second tells whether the step succeeded.
     */
    final interfaceStatus status;
    JTextField macField;
    JTextField commentField;
    JComboBox statusCombo;
    JComboBox typeCombo;
    JButton cancelButton;
    JButton okButton;
    JButton saveButton;
    JButton closeButton;
    JCheckBox enableCheckBox;
    JComboBox actionCombo;
    JLabel titleLabel = new JLabel();
    JLabel macLabel;
    JLabel filterLabel;
    JLabel typeLabel;
    JLabel commentLabel;
    JLabel statusLabel;
    JLabel actionLabel;
    JPanel buttonPanel = new JPanel();
    JPanel centerPanel = new JPanel();
    JPanel tablePanel;
    JPanel filterPanel;
    JPanel entryFormPanel;
    JPanel okPanel;
    JPanel entryPanel;
    JPanel actionPanel;
    JScrollPane scrollPane;
    JLabel entryTitleLabel;
    JComboBox filterCombo;
    JPanel entryHeaderPanel;
    JTable table;
    /**
     * Model of the visible JTable; buildUi gives it rows and columnNames as its data.
     */
    SnmpTableModel tableModel;
    /**
     * Cleared and refilled in place by refreshRows from the SnmpTable's cells, one Vector of four
     * values per row.
     */
    Vector rows; //The entries of MAC access table
    /**
     * Walks and edits the MAC table on the device; it takes its settings from target in
     * configureTable and reports to tableChanged.
     */
    SnmpTable snmpTable;
    /**
     * Shared target for the scalar get and set requests; loadEnableState and saveFilter set its
     * object ID before each request.
     */
    SnmpTarget target;
    JButton refreshButton;


    /**
     * Creates the components before configureTable and buildUi use them; snmpTable must exist
     * before configureTable copies the target settings into it.
     */
    public apconfiguratorMacAccess(SnmpTarget target, interfaceStatus status)
    {
        this.status = status;
        closeButton = new JButton();
        cancelButton = new JButton();
        mainLayout = new BorderLayout();
        tablePanel = new JPanel();
        filterPanel = new JPanel();
        filterLabel = new JLabel();
        enableCheckBox = new JCheckBox();
        filterCombo = new JComboBox();
        filterLayout = new GridBagLayout();
        scrollPane = new JScrollPane();
        rootLayout = new GridBagLayout();
        tableModel = new SnmpTableModel();
        snmpTable = new SnmpTable();
        typeLabel = new JLabel();
        entryFormLayout = new GridBagLayout();
        entryPanel = new JPanel();
        addEntryLayout = new BorderLayout();
        okButton = new JButton();
        macLabel = new JLabel();
        commentField = new JTextField();
        okPanel = new JPanel();
        entryTitleLabel = new JLabel();
        entryHeaderPanel = new JPanel();
        statusCombo = new JComboBox();
        macField = new JTextField();
        entryFormPanel = new JPanel();
        expandButton = new JButton();
        entryLayout = new BorderLayout();
        commentLabel = new JLabel();
        actionPanel = new JPanel();
        actionLabel = new JLabel();
        actionCombo = new JComboBox();
        refreshButton =
        new JButton(new ImageIcon("./img/refresh.gif"));
        saveButton = new JButton();
        actionLayout = new GridBagLayout();
        tableLayout = new GridBagLayout();
        rows = new Vector();
        columnNames = new Vector();
        statusLabel = new JLabel();
        typeCombo = new JComboBox();
        this.target = target;
        // Runs before buildUi, so the MIB load and listener registration come first; a failed MIB
        // load is reported but construction continues.
        configureTable(target);
        try  {
            buildUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the enable flag with a get, then the next object with a get-next, and sets the
     * checkbox and filter combo from them. Each reply is reduced to its second-to-last character,
     * so a reply ending in "(1)" gives "1". A null get reports a failed load and leaves both
     * controls unchanged.
     */
    final void loadEnableState()
    {
        target.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.16.1.0");
        String enableReply = null;
        if ( (enableReply = target.snmpGet()) == null)
        {
            status.setStatusMsg(true, false);
            return;
        }
        // Get-next from the object just read; its reply is used as the filter mode.
        String filterReply = target.snmpGetNext();
        String enableDigit = String.valueOf(enableReply.charAt(enableReply.length()-2));
        String filterDigit = String.valueOf(filterReply.charAt(filterReply.length()-2));
        enableCheckBox.setSelected(enableDigit.equals("1"));
        // Digit 1 selects combo index 0 (Allow); any other digit selects index 1 (Deny).
        filterCombo.setSelectedIndex(filterDigit.equals("1") ? 0 : 1);
        status.setStatusMsg(true, true);
    }

    /**
     * Starts a walk of the MAC table and does not touch rows itself; the display changes when
     * tableChanged calls refreshRows. Only DataException is caught, and it is reported as a failed
     * load.
     */
    final void loadTable()
    {
        try
        {
            snmpTable.setTableOIDWoStart(".1.3.6.1.4.1" + oidHeader + "2.16.4.");
            snmpTable.run();
            status.setStatusMsg(true, true);
        }
        catch (DataException ex) {
            status.setStatusMsg(true, false);
        }
    }

    /**
     * Creates a new row from the entry form: it validates the form, then builds one OID per value
     * at the next row index. On success it refreshes the SnmpTable and the displayed rows and
     * hides the form; any exception is reported as a failed write and leaves the form open.
     */
    final void addRow()
    {
        String values[];
        if ( (values = buildRowValues()) == null)
            return;

        
        // The current row count becomes the index suffix of the new row; with 3 rows loaded, the
        // new row uses index 3.
        int index = snmpTable.getRowCount();
        // Builds five OIDs for the five form values, columns 2 to 6. With index 3, the first ends
        // in "2.16.4.1.2.3" and the last in "2.16.4.1.6.3".
        String oids[] = new String[columnNames.size()+1];
        for (int i = 0; i < columnNames.size()+1; i++) {
            oids[i] = ".1.3.6.1.4.1" + oidHeader + "2.16.4.1." + (i+2) + "." + index;
        }

        try {
            // Positions in oids and values line up, so column 6 receives the "1" that
            // buildRowValues puts last.
            snmpTable.addRow(false, oids, values);
            snmpTable.refreshTable();
            refreshRows();
            status.setStatusMsg(false, true);
            entryPanel.setVisible(false);
        }
        catch (Exception ex) {
            status.setStatusMsg(false, false);
        }

    }

    /**
     * Acts on the action combo's index when the ">>" button is pressed. Indices follow the item
     * order from buildUi: 0 placeholder, 1 Add, 2 Edit, 3 Delete. The label set on the OK button
     * here later decides what applyAction does.
     */
    final void onActionChanged()
    {
        int comboIndex = actionCombo.getSelectedIndex();
        //Add containment panel
        switch (comboIndex) {
        case 1: //Add selected
            entryPanel.setVisible(true);
            okButton.setText("Add");
            entryTitleLabel.setText("Add Table Entry");
            clearEntryForm();
            break;
        case 2: //Edit selected
            entryPanel.setVisible(true);
            okButton.setText("Edit");
            entryTitleLabel.setText("Edit Table Entry");
            // Copies the selected row into the form, or clears the form when nothing is selected.
            fillEntryForm();
            break;
        case 3:
            entryPanel.setVisible(false);
            deleteRow();
            break;
        default:
            entryPanel.setVisible(false);
        }
    }

    /**
     * Resets the form; index 0 means Allow for type and Enable for status.
     */
    final void clearEntryForm()
    {
        macField.setText("");
        commentField.setText("");
        typeCombo.setSelectedIndex(0);
        statusCombo.setSelectedIndex(0);
    }

    /**
     * Deletes the selected row after confirmation by passing that row's column 6 OID to the
     * SnmpTable. With no selection it shows an error dialog, and answering No changes nothing.
     */
    final void deleteRow()
    {
        int selectedRow = table.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(this,
                "Please select an entry to be deleted!", "Error",
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        int result = JOptionPane.showConfirmDialog(this, "Delete the selected row?", "Delete?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (result == JOptionPane.YES_OPTION) {
            // The JTable row number is used as the index suffix: selected row 2 gives an OID
            // ending in "2.16.4.1.6.2".
            String preceding = ".1.3.6.1.4.1" + oidHeader + "2.16.4.1.6.";
            snmpTable.deleteRow(preceding + selectedRow);
            // Unlike addRow and updateRow, this path does not call refreshRows.
            snmpTable.refreshTable();
            table.clearSelection();
            table.repaint();
            // Resetting the combo does not fire onActionChanged, which only runs from the ">>"
            // button.
            actionCombo.setSelectedIndex(0);
            status.setStatusMsg(false, true);
            entryPanel.setVisible(false);
        }
    }

    /**
     * Writes the form values into the selected row's cells of the SnmpTable. It does nothing when
     * no row is selected or when the MAC fails validation.
     */
    final void updateRow()
    {
        int selectedRow = table.getSelectedRow();
        if (selectedRow == -1)
            return;
        String values[];
        if ( (values = buildRowValues()) == null)
            return;

        //Set values in the snmpTable
        for (int i = 0; i < columnNames.size(); i ++)
        {
            snmpTable.setValueAt(values[i], selectedRow, i);
        }
        refreshRows();
        status.setStatusMsg(false, true);
        entryPanel.setVisible(false);
    }

    /**
     * Rebuilds rows from the SnmpTable with one Vector per row of columnNames.size() cells, taking
     * columns by position 0 to 3. Exceptions are printed and leave rows filled only up to that
     * point.
     */
    final void refreshRows()
    {
        try {
            int rowCount = snmpTable.getRowCount();
            Vector v = new Vector();
            if (rows.size() > 0)
                rows.removeAllElements();
    
            // An empty first cell is treated as an empty table: rows stays cleared and the table
            // is not revalidated.
            if (snmpTable.getValueAt(0, 0) == null)
                return;
    
            // Hides the JTable while rows changes under it, then revalidates it and shows it
            // again.
            table.setVisible(false);
            for (int rc = 0; rc < rowCount; rc++) {
              v = new Vector();
              for (int cc = 0; cc < columnNames.size(); cc++) {
                v.addElement(
                    snmpTable.getValueAt(rc, cc));
            }
            rows.addElement(v);
            }
            table.revalidate();
            table.setVisible(true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the selected row into the form. Cells ending in "(1)" select index 0 in the type and
     * status combos; anything else selects index 1.
     */
    final void fillEntryForm()
    {
        int selectedRow = table.getSelectedRow();
        if (selectedRow == -1)
            clearEntryForm();
        else
        {
            String mac = table.getValueAt(selectedRow, 0).toString();
            // Spaces become colons, so "00 1A 2B" becomes "00:1A:2B".
            macField.setText(mac.replaceAll(" ", ":"));
            typeCombo.setSelectedIndex(
                table.getValueAt(selectedRow, 1).toString().endsWith("(1)") ? 0 : 1);
            commentField.setText(table.getValueAt(selectedRow, 2).toString());
            statusCombo.setSelectedIndex(
                table.getValueAt(selectedRow, 3).toString().endsWith("(1)") ? 0 : 1);
        }
    }

    /**
     * Builds the five values written by addRow and updateRow, in column order. It returns null
     * when checkMACType rejects the MAC text, so both callers stop. A combo's first item becomes
     * "1" and its second "2".
     */
    final String [] buildRowValues()
    {
        String []values = new String[columnNames.size()+1];

        values[0] = macField.getText();
        if (!new checkType().checkMACType(values[0]))
            return null;
        values[1] = (typeCombo.getSelectedIndex() + 1) + "";
        values[2] = commentField.getText();
        values[3] = (statusCombo.getSelectedIndex() + 1) + "";
        values[4] = "1"; //Active RowStatus

        return values;
    }

    final void hidePanel()
    {
        this.setVisible(false);
    }

    /**
     * Runs from the form's button and dispatches on its label, which onActionChanged sets to Add
     * or Edit; the initial "OK" label matches neither. The combo returns to its placeholder
     * whether or not the write succeeded.
     */
    final void applyAction()
    {
        String option = okButton.getText();
        
        if (option.equals("Add"))
            addRow();
        else if (option.equals("Edit"))
            updateRow();

        actionCombo.setSelectedIndex(0);
    }

    /**
     * Turns the checkbox and the filter combo into "1" or "2" and hands them to saveFilter, with
     * the enable flag first.
     */
    final void saveFilterState()
    {
        String tempVal[] = new String[2];
       tempVal[0] = enableCheckBox.isSelected() ? "1" : "2";
       tempVal[1] = filterCombo.getSelectedIndex() == 0 ? "1" : "2";
        saveFilter(tempVal);
    }

    /**
     * Closes the entry form from its X button without writing anything.
     */
    final void cancelEntry()
    {
        actionCombo.setSelectedIndex(0);
        entryPanel.setVisible(false);
    }

    /**
     * Lays out the panel and wires the listeners. columnNames must be filled before setDataVector,
     * and the JTable is created only here. Combo items are added in the order that the index
     * arithmetic in onActionChanged, buildRowValues and fillEntryForm depends on.
     */
    final void buildUi() throws Exception
    {
        statusLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        statusLabel.setText("Status");
        typeLabel.setToolTipText("");
        typeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        columnNames.add("Mac Address");
        columnNames.add("Type");
        columnNames.add("Comment");
        columnNames.add("Active");
        expandButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        refreshButton.setMargin(new Insets(2,0,2,0));
        expandButton.setMargin(new Insets(
            0, 0, 0, 0));
        expandButton.setText(">>");
        tableModel.setDataVector(rows, columnNames);
        table = new JTable(tableModel);
        // Clicking a row refills the form only while the OK button reads Edit.
        table.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                editIfSelected();
            }
        });
        titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
        titleLabel.setText("MAC Access");
        this.setLayout(rootLayout);
        saveButton.setText("Save changes");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveFilterState();
            }
        });
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hidePanel();
            }
        });
        centerPanel.setLayout(mainLayout);
        filterPanel.setLayout(filterLayout);
        filterLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        filterLabel.setText("Filter Type");
        enableCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        enableCheckBox.setText("Enable MAC Access ?");
        tablePanel.setLayout(tableLayout);
        tablePanel.setBorder(
          new TitledBorder
           (new EtchedBorder(),
              "MAC Access Table", TitledBorder.LEFT,
              TitledBorder.TOP,
              new java.awt.Font("Dialog", Font.BOLD, 15)));
        filterCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        typeLabel.setText("Type");
        typeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        entryPanel.setBorder(BorderFactory.createEtchedBorder());
        entryPanel.setLayout(entryLayout);
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                applyAction();
            }
        });
        macLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        macLabel.setText("MAC Address");
        commentField.setBorder(BorderFactory.createLoweredBevelBorder());
        commentField.setText("");
        entryTitleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
        entryTitleLabel.setText("Add Table Entry");
        entryHeaderPanel.setLayout(addEntryLayout);
        statusCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        macField.setBorder(BorderFactory.createLoweredBevelBorder());
        macField.setText("");
        entryFormPanel.setLayout(entryFormLayout);
        closeButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        closeButton.setMargin(new Insets(2, 5, 2, 5));
        closeButton.setText("X");
        closeButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                cancelEntry();
            }
        });
        commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        commentLabel.setText("Comment");
        scrollPane.setPreferredSize(new Dimension(452, 100));
        actionPanel.setLayout(actionLayout);
        actionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        actionLabel.setText("Action");
        actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        statusCombo.addItem("Enable");
        statusCombo.addItem("Disable");
        filterCombo.addItem("Allow");
        filterCombo.addItem("Deny");
        // Each time the panel is shown, both the filter scalars and the table are reloaded.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                refreshAll();
            }
        });
        refreshButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reloadTable();
            }
        });
        //Performs the action chosen in the action combo
        expandButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onActionChanged();
            }
        });
        // Root grid: the title sits in row 0 and the filter and table area in row 2.
        this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 360, 15));
        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);
        this.add(centerPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 134, 10));
        centerPanel.add(tablePanel, BorderLayout.CENTER);
        // tablePanel grid rows: refresh button 0, table 1, action bar 2, entry form 3.
        tablePanel.add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -89, 0));
        tablePanel.add(entryPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 68, 0));
        entryFormPanel.add(macLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        entryFormPanel.add(macField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        actionPanel.add(expandButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0
                ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
        tablePanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
        entryFormPanel.add(typeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        entryFormPanel.add(commentField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        entryFormPanel.add(commentLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
        entryFormPanel.add(statusCombo, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 2));
        entryFormPanel.add(statusLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        entryFormPanel.add(typeCombo, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        entryPanel.add(okPanel, BorderLayout.SOUTH);
        okPanel.add(okButton, null);
        entryPanel.add(entryHeaderPanel, BorderLayout.NORTH);
        entryPanel.add(entryFormPanel, BorderLayout.CENTER);
        entryHeaderPanel.add(entryTitleLabel, BorderLayout.CENTER);
        entryHeaderPanel.add(closeButton, BorderLayout.EAST);
        actionCombo.addItem("Please select an action..");
        actionCombo.addItem("Add");
        actionCombo.addItem("Edit");
        actionCombo.addItem("Delete");
        typeCombo.addItem("Allow");
        typeCombo.addItem("Deny");
        tablePanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 3));
        actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
        actionPanel.add(actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 1));
        scrollPane.getViewport().add(table, null);
        centerPanel.add(filterPanel, BorderLayout.NORTH);
        filterPanel.add(enableCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 55, 0));
        filterPanel.add(filterLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 9));
        filterPanel.add(filterCombo, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 176, 1));
        filterPanel.add(buttonPanel, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 176, 1));
        // The entry form starts hidden and appears only through onActionChanged.
        entryPanel.setVisible(false);
    }

    /**
     * The label stays Edit after the form closes, until Add is chosen, so clicks keep refilling
     * the hidden form.
     */
    final void editIfSelected()
    {
        if (okButton.getText().equals("Edit"))
            fillEntryForm();
    }

    /**
     * Handles the refresh button; it reloads only the table, not the filter scalars.
     */
    final void reloadTable()
    {
        loadTable();
    }

    /**
     * Sets the enable flag, then the filter mode. A null reply or a DataException stops the loop
     * and reports failure, so when the second set fails the first has already been applied.
     * Success is reported only after both sets.
     */
    final void saveFilter(String tempVal[])
    {
       for (int i = 0; i < 2; i++)
       {
           target.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.16." + (i+1) +
               ".0");
           try
           {
              if (target.snmpSet(tempVal[i]) == null)
              {
                 status.setStatusMsg(false, false);
                 return;
              }
           }
           catch (DataException ex) {
              status.setStatusMsg(false, false);
              return;
           }
       }
       status.setStatusMsg(false, true);
    }

    /**
     * Copies the version, community, v3 credentials and host from the target into snmpTable, so
     * table requests go to the same agent as the scalar requests.
     */
    final void configureTable(SnmpTarget t)
    {
        snmpTable.setSnmpVersion(t.getSnmpVersion());
        snmpTable.setCommunity(t.getCommunity());
        snmpTable.setPrincipal(t.getPrincipal());
        snmpTable.setAuthPassword(t.getAuthPassword());
        snmpTable.setPrivPassword(t.getPrivPassword());
        snmpTable.setAuthProtocol(21);
        snmpTable.setTargetHost(t.getTargetHost());
        if (snmpTable.getSnmpVersion() == 3)
            snmpTable.create_v3_tables();
       
        try {
            // The listener is added before loadMibs, so a MIB that fails to load is reported and
            // table loads still update the displayed rows.
            snmpTable.addSnmpTableListener(this);
            snmpTable.loadMibs(mibName);
        } catch (Exception e) {
            status.setStatusMsg(true, false);
        }
    }


    /**
     * Refreshes the displayed rows on every other end-of-table event
     * @param e
     */
    public void tableChanged(SnmpTableEvent e) {
         // Only end-of-table events count. Because tableLoaded starts true, the 1st, 3rd and 5th
         // events rebuild rows, while the 2nd and 4th only set the flag back.
         if (e.isEndOfTable()) {
             if (tableLoaded)
             {
                 refreshRows();
                 tableLoaded = false;
             }
             else
                 tableLoaded = true;
         }
     }

    /**
     * Runs when the panel is shown: the scalars first, then the table walk.
     */
    final void refreshAll() {
        loadEnableState();
        loadTable();
    }
}

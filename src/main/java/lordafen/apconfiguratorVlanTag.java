/*
 * Shows, adds, edits and deletes entries of an SNMP table on a device, through a Swing panel.
 * Device defaults come from single GETs into fields. The table is fetched through an SnmpTable
 * whose end-of-table events rebuild two parallel vectors: one of visible columns for the JTable
 * and one of hidden values per row. Add, Edit and Delete are picked in the action combo, and the
 * edit form is checked and turned into a ten-value array. That array is written back through the
 * SnmpTable, after which the visible rows are rebuilt and the outcome is reported through the
 * shared interfaceStatus object.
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

// This class will do the VLAN Tag configuration of the device
////////////////////////////////////////////////////////////////////////////
public class apconfiguratorVlanTag extends JPanel implements SnmpTableListener {
    /** how to identify the model and function */
    final String oidHeader = apconfiguratorConstant.HEADER;
    /**
     * Both values are used only when the SnmpTable is set up: oidHeader sits inside every table
     * OID built below, and mibName is loaded in applyTarget.
     */
    final String mibName = apconfiguratorConstant.MIB;

    BorderLayout dialogLayout = new BorderLayout();
    BorderLayout listLayout = new BorderLayout();
    BorderLayout headerLayout = new BorderLayout();

    /** some device information */
    private String defaultGateway = "0.0.0.0";
    private String vlanPriority = "0.0.0.0";
    /**
     * Holds the default until readDeviceSettings replaces it. reloadRows lists only rows whose
     * first column starts with this name, and collectFormValues puts it in front of every new or
     * edited ID.
     */
    private String interfaceName = "ixp0";
    private String defaultState = "1";

    /**
     * tableChanged flips this flag, so the first end-of-table event rebuilds the rows, the next
     * one does not, and so on by turns.
     */
    boolean firstLoad = true; // for loading table at first time

    JButton applyButton;
    JButton refreshButton;
    JButton backButton;
    JButton okButton;
    JButton closeButton;

    /**
     * Visible rows, each a five-element Vector in the same order as columnNames. This same vector
     * is passed to tableModel in initComponents.
     */
    Vector tableRows;
    Vector columnNames;

    JLabel ipLabel;
    JLabel netmaskLabel;
    JLabel commentLabel;
    JLabel actionLabel;
    JLabel idLabel;
    JLabel typeLabel;
    JLabel statusLabel;
    JLabel titleLabel;
    JLabel formTitleLabel;

    JTextField ipField;
    JTextField netmaskField;
    JTextField commentField;
    JTextField idField;

    JComboBox ipModeCombo;
    JComboBox actionCombo;
    JComboBox stateCombo;

    JScrollPane tableScroll;
    JTable vlanTable;
    JPanel tablePanel;
    JPanel listPanel;
    JPanel formFieldsPanel;
    JPanel buttonPanel;
    JPanel editPanel;
    JPanel actionPanel;
    JPanel headerPanel;
    JPanel footerPanel;

    GridBagLayout formLayout = new GridBagLayout();
    GridBagLayout actionRowLayout = new GridBagLayout();
    GridBagLayout mainLayout = new GridBagLayout();
    GridBagLayout tableLayout = new GridBagLayout();

    /**
     * Filled in step with tableRows, so a JTable row index also picks its entry here. Element 0 is
     * the row's position in snmpTable as a string, element 1 is the IP type, and then come columns
     * 4 to 6.
     */
    Vector rowIndexes; // hidden index data for each table row
    SnmpTableModel tableModel;
    SnmpTarget snmpTarget;
    SnmpTable snmpTable;
    final interfaceStatus statusReporter;
    ///////////////////////////////////////////////////////////////////////
    public apconfiguratorVlanTag(SnmpTarget target, interfaceStatus stat) {
	snmpTable = new SnmpTable();
	tableModel = new SnmpTableModel();
	titleLabel = new JLabel();
	listPanel = new JPanel();
	tablePanel = new JPanel();
	tableScroll = new JScrollPane();
	commentLabel = new JLabel();
	editPanel = new JPanel();
	typeLabel = new JLabel();
	netmaskField = new JTextField();
	okButton = new JButton();
	idLabel = new JLabel();
	commentField = new JTextField();
	buttonPanel = new JPanel();
	formTitleLabel = new JLabel();
	headerPanel = new JPanel();
	stateCombo = new JComboBox();
	idField = new JTextField();
	formFieldsPanel = new JPanel();
	closeButton = new JButton();
	statusLabel = new JLabel();
	actionPanel = new JPanel();
	actionLabel = new JLabel();
	footerPanel = new JPanel();
	actionCombo = new JComboBox();
	ipLabel = new JLabel();
	netmaskLabel = new JLabel();
	ipField = new JTextField();
	ipModeCombo = new JComboBox();
	applyButton = new JButton();
	refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
	tableRows = new Vector();
	columnNames = new Vector();
	rowIndexes = new Vector();
	backButton = new JButton();

	// Set before applyTarget runs, because the catch block in applyTarget reports a MIB load
	// failure through statusReporter.
	statusReporter = stat;
	snmpTarget = target;
	applyTarget(target);
	try {
	    // initComponents is the only place vlanTable is created, so no table load may start before
	    // it. An exception thrown here is only printed.
	    initComponents();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    //////////////////////////////////////////////////////////////////////
    // Load table data from device
    final void loadTable() {
	try {
	    // Points the SnmpTable at the table under oidHeader and fetches it. Rows reach the JTable
	    // only through tableChanged, which calls reloadRows.
	    snmpTable.setTableOIDWoStart(".1.3.6.1."+"4.1"+ oidHeader +"2.6.1.");
	    snmpTable.run();
	    // The first argument is true on the load paths, here and in applyTarget, and false after
	    // row changes. The second argument tells whether the step succeeded. Only DataException is
	    // caught here.
	    statusReporter.setStatusMsg(true, true);
	} catch (DataException de) {
	    statusReporter.setStatusMsg(true, false);
	}
    }

    //////////////////////////////////////////////////////////////////////
    // Add the data to the device
    final void addRow() {
	String newRow[] = collectFormValues();
	// A null result means collectFormValues rejected the input, so the form stays open as typed.
	if (newRow == null)
	    return;

        // The current row count becomes the instance suffix of every new column OID. Example: with
        // 3 rows, value i goes to ...2.6.1.1.(i+2).3, so the ten values fill columns 2 to 11.
        int newRowIndex = snmpTable.getRowCount();
	String cols[] = new String[10];
	for (int i = 0; i < cols.length; i++)
	    cols[i] = ".1.3.6.1."+"4.1" + oidHeader + "2.6.1.1."+(i + 2) +"." + newRowIndex;

	try {
	    snmpTable.addRow(false, cols, newRow);
	    // refreshTable rereads the table, and reloadRows is then called directly to rebuild the
	    // list. The edit panel is hidden only when no exception was thrown.
	    snmpTable.refreshTable();
	    reloadRows();
	    statusReporter.setStatusMsg(false, true);
	    editPanel.setVisible(false);
	} catch(Exception e) {
	    statusReporter.setStatusMsg(false, false);
	}
    }

    //////////////////////////////////////////////////////////////////////
    final void onActionChanged() { // set the action for the command
        // The indices follow the order of items added in initComponents: 0 is the prompt, 1 is
        // Add, 2 is Edit and 3 is Delete. The OK button text set here is what onOkClicked later
        // dispatches on.
        int selectedEvent = actionCombo.getSelectedIndex();
        switch (selectedEvent) {
        case 1 : // Add
            editPanel.setVisible(true);
            okButton.setText("Add");
            formTitleLabel.setText("Add Table Entry");
            clearForm();
            break;
        case 2 : // Edit
            editPanel.setVisible(true);
            okButton.setText("Edit");
            formTitleLabel.setText("Edit Table Entry");
            // Edit fills the form from the current selection, or clears it when no row is
            // selected.
            fillFormFromSelection();
            break;
        case 3 : // Delete
            editPanel.setVisible(false);
            deleteSelectedRow();
            break;
        default :
            editPanel.setVisible(false); // not visible
            break;
        }
    }

    //////////////////////////////////////////////////////////////////////
    final void clearForm() {
        idField.setText("");
        ipModeCombo.setSelectedIndex(0);
        netmaskField.setText("");
        ipField.setText("");
	commentField.setText("");
        stateCombo.setSelectedIndex(0);
    }

    //////////////////////////////////////////////////////////////////////
    final void deleteSelectedRow() { // delete the selected row
        // The JTable selection index also indexes rowIndexes, because reloadRows fills both
        // vectors together.
        int selectedEntryIndex = vlanTable.getSelectedRow();  // start from 0
        if (selectedEntryIndex == -1) { // no row selected
           JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!", "Error", JOptionPane.ERROR_MESSAGE);
           return;
        }
        // entryId is the row's position in snmpTable, not the ID shown in the list. It becomes the
        // instance suffix of the column 11 OID; for example, snmpTable row 4 gives
        // ...2.6.1.1.11.4.
        String selectedEntry = ((Vector) rowIndexes.get(selectedEntryIndex)).get(0).toString();
	int entryId = Integer.parseInt(selectedEntry);
        if(entryId == -1) {
           JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!", "Error", JOptionPane.ERROR_MESSAGE);
           return;
        }
        int result = JOptionPane.showConfirmDialog(this, "Delete the selected row?", "Delete?",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
        // Any other answer, or closing the dialog, deletes nothing.
        if (result == JOptionPane.YES_OPTION) { // yes
	    String deleteCol = ".1.3.6.1."+"4.1"+oidHeader + "2.6.1.1.11."+entryId;
            // After the delete the table is reread, the selection is cleared and the action combo
            // is set back to its prompt. The step is then reported as a successful change.
            snmpTable.deleteRow(deleteCol);
            snmpTable.refreshTable();
	    vlanTable.repaint();
            vlanTable.clearSelection();     // cancel selection
            actionCombo.setSelectedIndex(0); // select "please select"
            statusReporter.setStatusMsg(false, true);
	    editPanel.setVisible(false);
	}
    }

    //////////////////////////////////////////////////////////////////////
    final void updateSelectedRow() {
        int selectedEntryIndex = vlanTable.getSelectedRow();
        // Returns without any message when no row is selected, whereas delete shows a dialog in
        // that case.
        if (selectedEntryIndex == -1) // no row selected
            return;
        String selectedEntry = ((Vector) rowIndexes.get(selectedEntryIndex)).get(0).toString();
	int entryId = Integer.parseInt(selectedEntry);
        if(entryId == -1)
	    return;
        String newRow[] = collectFormValues();
	if (newRow == null)
	    return;

        // Form value i is written to snmpTable cell (entryId, i), so the form index equals the
        // table column. Example: choosing Disable puts "2" into column 8.
        for(int i = 0; i < newRow.length; i++)
            snmpTable.setValueAt(newRow[i], entryId, i);

	reloadRows();
        statusReporter.setStatusMsg(false, true);
	editPanel.setVisible(false);
    }

    //////////////////////////////////////////////////////////////////////
    // reload the row values from SNMP Table to VLAN Table
    final void reloadRows() {
	try {
	    int rowCount = snmpTable.getRowCount();

	    Vector rowdata = new Vector();
	    Vector indexData = new Vector();
	    // Both vectors are emptied together so that their indexes stay aligned.
	    if(tableRows.size() > 0) {
		tableRows.removeAllElements();
		rowIndexes.removeAllElements();
	    }

	    // The list is hidden while it is rebuilt. An empty snmpTable, found by a null first cell,
	    // returns before the list is shown again, leaving it hidden and empty.
	    vlanTable.setVisible(false);  // first not visiable

	    if (snmpTable.getValueAt(0, 0) == null)
		return;

	    for (int j = 0; j < rowCount; j++) {
		rowdata = new Vector();
		indexData = new Vector();
		String row0 = snmpTable.getValueAt(j, 0).toString();

		// The part after the first dot is shown as the ID. Example: with interfaceName ixp0,
		// "ixp0.100" is listed as 100, and "eth1.7" is skipped.
		if (row0.startsWith(interfaceName+".")) {
		    // Visible columns 0, 2, 3, 7 and 8 give ID, IP, Netmask, Comment and Active. The
		    // hidden vector holds the row position j and columns 1, 4, 5 and 6.
		    indexData.addElement(j + "");
		    rowdata.addElement(row0.substring(row0.indexOf(".")+1 ));
		    indexData.addElement(snmpTable.getValueAt(j, 1));
		    rowdata.addElement(snmpTable.getValueAt(j, 2));
		    rowdata.addElement(snmpTable.getValueAt(j, 3));
		    indexData.addElement(snmpTable.getValueAt(j, 4));
		    indexData.addElement(snmpTable.getValueAt(j, 5));
		    indexData.addElement(snmpTable.getValueAt(j, 6));
		    rowdata.addElement(snmpTable.getValueAt(j, 7));
		    rowdata.addElement(snmpTable.getValueAt(j, 8));

		    tableRows.addElement(rowdata);
		    rowIndexes.addElement(indexData);
		}
	    }

	    vlanTable.revalidate();
	    vlanTable.setVisible(true);  // visible again
	} catch (Exception e) {
	    // Any failure is only printed; if it happens after the hide above, the list stays hidden.
	    e.printStackTrace();
	}
    }

    //////////////////////////////////////////////////////////////////////
    // Fill the fields when changing to the edit button from the action combo box
    final void fillFormFromSelection() {
        int selectedRow = vlanTable.getSelectedRow();
        if (selectedRow == -1) { // no row selected
	    // With nothing selected the form is cleared rather than left holding old values.
	    clearForm();
            return;
	}
        // Visible cells are read from vlanTable by column (0 ID, 1 IP, 2 Netmask, 3 Comment, 4
        // Active). Only the IP type comes from rowIndexes.
        idField.setText(vlanTable.getValueAt(selectedRow, 0).toString());
        // The row's IP type (hidden column 1) ending in "(2)" selects DHCP (index 1), else Static.
        ipModeCombo.setSelectedIndex(((Vector) rowIndexes.get(selectedRow)).get(1).toString().endsWith("(2)") ? 1 : 0);
        ipField.setText(vlanTable.getValueAt(selectedRow, 1).toString());
        netmaskField.setText(vlanTable.getValueAt(selectedRow, 2).toString());
	commentField.setText(vlanTable.getValueAt(selectedRow, 3).toString());
	// An Active value ending in "(1)" selects Enable (index 0), and any other value selects
	// Disable. This matches the "1" for Enable and "2" for Disable that collectFormValues writes.
	stateCombo.setSelectedIndex(vlanTable.getValueAt(selectedRow, 4).toString().endsWith("(1)") ? 0 : 1);
    }

    ////////////////////////////////////////////////////////
    // Read the settings from the device
    final void readDeviceSettings() {
	// Interface name
	snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.2.6.1.1.2.0");
	// Each GET overwrites a default used elsewhere. interfaceName filters and prefixes rows, and
	// the other three values are copied into rows by collectFormValues, the gateway only for
	// Static.
	interfaceName = snmpTarget.snmpGet();
	// Default Gateway
	snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.2.6.1.1.6.0");
	defaultGateway = snmpTarget.snmpGet();
	// Default VLAN Priority
	snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.2.6.1.1.7.0");
	vlanPriority = snmpTarget.snmpGet();
	// Default state
	snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.2.6.1.1.8.0");
	defaultState = snmpTarget.snmpGet();
    }

    ////////////////////////////////////////////////////////
    // check of the values when clicking the OK button
    final String[] collectFormValues() {
        // Builds ten values whose index is the snmpTable column on edit, or that column minus 2 on
        // add. Returns null as soon as one check fails, and the form keeps what was typed.
        String formValues[] = new String[10];

	checkType myChecker = new checkType();

	// First the ID, prefixed with the interface name
	formValues[0] = idField.getText();
	if (formValues[0].equals("")) {
	    JOptionPane.showMessageDialog(this, "No ID found.", "Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }
	// If checkType returns false, collection ends with null; this method shows no dialog of its
	// own for that case.
	if (!myChecker.checkIntRange(formValues[0],1,4095))
	    return null;
	// Example: ID 100 with interfaceName ixp0 becomes "ixp0.100", the form that reloadRows filters
	// on.
	formValues[0] = interfaceName+ "."+ formValues[0];

	// Now take the IP Type
	formValues[1] = (ipModeCombo.getSelectedIndex()+1) + "";
	if (formValues[1].equals("1")) { // static type
	    // Now take the IP address
	    formValues[2] = ipField.getText();
	    if (formValues[2].equals("")) {
		formValues[2] = "0.0.0.0";
	    }
	    if (!myChecker.checkIPAddressType(formValues[2]))
		return null;
	    // Now take the Netmask
	    formValues[3] = netmaskField.getText();
	    if (formValues[3].equals("")) {
		formValues[3] = "0.0.0.0";
	    }
	    if (!myChecker.checkIPAddressType(formValues[3]))
		return null;

	    formValues[4] = defaultGateway;
	} else if (formValues[1].equals("2")) { // DHCP type
	    formValues[2] = "0.0.0.0"; // dummy value
	    formValues[3] = "0.0.0.0"; // dummy value
	    formValues[4] = "0.0.0.0"; // dummy value
	}

	// VLAN Priority setting
	formValues[5] = vlanPriority;
	// Default state
	formValues[6] = defaultState;

	// Next Comment
	formValues[7] = commentField.getText();

	// Next Active state
	formValues[8] = (stateCombo.getSelectedIndex()+1) + "";

	// The tenth value is always "1". On add it is written to column 11, the same column that
	// deleteSelectedRow addresses.
	formValues[9] = "1";

	return formValues;
    }

    ////////////////////////////////////////////////////////
    final void updateIpFieldsVisibility() {
        // The IP and netmask widgets are shown only for Static (index 0). For DHCP they are
        // hidden, and collectFormValues ignores those fields then.
        int selectedItem = ipModeCombo.getSelectedIndex();
	boolean visibleState = (selectedItem == 0);
	ipLabel.setVisible(visibleState);
	netmaskLabel.setVisible(visibleState);
	ipField.setVisible(visibleState);
	netmaskField.setVisible(visibleState);
    }

    final void openWanTypePage() {
	// Leaves the page change to statusReporter, which is given the page name.
	statusReporter.loadPage( "WAN Type");
    }

    final void onOkClicked() {
        // Dispatches on the text onActionChanged gave the button; any other text does nothing. The
        // action combo goes back to its prompt whether or not the add or edit succeeded.
        String buttonText = okButton.getText();
        if (buttonText.equals("Add"))
            addRow();
        else if (buttonText.equals("Edit"))
            updateSelectedRow();
	actionCombo.setSelectedIndex(0);
    }

    final void closeEditPanel() {
	// Only resets the prompt and hides the form; nothing is written to the device.
	actionCombo.setSelectedIndex(0);
        editPanel.setVisible(false);
    }

    final void initComponents() throws Exception {
        refreshButton.addActionListener(new VlanTagRefreshListener(this));
        applyButton.addActionListener(new VlanTagRunActionListener(this));
        ipModeCombo.addItemListener(new VlanTagItemListener(this));
	backButton.setText("Back");
        backButton.addActionListener(new VlanTagBackListener(this));
        // These five names must match the rows built in reloadRows, in the same order.
        columnNames.add("ID");
        columnNames.add("IP");
        columnNames.add("Netmask");
        columnNames.add("Comment");
        columnNames.add("Active");
        applyButton.setFont(new Font("Dialog", Font.BOLD, 11));
        refreshButton.setMargin(new Insets(2, 0, 2, 0));
        applyButton.setMargin(new Insets(0, 0, 0, 0));
        applyButton.setText(">>");
        tableModel.setDataVector(tableRows, columnNames);
	// vlanTable exists only from this point on. reloadRows, deleteSelectedRow and the form methods
	// all use it.
	vlanTable = new JTable(tableModel);
	vlanTable.addMouseListener(new VlanTagTableMouseListener(this));
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        titleLabel.setText("VLAN Tag for WAN");
	setLayout(mainLayout);
        listPanel.setLayout(listLayout);
	tablePanel.setLayout(tableLayout);
        tablePanel.setBorder(new TitledBorder(new EtchedBorder(), "VLAN Tag List", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 15)));
	commentLabel.setText("Comment");
        commentLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        editPanel.setBorder(BorderFactory.createEtchedBorder());
        editPanel.setLayout(dialogLayout);
	typeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        typeLabel.setText("Type");
	netmaskField.setBorder(BorderFactory.createLoweredBevelBorder());
        netmaskField.setText("");
	okButton.setText("OK");
        okButton.addActionListener(new VlanTagOkListener(this));
	idLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        idLabel.setText("ID");
	commentField.setBorder(BorderFactory.createLoweredBevelBorder());
        commentField.setText("");
	formTitleLabel.setFont(new Font("Dialog", Font.BOLD, 13));
        formTitleLabel.setText("Add Table Entry");
	headerPanel.setLayout(headerLayout);
	stateCombo.setBorder(BorderFactory.createLoweredBevelBorder());
	idField.setBorder(BorderFactory.createLoweredBevelBorder());
        idField.setText("");
	formFieldsPanel.setLayout(formLayout);
	closeButton.setFont(new Font("Dialog", Font.BOLD, 11));
        closeButton.setMargin(new Insets(2, 5, 2, 5));
        closeButton.setText("X");
        closeButton.addActionListener(new VlanTagCloseListener(this));
	statusLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        statusLabel.setText("Status");
	tableScroll.setPreferredSize(new Dimension(452,100));
	actionPanel.setLayout(actionRowLayout);
	actionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        actionLabel.setText("Action");
        actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
	ipLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        ipLabel.setText("IP");
	netmaskLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	netmaskLabel.setText("Netmask");
	ipField.setBorder(BorderFactory.createLoweredBevelBorder());
	ipModeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
	addComponentListener(new VlanTagShownAdapter(this));
	add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 360, 15));
        add(footerPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 0, 0));
	footerPanel.add(backButton, null);
        add(listPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 134, 10));
	listPanel.add(tablePanel, BorderLayout.CENTER);
	tablePanel.add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -89, 0));
	tablePanel.add(editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 68, 0));
	formFieldsPanel.add(idLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	formFieldsPanel.add(idField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 20, 2));
	formFieldsPanel.add(typeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	formFieldsPanel.add(netmaskField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
	formFieldsPanel.add(ipLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	formFieldsPanel.add(ipField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
	formFieldsPanel.add(netmaskLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	formFieldsPanel.add(ipModeCombo, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
	actionPanel.add(applyButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
	tablePanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
	formFieldsPanel.add(commentLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	formFieldsPanel.add(commentField, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
	formFieldsPanel.add(statusLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
	formFieldsPanel.add(stateCombo, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 2));
	editPanel.add(buttonPanel, BorderLayout.SOUTH);
	buttonPanel.add(okButton, null);
	editPanel.add(headerPanel, BorderLayout.NORTH);
	editPanel.add(formFieldsPanel, BorderLayout.CENTER);
	headerPanel.add(formTitleLabel, BorderLayout.CENTER);
	headerPanel.add(closeButton, BorderLayout.EAST);
        // This item order fixes the indices tested in onActionChanged. The ipModeCombo and
        // stateCombo orders below fix the indices used by collectFormValues, fillFormFromSelection
        // and updateIpFieldsVisibility.
        actionCombo.addItem("Please select an action..");
        actionCombo.addItem("Add");
        actionCombo.addItem("Edit");
        actionCombo.addItem("Delete");
	tablePanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 3));
	actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
	actionPanel.add(actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 1));
	tableScroll.getViewport().add(vlanTable, null);
	ipModeCombo.addItem("Static");
	ipModeCombo.addItem("DHCP");
	stateCombo.addItem("Enable");
	stateCombo.addItem("Disable");
	// The form starts hidden and is shown when Add or Edit is chosen.
	editPanel.setVisible(false);
    }

    final void reloadData() {
	// Settings are read first, so the interface name used to filter rows is current before the
	// table load starts.
	readDeviceSettings();
	loadTable();
    }

    final void refreshEditForm() { // for Edit button only
	// The form is refilled only in Edit mode, so in Add mode the values already typed are kept.
	if (okButton.getText().equals("Edit"))
	    fillFormFromSelection();
    }

    final void applyTarget(SnmpTarget target) {
	// Copies the session settings of target onto snmpTable. For SNMP version 3 the extra tables
	// are created before the MIB is loaded.
	snmpTable.setSnmpVersion(target.getSnmpVersion());
	snmpTable.setCommunity(target.getCommunity());
	snmpTable.setPrincipal(target.getPrincipal());
	snmpTable.setAuthPassword(target.getAuthPassword());
	snmpTable.setPrivPassword(target.getPrivPassword());
	snmpTable.setAuthProtocol(21);
	snmpTable.setTargetHost(target.getTargetHost());

	if(snmpTable.getSnmpVersion() == 3)
	    snmpTable.create_v3_tables();

	try {
	    // The listener is added before loadMibs, so tableChanged runs for this table even when
	    // the MIB fails to load; that failure is reported.
	    snmpTable.addSnmpTableListener(this);
	    snmpTable.loadMibs(mibName);
	} catch (Exception e) {
	    statusReporter.setStatusMsg(true, false);
	}
    }

    public void tableChanged(SnmpTableEvent ste) {
        // Only end-of-table events count, and they take turns: the first rebuilds the rows and
        // clears firstLoad, the second only sets it again, the third rebuilds, and so on.
        if (ste.isEndOfTable()) {
	    if (firstLoad) {
		reloadRows();
		firstLoad = false;
	    } else {
		firstLoad = true;
	    }
        }
    }

    final void refreshAll() {
	// Runs the same order as reloadData: device settings first, then the table.
	readDeviceSettings();
	loadTable();
    }
}

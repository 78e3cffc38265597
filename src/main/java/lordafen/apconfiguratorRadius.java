/*
 * Edits a device's RADIUS client settings over SNMP through one Swing panel. It covers two parts:
 * a scalar group under branch 2.24 (an enable flag and five settings) that is read with get and
 * get-next and written with set, and a server table under 2.24.7 that is loaded into an SnmpTable
 * and copied into a JTable. The constructor copies the target's connection settings into the
 * SnmpTable and registers the panel as its listener before it builds the widgets. The action combo
 * box drives one shared edit form. Add and Edit store their mode in okButton's text, and
 * confirmEdit later reads that text to choose between addEntry and updateEntry. End-of-table
 * events flip updatePending, so the displayed rows are rebuilt on every other such event.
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
 * Implements SnmpTableListener so that snmpTable's events reach tableChanged, which is where the
 * displayed rows get rebuilt after a load.
 */
public class apconfiguratorRadius extends JPanel implements SnmpTableListener {
	// OID prefix
	final String oidPrefix = apconfiguratorConstant.HEADER;
	// mib name
	final String mibName = apconfiguratorConstant.MIB;

	// layouts
	BorderLayout editLayout = new BorderLayout();
	BorderLayout panelLayout = new BorderLayout();
	BorderLayout headerLayout = new BorderLayout();
	JButton actionButton = new JButton();
	// table model
	Vector columnNames = new Vector();
	// toggled on every end-of-table event; rows are rebuilt while it is set
	boolean updatePending = true;
	// utilities
	checkType validator = new checkType();

	GridBagLayout rightLayout = new GridBagLayout();
	GridBagLayout mainLayout = new GridBagLayout();
	GridBagLayout formLayout = new GridBagLayout();
	GridBagLayout actionLayout = new GridBagLayout();
	GridBagLayout centerLayout = new GridBagLayout();
	/**
	 * Receives every success or failure report. Load paths pass true as the first argument and
	 * write paths pass false; the second argument is true on success and false on failure.
	 */
	final interfaceStatus status;
	JTextField serverNameField = new JTextField();
	JComboBox serverTypeBox = new JComboBox();
	JTextField serverPortField = new JTextField();
	JPasswordField secretField = new JPasswordField();
	JTextField commentField = new JTextField();
	JComboBox statusBox = new JComboBox();
	JButton cancelButton = new JButton();
	JButton okButton = new JButton();
	JButton saveButton = new JButton();
	JButton closeButton = new JButton();
	JLabel titleLabel = new JLabel();
	JLabel serverNameLabel = new JLabel();
	JLabel nasIdLabel = new JLabel();
	JLabel commentLabel = new JLabel();
	JLabel statusLabel = new JLabel();
	JLabel serverTypeLabel = new JLabel();
	JLabel actionLabel = new JLabel();
	JLabel nasPortTypeLabel = new JLabel();
	JLabel interimLabel = new JLabel();
	JLabel serverPortLabel = new JLabel();
	JLabel secretLabel = new JLabel();
	JLabel confirmLabel = new JLabel();
	JLabel calledStationLabel = new JLabel();
	JLabel nasPortLabel = new JLabel();
	JPanel buttonPanel = new JPanel();
	JPanel mainPanel = new JPanel();
	JPanel tablePanel = new JPanel();
	JPanel rightPanel = new JPanel();
	JPanel formPanel = new JPanel();
	JPanel okPanel = new JPanel();
	JPanel editPanel = new JPanel();
	JPanel actionPanel = new JPanel();
	JScrollPane tableScroll = new JScrollPane();
	JLabel entryTitle = new JLabel();
	JCheckBox enableCheck = new JCheckBox();
	JTextField nasIdField = new JTextField();
	JTextField calledStationField = new JTextField();
	JPasswordField confirmField = new JPasswordField();
	JTextField nasPortField = new JTextField();
	JTextField nasPortTypeField = new JTextField();
	JTextField interimField = new JTextField();
	JPanel headerPanel = new JPanel();
	/**
	 * Stays null until initComponents creates it on top of tableModel.
	 */
	JTable radiusTable;
	JComboBox actionBox = new JComboBox();
	JButton refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
	/**
	 * Handed to tableModel as its data in initComponents; refreshRows empties and refills this
	 * same vector.
	 */
	Vector rows = new Vector();
	SnmpTableModel tableModel = new SnmpTableModel();

	/**
	 * Holds the fetched server table. connect configures it with the target's credentials and
	 * host.
	 */
	SnmpTable snmpTable = new SnmpTable();

	/**
	 * Used for the scalar get, get-next and set calls. Its object ID is overwritten before each
	 * call, so it carries position state between loadConfig's get and its get-next calls.
	 */
	SnmpTarget snmpTarget;

	public apconfiguratorRadius(SnmpTarget target, interfaceStatus status) {
		// Must be assigned before connect runs, because connect reports a MIB loading failure
		// through status.
		this.status = status;
		this.snmpTarget = target;
		// configure the SNMP table from the target
		connect(target);

		try {
			// If building the widgets fails, the stack trace is printed and the panel is left
			// partly built.
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void loadConfig() {
		String reply;
		snmpTarget.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.24.1.0");
		reply = snmpTarget.snmpGet();
		// A null reply means the get failed; the fields keep their old contents and only a failure
		// is reported.
		if (reply == null) {
			status.setStatusMsg(true, false);
			return;
		}
		// the first value is the enable flag, e.g. "...(1)"
		// the rest follow with get next
		String enableFlag = String.valueOf(reply.charAt(reply.length() - 2));
		String[] res = new String[5];
		// Each get-next continues from the OID reached by the previous call, so these five calls
		// must run in order; res[0] is the NAS ID and res[4] is the interim interval.
		for (int i = 0; i < res.length; i++) {
			res[i] = snmpTarget.snmpGetNext();
		}
		// set the fields
		enableCheck.setSelected(enableFlag.equals("1"));
		nasIdField.setText(res[0]);
		calledStationField.setText(res[1]);
		nasPortField.setText(res[2]);
		nasPortTypeField.setText(res[3]);
		interimField.setText(res[4]);
		// update the status
		status.setStatusMsg(true, true);
	}

	/**
	 * Success is reported once run returns without a DataException. The JTable rows are not
	 * touched here; they are rebuilt in tableChanged.
	 */
	final void loadTable() {
		try {
			snmpTable.setTableOIDWoStart(".1.3.6.1.4.1" + oidPrefix + "2.24.7.");
			snmpTable.run();
			status.setStatusMsg(true, true);
		} catch (DataException ex) {
			status.setStatusMsg(true, false);
		}
	}

	/**
	 * Appends a row whose instance suffix is the current row count. With 3 rows the suffix is .3,
	 * and column i+2 receives res[i], so i=0 gives ...2.24.7.1.2.3 and i=6 gives ...2.24.7.1.8.3,
	 * the same column deleteEntry addresses.
	 */
	final void addEntry() {
		String res[] = readEditFields();
		// A null result means validation failed; nothing is sent and the form stays open.
		if (res == null)
			return;
		int row = snmpTable.getRowCount();
		String[] oids = new String[7];
		for (int i = 0; i < 7; i++) {
			oids[i] = ".1.3.6.1.4.1" + oidPrefix + "2.24.7.1." + (i + 2) + "."
					+ row;
		}
		try {

			snmpTable.addRow(false, oids, res);
			snmpTable.refreshTable();
			// refreshTable runs before refreshRows so that the copied rows include the new entry.
			refreshRows();
			status.setStatusMsg(false, true);
			editPanel.setVisible(false);
		} catch (Exception e) {

		     // Any exception during the add is reported as a write failure, and the form stays
		     // visible so the input can be corrected.
		     status.setStatusMsg(false, false);
		}
	}

	final void onActionChanged() {
		// The indices follow the order of the items added to actionBox in initComponents: 0 is the
		// placeholder, then Add, Edit and Delete.
		int selectedIndex = actionBox.getSelectedIndex();
		switch (selectedIndex) {
		case 1:
			editPanel.setVisible(true);
			// confirmEdit and editIfEditMode compare against this exact text, so "Add" and "Edit"
			// must stay in step with them.
			okButton.setText("Add");
			entryTitle.setText("Add Table Entry");
			clearEditFields();
			break;
		case 2:
			editPanel.setVisible(true);
			okButton.setText("Edit");
			entryTitle.setText("Edit Table Entry");
			fillEditFields();
			break;
		case 3:
			// Delete needs no form; it hides the form and acts at once on the current selection.
			editPanel.setVisible(false);
			deleteEntry();
			break;
		default:
			editPanel.setVisible(false);
		}

	}

	/**
	 * Index 0 is "Authenticate" and "Enable"; the combo boxes must already be filled by
	 * initComponents before this runs.
	 */
	final void clearEditFields() {
		serverNameField.setText("");
		serverTypeBox.setSelectedIndex(0);
		serverPortField.setText("");
		secretField.setText("");
		commentField.setText("");
		confirmField.setText("");
		statusBox.setSelectedIndex(0);
	}

	/**
	 * Uses the JTable's selected index directly as the row's instance suffix, so it depends on
	 * displayed row j matching suffix j, as addEntry's numbering assumes. For example, selected
	 * row 2 deletes via ...2.24.7.1.8.2.
	 */
	final void deleteEntry() {
		int row = radiusTable.getSelectedRow();
		if (row == -1) {
			JOptionPane.showMessageDialog(this,
					"Please select an entry to be deleted!", "Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		int choice = JOptionPane.showConfirmDialog(this, "Delete the selected row?", "Delete?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// If the user answers No, nothing is sent and the panel's state is left as it was.
		if (choice == JOptionPane.YES_OPTION) {
			String deleteOid = ".1.3.6.1.4.1" + oidPrefix + "2.24.7.1.8." + row;
			snmpTable.deleteRow(deleteOid);
			snmpTable.refreshTable();
			radiusTable.clearSelection();
			radiusTable.repaint();
			actionBox.setSelectedIndex(0);
			status.setStatusMsg(false, true);
			editPanel.setVisible(false);
		}
	}

	/**
	 * Writes res[0] to res[5] into columns 0 to 5 of the selected row: name, type, port, secret,
	 * comment and status. The constant res[6] is not written when editing. The method does nothing
	 * if no row is selected.
	 */
	final void updateEntry() {
		int row = radiusTable.getSelectedRow();
		if (row == -1)
			return;
		String[] res = readEditFields();
		if (res == null)
			return;
		for (int i = 0; i < 6; i++) {
			snmpTable.setValueAt(res[i], row, i);
		}
		refreshRows();
		status.setStatusMsg(false, true);
		editPanel.setVisible(false);
	}

	/**
	 * Copies columns 0, 1, 2, 4 and 5 of each row, skipping column 3, which holds the secret. This
	 * gives five values per row that match the five columnNames: Name, Type, Port, Comment,
	 * Active.
	 */
	final void refreshRows() { // Rebuild the displayed rows from the SNMP table
		try {
			int numRows = snmpTable.getRowCount();
			Vector singleRowVector;
			if (rows.size() > 0) { // clear the rows shown in the table
				rows.removeAllElements();
			}
			// A null first cell is treated as an empty table. The old rows have already been
			// removed, so nothing is shown; any exception raised here is printed by the catch
			// below.
			if (snmpTable.getValueAt(0, 0) == null) {
				return;
			}
			// The table is hidden while the shared rows vector is refilled and shown again after
			// revalidate.
			radiusTable.setVisible(false);
			for (int j = 0; j < numRows; j++) {
				singleRowVector = new Vector();
				singleRowVector.addElement(snmpTable.getValueAt(j, 0));
				singleRowVector.addElement(snmpTable.getValueAt(j, 1));
				singleRowVector.addElement(snmpTable.getValueAt(j, 2));
				singleRowVector.addElement(snmpTable.getValueAt(j, 4));
				singleRowVector.addElement(snmpTable.getValueAt(j, 5));
				rows.addElement(singleRowVector);
			}
			radiusTable.revalidate();
			radiusTable.setVisible(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Without a selection the form is cleared instead. The secret and confirm fields are never
	 * filled from the table.
	 */
	final void fillEditFields() {
		int row = radiusTable.getSelectedRow();
		if (row == -1) {
			clearEditFields();
			return;
		}
		serverNameField.setText(snmpTable.getValueAt(row, 0).toString());
		// A value ending in "(1)" selects index 0 ("Authenticate"); any other value, for example
		// one ending in "(2)", selects index 1 ("Accounting").
		int typeIndex = snmpTable.getValueAt(row, 1).toString().endsWith("(1)") ? 0 : 1;
		serverTypeBox.setSelectedIndex(typeIndex);
		serverPortField.setText(snmpTable.getValueAt(row, 2).toString());
		commentField.setText(snmpTable.getValueAt(row, 4).toString());
		// The same "(1)" test maps the status cell to "Enable" (index 0) or "Disable" (index 1).
		int statusIndex = snmpTable.getValueAt(row, 5).toString()
				.endsWith("(1)") ? 0 : 1;
		statusBox.setSelectedIndex(statusIndex);
	}

	/**
	 * Returns seven strings in the column order addEntry writes (columns 2 to 8), or null if the
	 * port check or the password confirmation fails. This method shows no dialog itself for a
	 * rejected port.
	 */
	final String[] readEditFields() {
		String[] res = new String[7];
		// first value = server name
		res[0] = serverNameField.getText();
		// second value = server type (1/2 for authenticate/accounting)
		res[1] = (serverTypeBox.getSelectedIndex() + 1) + "";
		// third value = server port (integer)
		res[2] = serverPortField.getText();
		if (!validator.checkIntRange(res[2], 1, 65535))
			return null;
		// fourth value: string (=password)
		res[3] = "";
		String dupPass = "";
		// The password characters are appended one by one so that both fields can be compared as
		// strings.
		char[] pass = secretField.getPassword();
		for (int i = 0; i < pass.length; i++) {
			res[3] += pass[i];
		}
		pass = confirmField.getPassword();
		for (int i = 0; i < pass.length; i++) {
			dupPass += pass[i];
		}
		// For example, a secret of "abc" with a confirmation of "abd" shows the dialog, reports a
		// write failure and returns null. Two empty fields match.
		if (!dupPass.equals(res[3])) {
			JOptionPane.showMessageDialog(this, "Please reconfirm your password!", "Error", JOptionPane.ERROR_MESSAGE);
			status.setStatusMsg(false, false);
			return null;
		}
		// fifth value: String
		res[4] = commentField.getText();
		// sixth value: enable/disable (1/2)
		res[5] = (statusBox.getSelectedIndex() + 1) + "";
		// last value is always 1
		res[6] = "1";
		return res;
	}

	/**
	 * Hides this whole panel, not just the edit form.
	 */
	final void hidePanel() {
		this.setVisible(false);
	}

	/**
	 * Dispatches on the mode that onActionChanged stored in okButton's text; the initial text "OK"
	 * matches neither branch. The action box is reset even when validation stopped the add or
	 * edit.
	 */
	final void confirmEdit() {
		String action = okButton.getText();
		if (action.equals("Add")) {
			addEntry();
		} else if (action.equals("Edit")) {
			updateEntry();
		}
		actionBox.setSelectedIndex(0);
	}

	final void saveSettings() {
		String values[] = new String[6];
		values[0] = (enableCheck.isSelected()) ? "1" : "2";
		values[1] = nasIdField.getText(); // string
		values[2] = calledStationField.getText(); // string
		values[3] = nasPortField.getText(); // integer
		values[4] = nasPortTypeField.getText(); // integer
		values[5] = interimField.getText(); // integer
		// Checks values[3] to values[5] (NAS port, port type and interim interval) against 1 to
		// 65535 before any set. On rejection it returns without a status report.
		for (int i = 0; i < 3; i++) {
			if (!validator.checkIntRange(values[i + 3], 1, 65535))
				return;
		}

		try {
			// The sets run one at a time and stop at the first null reply, so settings written
			// before that point stay written on the device.
			for (int i = 0; i < values.length; i++) {
				snmpTarget.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.24."
						+ (i + 1) + ".0");
				if (snmpTarget.snmpSet(values[i]) == null) {
					status.setStatusMsg(false, false);
					return;
				}
			}
		} catch (DataException e) {
			status.setStatusMsg(false, false);
			return;
		}
		status.setStatusMsg(false, true);
	}

	/**
	 * Returns the action box to the placeholder and hides the form without sending anything.
	 */
	final void cancelEdit() {
		actionBox.setSelectedIndex(0);
		editPanel.setVisible(false);
	}

	/**
	 * Builds the widget tree. The scalar settings go in rightPanel at the top of mainPanel, and
	 * tablePanel stacks the refresh button, the table scroll, the action row and the edit form in
	 * grid rows 0 to 3.
	 */
	final void initComponents() throws Exception {

		calledStationLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		calledStationLabel.setText("Called Station ID");
		nasPortField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		nasPortField
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		nasPortField.setText("");
		cancelButton.setText("Cancel");
		cancelButton
				.addActionListener(new apconfiguratorRadius_cancelButton_actionAdapter(
						this));
		enableCheck.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		enableCheck.setText("Enable RADIUS Client Service");
		saveButton.setText("Save changes");
		saveButton
				.addActionListener(new apconfiguratorRadius_saveButton_actionAdapter(
						this));

		rightPanel.setLayout(rightLayout);

		nasPortLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		nasPortLabel.setText("NAS Port");

		nasIdLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		nasIdLabel.setText("NAS ID");
		calledStationField
				.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
		calledStationField
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		calledStationField.setText("");
		nasIdField
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		nasIdField.setText("");
		actionButton.addActionListener(new RadiusRunActionListener(this));
		refreshButton.addActionListener(new RadiusQueryListener(this));

		this.addComponentListener(new RadiusShownAdapter(this));
		okButton.addActionListener(new RadiusApplyListener(this));
		titleLabel.setRequestFocusEnabled(true);
		nasPortTypeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		nasPortTypeLabel.setText("NAS Port Type");
		interimLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		interimLabel.setText("Interim Update Interval");
		nasPortTypeField
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		nasPortTypeField.setText("");
		interimField
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		interimField.setText("");
		closeButton.addActionListener(new RadiusCloseListener(this));
		confirmField
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		confirmLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		confirmLabel.setText("Confirm");
		// The order here must match the order of the five values refreshRows puts into each row.
		columnNames.add("Name");
		columnNames.add("Type");
		columnNames.add("Port");
		columnNames.add("Comment");
		columnNames.add("Active");
		actionButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
		refreshButton.setMargin(new Insets(2, 0, 2, 0));
		actionButton.setMargin(new Insets(0, 0, 0, 0));
		actionButton.setText(">>");
		// The model must hold rows and columnNames before radiusTable is created from it on the
		// next line.
		tableModel.setDataVector(rows, columnNames);
		radiusTable = new JTable(tableModel);
		radiusTable.addMouseListener(new RadiusMouseListener(this));
		titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
		titleLabel.setText("RADIUS Client");
		this.setLayout(mainLayout);
		mainPanel.setLayout(panelLayout);
		tablePanel.setLayout(centerLayout);
		tablePanel.setBorder(new TitledBorder(new EtchedBorder(),
				"Radius Server Table", TitledBorder.LEFT,
				TitledBorder.TOP, new java.awt.Font("Dialog", Font.BOLD, 15)));
		commentLabel.setText("Comment");
		commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		editPanel.setBorder(BorderFactory.createEtchedBorder());
		editPanel.setLayout(editLayout);
		serverTypeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		serverTypeLabel.setText("Server Type");
		serverTypeBox
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		okButton.setText("OK");
		serverNameLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		serverNameLabel.setText("Server Name");
		commentField
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		commentField.setText("");
		entryTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
		entryTitle.setText("Add Table Entry");
		headerPanel.setLayout(headerLayout);
		statusBox
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		serverNameField
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		serverNameField.setText("");
		formPanel.setLayout(formLayout);
		closeButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));

		closeButton.setMargin(new Insets(2, 5, 2, 5));
		closeButton.setText("X");
		statusLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		statusLabel.setText("Status");
		tableScroll.setPreferredSize(new Dimension(452,100));
		actionPanel.setLayout(actionLayout);
		actionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		actionLabel.setText("Action");
		actionBox
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		serverPortLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		serverPortLabel.setText("Server Port");
		secretLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		secretLabel.setText("Server Secret");
		serverPortField
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		secretField
				.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 15, 0, 10), 360, 15));
		this.add(mainPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 15, 0, 10), 134, 10));
		mainPanel.add(tablePanel, BorderLayout.CENTER);
		tablePanel.add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), -89, 0));
		tablePanel.add(editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 10, 0, 10), 68, 0));
		formPanel
				.add(serverNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
						0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10,
						2));
		formPanel.add(serverNameField, new GridBagConstraints(1, 0, 3, 1, 1.0,
				0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
		formPanel
				.add(serverTypeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0,
						0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10,
						2));
		formPanel.add(serverTypeBox, new GridBagConstraints(1, 1, 3, 1, 1.0,
				0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
		formPanel
				.add(serverPortLabel, new GridBagConstraints(0, 2, 1, 1, 0.0,
						0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10,
						2));
		formPanel.add(serverPortField, new GridBagConstraints(1, 2, 3, 1, 1.0,
				0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
		formPanel.add(secretLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						3, 0, 0), 10, 2));
		formPanel.add(secretField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 1), 177, 2));
		formPanel.add(confirmLabel, new GridBagConstraints(2, 4, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 3, 0, 0), 10, 2));
		formPanel.add(confirmField, new GridBagConstraints(3, 4, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 1), 177, 2));
		actionPanel.add(actionButton, new GridBagConstraints(2, 0, 1, 1, 0.0,
				1.0, GridBagConstraints.EAST,
				GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10,
				3));
		tablePanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 2), 2, 0));
		formPanel
				.add(commentLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 3, 0, 0), 10, 2));
		formPanel.add(commentField, new GridBagConstraints(1, 5, 3, 1, 1.0,
				0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
		formPanel
				.add(statusLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 3, 3, 0), 10, 2));
		formPanel.add(statusBox, new GridBagConstraints(1, 6, 3, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 3, 1), 157, 2));
		editPanel.add(okPanel, BorderLayout.SOUTH);
		okPanel.add(okButton, null);
		editPanel.add(headerPanel, BorderLayout.NORTH);
		editPanel.add(formPanel, BorderLayout.CENTER);
		headerPanel.add(entryTitle, BorderLayout.CENTER);
		headerPanel.add(closeButton, BorderLayout.EAST);
		// The order of these items defines the indices that onActionChanged switches on.
		actionBox.addItem("Please select an action..");
		actionBox.addItem("Add");
		actionBox.addItem("Edit");
		actionBox.addItem("Delete");
		tablePanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0,
				0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 3));
		actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 10, 3));
		actionPanel.add(actionBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 308, 1));
		tableScroll.getViewport().add(radiusTable, null);
		// "Enable" at index 0 becomes "1" in readEditFields, and "Disable" becomes "2".
		statusBox.addItem("Enable");
		statusBox.addItem("Disable");
		rightPanel.add(enableCheck, new GridBagConstraints(0, 0, 2, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 55, 0));
		rightPanel.add(nasIdLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		rightPanel.add(nasIdField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		rightPanel.add(calledStationLabel, new GridBagConstraints(0, 2, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		rightPanel.add(calledStationField, new GridBagConstraints(1, 2, 1, 1,
				1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		rightPanel.add(nasPortLabel, new GridBagConstraints(0, 3, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 10, 0));
		rightPanel.add(nasPortField, new GridBagConstraints(1, 3, 1, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		rightPanel.add(buttonPanel, new GridBagConstraints(0, 6, 2, 1, 1.0,
				0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 176, 1));
		buttonPanel.add(saveButton, null);
		buttonPanel.add(cancelButton, null);
		rightPanel.add(interimField, new GridBagConstraints(1, 5, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		rightPanel
				.add(nasPortTypeLabel, new GridBagConstraints(0, 4, 1, 1, 0.0,
						0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		rightPanel.add(nasPortTypeField, new GridBagConstraints(1, 4, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		rightPanel.add(interimLabel, new GridBagConstraints(0, 5, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 4, 0));
		mainPanel.add(rightPanel, BorderLayout.NORTH);
		// "Authenticate" at index 0 becomes "1", and "Accounting" becomes "2".
		serverTypeBox.addItem("Authenticate");
		serverTypeBox.addItem("Accounting");
		// The edit form starts hidden; only Add or Edit in onActionChanged shows it.
		editPanel.setVisible(false);
	}

	/**
	 * Lets the form follow the table selection while in Edit mode; in Add mode the values already
	 * typed are kept.
	 */
	final void editIfEditMode() {
		// if in edit mode
		if (okButton.getText().equals("Edit")) {
			fillEditFields();
		}
	}

	/**
	 * Reloads only the server table; the scalar settings are left as they are.
	 */
	final void reloadTable() {
		loadTable();
	}

	/**
	 * Copies the SNMP version, community, principal, passwords and host from the target so that
	 * table requests reach the same agent with the same credentials.
	 */
	final void connect(SnmpTarget target) {
		snmpTable.setSnmpVersion(target.getSnmpVersion());
		snmpTable.setCommunity(target.getCommunity());
		snmpTable.setPrincipal(target.getPrincipal());

		snmpTable.setAuthPassword(target.getAuthPassword());
		snmpTable.setPrivPassword(target.getPrivPassword());
		snmpTable.setAuthProtocol(21);
		snmpTable.setTargetHost(target.getTargetHost());
		// SNMP V1/V2 does not need tables
		// initialize tables for 3
		if (snmpTable.getSnmpVersion() == 3) {
			snmpTable.create_v3_tables();
		}
		// load the MIB
		try {
			// add myself to the listeners first, so tableChanged fires even if loading the MIB
			// throws; that failure is shown on the status line
			snmpTable.addSnmpTableListener(this);
			snmpTable.loadMibs(mibName);
		} catch (Exception e) {
			status.setStatusMsg(true, false);
		}
	}

	/**
	 * Only end-of-table events count. updatePending starts true, so events 1, 2 and 3 rebuild,
	 * skip and rebuild, because the flag flips after every such event.
	 */
	public void tableChanged(SnmpTableEvent ev) {
		if (ev.isEndOfTable()) {
			if (updatePending)
				refreshRows();
			updatePending = !updatePending;
		}
	}

	/**
	 * Loads the server table first and the scalar settings second, and each step reports its own
	 * result to status.
	 */
	final void loadAll() {
		loadTable();
		loadConfig();
	}

}

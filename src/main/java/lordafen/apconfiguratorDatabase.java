/*
 * Swing panel that lists the users held by an SNMP agent and lets the operator add, edit or delete
 * them. An SnmpTable bean walks the user table, and its end-of-table events reach tableChanged,
 * which calls reloadRows to copy each username and group into the rows vector shown by userTable.
 * loadGroups fills groupNames with "id-name" strings, used to turn a group id into its name for
 * display and a chosen name back into an id for writing. Each write goes through the shared
 * SnmpTarget: the username, password and group are set on scalar OIDs, and then "1" is set on a
 * command OID that differs for add, edit and delete. refreshAll calls loadGroups before loadUsers
 * so that group ids can be mapped once rows arrive.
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

public class apconfiguratorDatabase extends JPanel implements SnmpTableListener {

	// Constants
	final String oidBase = apconfiguratorConstant.HEADER;
	final String mibName = apconfiguratorConstant.MIB;

	JLabel titleLabel = new JLabel();

	JPanel tablePanel = new JPanel();
	BorderLayout tableLayout = new BorderLayout();
	JPanel listPanel = new JPanel();
	JScrollPane scrollPane = new JScrollPane();
	GridBagLayout mainLayout = new GridBagLayout();
	SnmpTable snmpTable = new SnmpTable();
	SnmpTableModel tableModel = new SnmpTableModel();
	JPanel actionPanel = new JPanel();
	JPanel editPanel = new JPanel();
	JPanel formPanel = new JPanel();
	BorderLayout editLayout = new BorderLayout();
	GridBagLayout listLayout = new GridBagLayout();
	JLabel usernameLabel = new JLabel();
	JLabel confirmLabel = new JLabel();
	JLabel passwordLabel = new JLabel();
	JLabel groupLabel = new JLabel();
	JNewPasswordField confirmField = new JNewPasswordField();
	JNewPasswordField passwordField = new JNewPasswordField();
	JTextField usernameField = new JTextField();
	JComboBox groupCombo = new JComboBox();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	GridBagLayout formLayout = new GridBagLayout();
	JLabel editTitleLabel = new JLabel();
	JPanel headerPanel = new JPanel();
	BorderLayout headerLayout = new BorderLayout();
	JButton closeButton = new JButton();
	JLabel actionLabel = new JLabel();
	JComboBox actionCombo = new JComboBox();
	GridBagLayout actionLayout = new GridBagLayout();
	JButton expandButton = new JButton();
	JButton refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
	/**
	 * Handed to tableModel in buildUi; reloadRows clears and refills this same vector rather than
	 * assigning a new one.
	 */
	Vector rows = new Vector();
	Vector columnNames = new Vector();
	/**
	 * Entries are "id-name" strings such as "3-Admins"; loadGroups replaces the whole vector each
	 * time it runs, and reloadRows and readForm search it in opposite directions.
	 */
	Vector groupNames = new Vector();
	/**
	 * Flipped on every end-of-table event by tableChanged, so only every other such event rebuilds
	 * the rows.
	 */
	boolean pollEnabled = true;
	/**
	 * Created in buildUi, so every method that reads the selection or row count needs buildUi to
	 * have run first.
	 */
	JTable userTable;

	SnmpTarget snmpTarget;
	final interfaceStatus statusDisplay;

	/**
	 * configureSnmp runs before buildUi, so the table listener is registered and the MIB loaded
	 * before any component exists; an exception from buildUi is only printed and the panel stays
	 * partly built. Nothing is fetched here; data arrives through refreshAll or loadUsers.
	 */
	public apconfiguratorDatabase(SnmpTarget theTarget, interfaceStatus display) {

		snmpTarget = theTarget;
		statusDisplay = display;

		configureSnmp(theTarget);

		try {
			buildUi();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only starts the walk of the user table; the rows reach the JTable later through tableChanged
	 * and reloadRows. The first setStatusMsg argument is true for these table reads and false for
	 * the set operations below, and the second reports success.
	 */
	void loadUsers() {
		try {
			snmpTable.setTableOIDWoStart(".1.3.6.1.4.1"+ oidBase + "2.43." + "7.");
			snmpTable.run();
			statusDisplay.setStatusMsg(true,true);
		} catch (DataException ex) {
			statusDisplay.setStatusMsg(true,false);
		}
	}

	/**
	 * A null result from readForm means the form was invalid and the error was already shown and
	 * reported.
	 */
	void addUser() {
		String[] userInfo = readForm();
		if ( userInfo == null )
			return;

		// Duplicates are found by comparing the typed username with column 0 of each displayed
		// row, so a name such as "alice" already listed aborts the add before anything is sent.
		int rowCount = userTable.getRowCount();
		for ( int i=0;i<rowCount;i++ ) {
			if ( userInfo[0].equals(userTable.getValueAt(i,0)) ) {
				JOptionPane.showMessageDialog(this, "The username is existed!", "Error",
				JOptionPane.ERROR_MESSAGE);
				statusDisplay.setStatusMsg(false,false);
				return;
			}
		}

		try {
			// i runs from 0 to 2, so username, password and group id go to sub-OIDs 1.0, 2.0 and
			// 3.0 in that order; each set overwrites the object ID on the shared target first.
			for ( int i=0;i<3;i++ ) {
				snmpTarget.setObjectID(".1.3.6.1.4.1" + oidBase + "2.43." +
										(i+1) + ".0");
				snmpTarget.snmpSet(userInfo[i]);
			}

			// Setting "1" on sub-OID 4.0 is what commits an add, once the three fields have been
			// written.
			snmpTarget.setObjectID(".1.3.6.1.4.1" + oidBase + "2.43.4.0");
			snmpTarget.snmpSet("1");

			// Reload the table
			snmpTable.refreshTable();
			reloadRows();

			statusDisplay.setStatusMsg(false,true);

			// Hide the edit panel
			editPanel.setVisible(false);
		} catch (Exception ex) {
			// A failure in any set lands here; fields already written by earlier sets are not
			// undone.
			statusDisplay.setStatusMsg(false,false);
		}
	}

	// This is only for the "Add", "Edit", "Delete" select box
	void onActionChanged() {
		// Indices follow the order of the items added to actionCombo at the end of buildUi, with 0
		// being the prompt entry.
		int index = actionCombo.getSelectedIndex();
		switch ( index ) {
		case 1: // Add
			editPanel.setVisible(true);
			okButton.setText("Add");
			editTitleLabel.setText("Add Table Entry");
			usernameField.setEditable(true);
			usernameField.setOpaque(true);
			usernameField.setBorder(BorderFactory.
									createLoweredBevelBorder());
			clearForm();
			break;
		case 2: // Edit
			editPanel.setVisible(true);
			okButton.setText("Edit");
			editTitleLabel.setText("Edit Table Entry");
			// Username is made read-only in Edit mode, since updateUser sends the same username as
			// the key of the entry being changed.
			usernameField.setEditable(false);
			usernameField.setOpaque(false);
			usernameField.setBorder(null);
			fillForm();
			break;
		case 3: // Delete
			editPanel.setVisible(false);
			deleteUser();
			break;
		default:
			editPanel.setVisible(false);
			break;
		}
	}

	/**
	 * Index 0 of groupCombo is always "Default", because buildUi and loadGroups both add it first.
	 */
	void clearForm() {
		usernameField.setText("");
		passwordField.setText("");
		confirmField.setText("");
		groupCombo.setSelectedIndex(0);
	}

	/**
	 * Unlike Add and Edit, Delete acts at once on the selected row, with only a confirmation
	 * dialog in between.
	 */
	void deleteUser() {
		// Check for selected row
		int selRow = userTable.getSelectedRow();
		if ( selRow == -1 ) {
			JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!", "Error",
			JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Ask the user for confirmation
		int selection = JOptionPane.showConfirmDialog(this, "Delete the selected row?", "Delete?",
		JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if ( selection != JOptionPane.YES_OPTION )
			return;

		// Proceed with delete operation
		try {
			// Get username
			String username = snmpTable.getValueAt(selRow, 0).toString();

			// Set the username and send the delete cmd
			snmpTarget.setObjectID(".1.3.6.1.4.1" + oidBase + "2.43.1.0");
			snmpTarget.snmpSet(username);
			// Only the username is sent before the command; setting "1" on sub-OID 6.0 performs
			// the delete.
			snmpTarget.setObjectID(".1.3.6.1.4.1" + oidBase + "2.43.6.0");
			snmpTarget.snmpSet("1");

			// Reload the table
			snmpTable.refreshTable();
			userTable.clearSelection();
			userTable.repaint();

			// Clear the action combo box
			actionCombo.setSelectedIndex(0);

			statusDisplay.setStatusMsg(false,true);

			// Hide the edit panel
			editPanel.setVisible(false);
		} catch (Exception ex) {
			statusDisplay.setStatusMsg(false,false);
		}
	}

	/**
	 * With no selected row the method returns silently, with no dialog or status update.
	 */
	void updateUser() {
		int selRow = userTable.getSelectedRow();
		if ( selRow == -1 )
			return;
		String[] userInfo = readForm();
		if ( userInfo == null )
			return;

		try {
			for ( int i=0;i<3;i++ ) {
				snmpTarget.setObjectID(".1.3.6.1.4.1" + oidBase + "2.43." +
										(i+1) + ".0");
				snmpTarget.snmpSet(userInfo[i]);
			}

			// Same three field writes as addUser, but the command goes to sub-OID 5.0, which
			// commits an update.
			snmpTarget.setObjectID(".1.3.6.1.4.1" + oidBase + "2.43.5.0");
			snmpTarget.snmpSet("1");

			// Reload the table
			snmpTable.refreshTable();
			reloadRows();

			statusDisplay.setStatusMsg(false,true);

			// Hide the edit panel
			editPanel.setVisible(false);
		} catch (Exception ex) {
			statusDisplay.setStatusMsg(false,false);
		}
	}

	/**
	 * Rows are cleared before the null check, so when the first cell is empty the table ends up
	 * with no rows at all.
	 */
	void reloadRows() {
		try {
			int rowCount = snmpTable.getRowCount();
			Vector row = new Vector();
			if ( rows.size() > 0 )
				rows.removeAllElements();

			Object obj = snmpTable.getValueAt(0, 0);
			if ( obj == null )
				return;

			// The table is hidden while rows is rebuilt and shown again after revalidate.
			userTable.setVisible(false);

			for ( int i=0;i<rowCount;i++ ) {
				row = new Vector();
				// Row elements are added in the order of columnNames: username from column 0, then
				// the group taken from column 2.
				row.addElement(snmpTable.getValueAt(i, 0));
				obj = snmpTable.getValueAt(i, 2);

				// Stop at the first row without a group value
				if ( obj == null )
					break;

				// Group ids are mapped to names by prefix: with "3-Admins" in groupNames, id "3"
				// matches "3-" and becomes "Admins"; "-1" always shows as "Default", and an id
				// with no match stays as the raw id.
				if ( !obj.equals("-1") ) {
					String group;
					for ( int j=0;j<groupNames.size();j++ ) {
						group = groupNames.get(j).toString();
						if ( group.startsWith(obj + "-") ){
							obj = group.substring(group.indexOf("-")+1);
							break;
						}
					}
				}
				else {
					obj = "Default";
				}

				row.addElement(obj);
				rows.addElement(row);
			}

			userTable.revalidate();
			userTable.setVisible(true);
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * With no selection the form is emptied instead, so Edit mode never keeps stale values.
	 */
	void fillForm() {
		// Check for selected row
		int selRow = userTable.getSelectedRow();
		if ( selRow == -1  ) {
			clearForm();
			return;
		}

		usernameField.setText(userTable.getValueAt(selRow,0).toString());
		// Password fields are blanked, so an edit needs the password to be typed again, because
		// readForm rejects an empty one.
		passwordField.setText("");
		confirmField.setText("");
		// The displayed group name is selected directly; this matches the combo items because both
		// come from the same group names fetched in loadGroups.
		groupCombo.setSelectedItem(userTable.getValueAt(selRow,1));
	}

	/**
	 * Returns username, password and group id, or null after showing an error when the password is
	 * empty or differs from the confirmation.
	 */
	String[] readForm() {
		String[] userInfo = new String[3];
		userInfo[0] = usernameField.getText();
		userInfo[1] = passwordField.getOtherText();
		String confirmPsw = confirmField.getOtherText();
		if ( userInfo[1].equals("") ) {
			JOptionPane.showMessageDialog(this, "The password is empty!", "Error",
				JOptionPane.ERROR_MESSAGE);
			statusDisplay.setStatusMsg(false,false);
			return null;
		}

		if ( !userInfo[1].equals(confirmPsw) ) {
			JOptionPane.showMessageDialog(this, "The password does not match!", "Error",
				JOptionPane.ERROR_MESSAGE);
			statusDisplay.setStatusMsg(false,false);
			return null;
		}

		// Concatenation with "" turns the selected item into text even when nothing is selected.
		userInfo[2] = groupCombo.getSelectedItem() + "";
		String group = null;

		// The chosen name is turned back into an id by suffix: "Admins" matches "3-Admins" through
		// "-Admins", and the part before the first "-" gives "3"; "Default" becomes "-1".
		if ( !userInfo[2].equals("Default") ) {
			for ( int i=0;i<groupNames.size();i++ ) {
				group = groupNames.get(i).toString();
				if ( group.endsWith("-" + userInfo[2]) ) {
					userInfo[2] = group.substring(0, group.indexOf("-"));
					return userInfo;
				}
			}
		}
		else {
			userInfo[2] = "-1";
		}

		return userInfo;
	}

	/**
	 * Dispatch depends on the OK button label that onActionChanged set; any other label does
	 * nothing except reset the selector.
	 */
	void submit() {
		String cmd = okButton.getText();

		if ( cmd.equals("Add") ) {
			addUser();
		}
		else if ( cmd.equals("Edit") ) {
			updateUser();
		}

		// The action selector returns to its prompt entry whatever the outcome of the add or
		// update.
		actionCombo.setSelectedIndex(0);
	}

	void cancelEdit() {
		actionCombo.setSelectedIndex(0);
		editPanel.setVisible(false);
	}

	void buildUi() throws Exception {
		// Buttons
		expandButton.addActionListener(new
							DatabaseRunActionListener(this));
		refreshButton.addActionListener(new DatabaseRefreshListener(this));

		// Column order here must match the element order that reloadRows builds for each row.
		columnNames.add("Username");
		columnNames.add("Group");

			expandButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
		refreshButton.setMargin(new Insets(2, 0, 2, 0));
		expandButton.setMargin(new Insets(0, 0, 0, 0));
		expandButton.setText(">>");

		// The model shares the rows and columnNames vectors, so changes made to rows by reloadRows
		// show up in userTable.
		tableModel.setDataVector(rows, columnNames);
		userTable = new JTable(tableModel);
		userTable.addMouseListener(new DatabaseMouseListener(this));

		titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
		titleLabel.setRequestFocusEnabled(true);
		titleLabel.setText("Database - Users");
		this.setLayout(mainLayout);
		tablePanel.setMaximumSize(new Dimension(32767, 32767));
		tablePanel.setLayout(tableLayout);
		listPanel.setLayout(listLayout);
		listPanel.setBorder(new TitledBorder(new EtchedBorder(), "List of Users",
			TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Dialog", Font.BOLD, 15)));
		editPanel.setLayout(editLayout);
		formPanel.setLayout(formLayout);
		usernameLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		usernameLabel.setText("Username");
		confirmLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		confirmLabel.setText("Confirm");
		groupLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		groupLabel.setText("User Group");
		okButton.setText("OK");
		okButton.addActionListener(new DatabaseOkListener(this));
		groupCombo.addItem("Default");
		confirmField.setBorder(BorderFactory.createLoweredBevelBorder());
		groupCombo.setBorder(BorderFactory.createLoweredBevelBorder());
		editTitleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
		editTitleLabel.setText("Add Table Entry");
		headerPanel.setLayout(headerLayout);
		closeButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
		closeButton.setMargin(new Insets(2, 5, 2, 5));
		closeButton.setText("X");
		closeButton.addActionListener(new DatabaseCloseListener(this));
		actionPanel.setLayout(actionLayout);
		actionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		actionLabel.setText("Action");
		actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
		editPanel.setBorder(BorderFactory.createEtchedBorder());
		passwordLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		passwordLabel.setText("Password");
		passwordField.setBorder(BorderFactory.createLoweredBevelBorder());
		this.addComponentListener(new DatabaseShownListener(this));
		this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 359, 15));
                this.add(tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 10, 10), 263, 10));
                tablePanel.add(listPanel, BorderLayout.CENTER);
		actionPanel.add(expandButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
                listPanel.add(refreshButton,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
                listPanel.add(scrollPane,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 361, 0));
                listPanel.add(actionPanel,  new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 166, 0));
                actionPanel.add(actionLabel,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
                actionPanel.add(actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 306, 0));
                listPanel.add(editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0, 0));
                editPanel.add(formPanel, BorderLayout.CENTER);
		formPanel.add(usernameLabel,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
                formPanel.add(usernameField,  new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 2));
                formPanel.add(passwordLabel,  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
                formPanel.add(passwordField,  new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
                scrollPane.getViewport().add(userTable, null);
		formPanel.add(confirmLabel, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
                formPanel.add(confirmField,  new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
                formPanel.add(groupLabel,  new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
                formPanel.add(groupCombo,  new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 2));
                editPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		editPanel.add(headerPanel, BorderLayout.NORTH);
		headerPanel.add(editTitleLabel, BorderLayout.CENTER);
		headerPanel.add(closeButton, BorderLayout.EAST);
			// Item order fixes the indices used by onActionChanged: 0 prompt, 1 Add, 2 Edit, 3
			// Delete.
			actionCombo.addItem("Please select an action..");
		actionCombo.addItem("Add");
		actionCombo.addItem("Edit");
		actionCombo.addItem("Delete");
		// The edit form starts hidden and is shown only for Add or Edit.
		editPanel.setVisible(false);
	}

	void onRefresh(){
		this.loadUsers();
	}

	/**
	 * Copies version, community, principal, passwords and host from the target, so table walks use
	 * the same agent and credentials as the single sets.
	 */
	void configureSnmp(SnmpTarget theTarget) {
		snmpTable.setSnmpVersion(theTarget.getSnmpVersion());
		snmpTable.setCommunity(theTarget.getCommunity());
		snmpTable.setPrincipal(theTarget.getPrincipal());
		snmpTable.setAuthPassword(theTarget.getAuthPassword());
		snmpTable.setPrivPassword(theTarget.getPrivPassword());
		snmpTable.setAuthProtocol (21);
		snmpTable.setTargetHost(theTarget.getTargetHost());

		if (snmpTable.getSnmpVersion() == 3)
			snmpTable.create_v3_tables();

		try {
			// Receive the table events, even when the MIB fails to load
			snmpTable.addSnmpTableListener(this);
			snmpTable.loadMibs(mibName);
		} catch (Exception e) {
			statusDisplay.setStatusMsg(true,false);
		}
	}

	/**
	 * A throwaway table is walked only to count the group rows; names and ids are then read one by
	 * one with gets on the shared target.
	 */
	void loadGroups(SnmpTarget theTarget) {
		// This function get the groupName to be placed into the comboBox

		SnmpTable tempTable;
		tempTable = new SnmpTable();
		tempTable.setSnmpVersion(theTarget.getSnmpVersion());
		tempTable.setCommunity(theTarget.getCommunity());
		tempTable.setPrincipal(theTarget.getPrincipal());
		tempTable.setAuthPassword(theTarget.getAuthPassword());
		tempTable.setPrivPassword(theTarget.getPrivPassword());
		tempTable.setAuthProtocol (21);
		tempTable.setTargetHost(theTarget.getTargetHost());

		if (tempTable.getSnmpVersion() == 3)
			tempTable.create_v3_tables();

		try {
			// The table will receive the data once the following is run
			tempTable.loadMibs(mibName);
			// An exception during the walk is ignored, and the loop below then runs for whatever
			// row count the table reports.
			tempTable.setTableOIDWoStart(".1.3.6.1.4.1" + oidBase + "2.44.13.");
			tempTable.run();
		} catch (Exception e) {
			// ignore the exception
		}

		int rowCount = tempTable.getRowCount();

		// Since the information is no longer needed, just delete it
		tempTable.releaseResources();

		String gName,gID = null;
		// The combo and groupNames are rebuilt from scratch, with "Default" always first, so index
		// 0 stays valid for clearForm.
		groupCombo.removeAllItems();
		groupCombo.addItem("Default");
		groupNames = new Vector();

		for (int iter = 0; iter < rowCount; iter++) {
			// iter runs from 0 to rowCount-1 and is used directly as the instance suffix for both
			// columns: 1.3 gives the name and 1.2 gives the id.
			theTarget.setObjectID(".1.3.6.1.4.1" + oidBase + "2.44.13.1.3." + iter);
			gName = theTarget.snmpGet();
			groupCombo.addItem(gName);

			theTarget.setObjectID(".1.3.6.1.4.1" + oidBase + "2.44.13.1.2." + iter);
			gID = theTarget.snmpGet();

			// Stored as id, hyphen, name, the form that reloadRows and readForm split at the first
			// "-".
			groupNames.add(gID + "-" + gName);
		}
	}

	/**
	 * End-of-table events are acted on alternately, starting with the first one: pollEnabled
	 * starts true, so the first event reloads the rows and clears the flag, the next event only
	 * sets it again, and so on. configureSnmp registers this listener before it loads the MIB.
	 */
	public void tableChanged(SnmpTableEvent event) {
		// Called whenever the SnmpTable reports a change
		if (event.isEndOfTable()) {
			if (pollEnabled) {
				reloadRows();
				// Then disable poll again
				pollEnabled = false;
			} else {
				pollEnabled = true;
			}
		}
	}

	/**
	 * Groups must be loaded first, since the rows rebuilt after loadUsers map group ids through
	 * groupNames.
	 */
	void refreshAll() {
		loadGroups(snmpTarget);
		loadUsers();
	}

	/**
	 * Refills the form only in Edit mode, so clicking a row while adding does not overwrite what
	 * has been typed.
	 */
	void onTableClick() {
		if ( okButton.getText().equals("Edit") )
			fillForm();
	}
}

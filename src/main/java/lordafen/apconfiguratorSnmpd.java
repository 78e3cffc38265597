/*
 * Edits an SNMP agent's settings and its access table from a Swing panel. loadAll fills the form:
 * loadConfig reads the settings through the shared SnmpTarget, loadAccessTable walks snmpTable,
 * and loadDeviceList fills the device choices. The end-of-table events from a walk reach
 * tableChanged, and syncRows copies the cells into the rows vector behind the JTable. Table edits
 * go from the action combo to onActionSelected, which stores the mode as the OK button's label;
 * applyEntry reads that label to pick addRow or updateSelectedRow, both fed by readEntryForm.
 * saveConfig checks the form and writes the settings back in a fixed order.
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import totalmeshnms.checkType;

/**
 * Receives end-of-table events from both snmpTable and the temporary table built in
 * loadDeviceList, since both register this panel as their listener.
 */
public class apconfiguratorSnmpd extends JPanel implements SnmpTableListener {
  /**
   * Inserted between the fixed prefix and each suffix, so every object address in this panel is
   * ".1.3.6.1.4.1" + header + suffix.
   */
  final String header = apconfiguratorConstant.HEADER;
  /**
   * MIB source passed to loadMibs for both snmpTable and the device-list table.
   */
  final String mib = apconfiguratorConstant.MIB;
  BorderLayout entryPanelLayout;
  BorderLayout tablePanelLayout;
  BorderLayout headerLayout;
  JButton executeButton;
  /**
   * Column titles in table order; their positions 0 to 5 are the column numbers used by syncRows,
   * fillFormFromSelection and updateSelectedRow, and their count sizes the OID list in addRow.
   */
  Vector columnNames;
  /**
   * Flipped on each end-of-table event; starting true means the first such event triggers
   * syncRows.
   */
  boolean refreshPending = true;
  GridBagLayout accessFormLayout;
  GridBagLayout mainLayout;
  GridBagLayout entryFormLayout;
  GridBagLayout actionLayout;
  GridBagLayout tableLayout;
  /**
   * Receives outcomes: the first argument is true on the load paths and false on the save and edit
   * paths, and the second tells success.
   */
  final interfaceStatus status;
  JComboBox deviceCombo;
  JTextField subnetField;
  JTextField netmaskField;
  JComboBox usingCombo;
  JTextField commentField;
  JComboBox activeCombo;
  JButton cancelButton;
  JButton okButton;
  JButton saveButton;
  JButton closeButton;
  JComboBox actionCombo;
  JLabel readWriteCommunityLabel;
  JLabel titleLabel;
  JLabel privPasswordLabel;
  JLabel readOnlyConfirmLabel;
  JLabel readOnlyUserLabel;
  JLabel readWriteConfirmLabel;
  JLabel authConfirmLabel;
  JLabel privConfirmLabel;
  JLabel deviceLabel;
  JLabel versionLabel;
  JLabel commentLabel;
  JLabel statusLabel;
  JLabel subnetLabel;
  JLabel actionLabel;
  JLabel readWriteUserLabel;
  JLabel authPasswordLabel;
  JLabel netmaskLabel;
  JLabel usingLabel;
  JLabel portLabel;
  JLabel readOnlyCommunityLabel;
  JPanel buttonPanel;
  JPanel mainPanel;
  JPanel tablePanel;
  JPanel accessFormPanel;
  JPanel entryFormPanel;
  JPanel okPanel;
  JPanel entryPanel;
  JPanel actionPanel;
  JScrollPane tableScrollPane;
  JLabel entryTitleLabel;
  JCheckBox enableSnmpCheck;
  JComboBox versionCombo;
  JTextField portField;
  JNewPasswordField readOnlyCommunityField;
  JNewPasswordField readOnlyCommunityConfirmField;
  JNewPasswordField readWriteCommunityField;
  JNewPasswordField readWriteCommunityConfirmField;
  JTextField readOnlyUserField;
  JTextField readWriteUserField;
  JNewPasswordField authPasswordField;
  JNewPasswordField authPasswordConfirmField;
  JNewPasswordField privPasswordField;
  JNewPasswordField privPasswordConfirmField;
  JCheckBox accessControlCheck;
  JPanel entryHeaderPanel;
  JButton refreshButton;
  /**
   * Row vectors handed to tableModel by setDataVector in buildUi; syncRows empties and refills
   * this same vector rather than replacing it.
   */
  Vector rows;
  SnmpTableModel tableModel;
  /**
   * Built in buildUi from tableModel, so it stays null until buildUi has run; its selected row
   * number is used directly as the snmpTable row.
   */
  JTable table;
  /**
   * Holds the access table: initAccessTable gives it the target's credentials and this listener,
   * loadAccessTable walks it, and addRow, deleteSelectedRow and updateSelectedRow change it.
   */
  SnmpTable snmpTable;
  /**
   * Used for the single-object get, get-next and set calls, and as the credential source for both
   * tables.
   */
  SnmpTarget target;
  
  /**
   * Every component is created before initAccessTable and buildUi run, because buildUi only
   * configures and places the objects it finds in the fields.
   */
  public apconfiguratorSnmpd(SnmpTarget target, interfaceStatus status) {
    this.titleLabel = new JLabel();
    this.mainPanel = new JPanel();
    this.tablePanelLayout = new BorderLayout();
    this.tablePanel = new JPanel();
    this.tableScrollPane = new JScrollPane();
    this.mainLayout = new GridBagLayout();
    this.snmpTable = new SnmpTable();
    this.tableModel = new SnmpTableModel();
    this.commentLabel = new JLabel();
    this.entryFormLayout = new GridBagLayout();
    this.entryPanel = new JPanel();
    this.subnetLabel = new JLabel();
    this.headerLayout = new BorderLayout();
    this.subnetField = new JTextField();
    this.okButton = new JButton();
    this.deviceLabel = new JLabel();
    this.commentField = new JTextField();
    this.okPanel = new JPanel();
    this.entryTitleLabel = new JLabel();
    this.entryHeaderPanel = new JPanel();
    this.activeCombo = new JComboBox();
    this.deviceCombo = new JComboBox();
    this.entryFormPanel = new JPanel();
    this.closeButton = new JButton();
    this.entryPanelLayout = new BorderLayout();
    this.statusLabel = new JLabel();
    this.actionPanel = new JPanel();
    this.actionLabel = new JLabel();
    this.actionCombo = new JComboBox();
    this.actionLayout = new GridBagLayout();
    this.tableLayout = new GridBagLayout();
    this.netmaskLabel = new JLabel();
    this.usingLabel = new JLabel();
    this.netmaskField = new JTextField();
    this.usingCombo = new JComboBox();
    this.executeButton = new JButton();
    this.refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
    this.rows = new Vector();
    this.columnNames = new Vector();
    this.buttonPanel = new JPanel();
    this.portLabel = new JLabel();
    this.accessFormLayout = new GridBagLayout();
    this.cancelButton = new JButton();
    this.enableSnmpCheck = new JCheckBox();
    this.saveButton = new JButton();
    this.accessFormPanel = new JPanel();
    this.versionLabel = new JLabel();
    this.readOnlyCommunityLabel = new JLabel();
    this.readOnlyUserField = new JTextField();
    this.readWriteUserField = new JTextField();
    this.portField = new JTextField();
    this.accessControlCheck = new JCheckBox();
    this.readWriteCommunityLabel = new JLabel();
    this.readOnlyUserLabel = new JLabel();
    this.readWriteUserLabel = new JLabel();
    this.authPasswordLabel = new JLabel();
    this.privPasswordLabel = new JLabel();
    this.readOnlyCommunityField = new JNewPasswordField();
    this.readWriteCommunityField = new JNewPasswordField();
    this.authPasswordField = new JNewPasswordField();
    this.privPasswordField = new JNewPasswordField();
    this.readOnlyCommunityConfirmField = new JNewPasswordField();
    this.readWriteCommunityConfirmField = new JNewPasswordField();
    this.authPasswordConfirmField = new JNewPasswordField();
    this.privPasswordConfirmField = new JNewPasswordField();
    this.versionCombo = new JComboBox();
    this.readOnlyConfirmLabel = new JLabel();
    this.readWriteConfirmLabel = new JLabel();
    this.authConfirmLabel = new JLabel();
    this.privConfirmLabel = new JLabel();
    
    // status is assigned before initAccessTable because that method reports a MIB load failure
    // through it.
    this.status = status;
    this.target = target;
    this.initAccessTable(target);
    // Exceptions from buildUi are printed and construction still completes.
    try {
      this.buildUi();
    }
    catch(Exception error) {
      error.printStackTrace();
    }
  }
  
  /**
   * Reads the agent's settings with one get at the first object followed by nine get-next calls,
   * whose replies are applied in order to version, port, the read-only and read-write communities,
   * the read-only and read-write users, the auth and privacy passwords, and access control.
   */
  final void loadConfig() {
    String oid = ".1.3.6.1.4.1" + this.header + "2.26.1.0";
    String tmp;
    
    // The nine snmpGetNext calls below take no object ID argument and run on the target as set up
    // here.
    this.target.setObjectID(oid);
    tmp = this.target.snmpGet();
    // A null reply marks failure, and the form is left as it was.
    if(tmp == null) {
      this.status.setStatusMsg(true, false);
      return;
    }
    
    // Keeps only the character before the last; for a reply ending in "(1)" that is "1", which
    // ticks the enable box below.
    String enable = String.valueOf(tmp.charAt(tmp.length() - 2));
    
    // All nine replies are collected before any field is touched, so a failure partway through
    // leaves the whole form unchanged.
    String[] values = new String[9];
    for(int i = 0; i < values.length; i++) {
      values[i] = this.target.snmpGetNext();
      if(values[i] == null) {
        this.status.setStatusMsg(true, false);
        return;
      }
    }
    
    this.enableSnmpCheck.setSelected(enable.equals("1"));
    
    // The version is chosen by the enumeration suffix: "(1)" gives index 0, "(2)" index 1 and
    // "(3)" index 2; any other ending keeps the current selection.
    if(values[0].endsWith("(1)"))
      this.versionCombo.setSelectedIndex(0);
    else if(values[0].endsWith("(2)"))
      this.versionCombo.setSelectedIndex(1);
    else if(values[0].endsWith("(3)"))
      this.versionCombo.setSelectedIndex(2);
    
    this.portField.setText(values[1]);
    
    // Each secret fills both its field and its confirm field, so saveConfig's match checks pass
    // until the user edits one of them.
    this.readOnlyCommunityField.setText(values[2]);
    this.readOnlyCommunityConfirmField.setText(values[2]);
    
    this.readWriteCommunityField.setText(values[3]);
    this.readWriteCommunityConfirmField.setText(values[3]);
    
    this.readOnlyUserField.setText(values[4]);
    this.readWriteUserField.setText(values[5]);
    
    this.authPasswordField.setText(values[6]);
    this.authPasswordConfirmField.setText(values[6]);

    
    this.privPasswordField.setText(values[7]);
    this.privPasswordConfirmField.setText(values[7]);
    
    // Access control is ticked only for a reply ending in "(1)".
    this.accessControlCheck.setSelected(values[8].endsWith("(1)"));

    this.status.setStatusMsg(true, true);
  }
  
  /**
   * Fills deviceCombo with column 0 of the table under the 2.34.1 suffix. A temporary SnmpTable
   * copies the target's credentials to walk it and is released at the end.
   */
  final void loadDeviceList() {
    SnmpTable table;
    int rows;
    
    table = new SnmpTable();
    
    table.setSnmpVersion(this.target.getSnmpVersion());
    table.setCommunity(this.target.getCommunity());
    table.setPrincipal(this.target.getPrincipal());
    table.setAuthPassword(this.target.getAuthPassword());
    table.setPrivPassword(this.target.getPrivPassword());
    // Same fixed protocol code that initAccessTable gives snmpTable.
    table.setAuthProtocol(21);
    table.setTargetHost(this.target.getTargetHost());
    
    // Version 3 needs its tables created before the walk, as in initAccessTable.
    if(table.getSnmpVersion() == 3)
      table.create_v3_tables();
    
    try {
      table.loadMibs(this.mib);
      // This panel is registered here too, so this walk's end-of-table events also flip
      // refreshPending in tableChanged.
      table.addSnmpTableListener(this);
      table.setTableOIDWoStart(".1.3.6.1.4.1" + this.header + "2.34.1.");
      table.run();
    }
    catch(Exception error) {
    }

    // Exceptions above are ignored. After a failed load or walk the combo is rebuilt from whatever
    // rows the table holds, possibly none, and readEntryForm then refuses entries.
    rows = table.getRowCount();
    // Old items are removed first so repeated loads do not pile up duplicates.
    this.deviceCombo.removeAllItems();
    
    for(int i = 0; i < rows; i++) {
      this.deviceCombo.addItem(table.getValueAt(i, 0));
    }
    
    table.releaseResources();
  }
  
  /**
   * Walks snmpTable under the 2.26.11 suffix; the rows reach the JTable through tableChanged and
   * syncRows, not here.
   */
  final void loadAccessTable() {
    try {
      this.snmpTable.setTableOIDWoStart(".1.3.6.1.4.1" + this.header + "2.26.11.");
      this.snmpTable.run();
      // Only a DataException is caught and reported as a failed load.
      this.status.setStatusMsg(true, true);
    }
    catch(DataException error) {
      this.status.setStatusMsg(true, false);
    }
  }
  
  /**
   * Adds the entry form as a new row whose instance index is the current row count, writing all
   * seven values in one call.
   */
  final void addRow() {
    String[] values;
    String[] oids;
    int row;
    
    if((values = this.readEntryForm()) == null)
      return;
    
    // The new index equals the count: with 3 rows the new row gets index 3.
    row = this.snmpTable.getRowCount();
    
    // One OID per form value, six columns plus one extra, giving column numbers 2 through 8. For
    // row 0 the suffixes run from 2.26.11.1.2.0 to 2.26.11.1.8.0, and the last carries the
    // constant "1" from readEntryForm.
    oids = new String[this.columnNames.size() + 1];
    for(int i = 0; i < this.columnNames.size() + 1; i++)
      oids[i] = ".1.3.6.1.4.1" + this.header + "2.26.11.1." + (i + 2) + "." + row;
    
    try {
      // refreshTable and syncRows then redraw the JTable with the new row.
      this.snmpTable.addRow(false, oids, values);
      this.snmpTable.refreshTable();
      this.syncRows();
      this.status.setStatusMsg(false, true);
      this.entryPanel.setVisible(false);
    }
    catch(Exception e) {
      // On failure the entry panel stays open, so the user can correct the values and retry.
      this.status.setStatusMsg(false, false);
    }
  }
  
  /**
   * Switches on the action combo index, whose order is set in buildUi. The OK button label set
   * here is the mode that applyEntry and refreshIfEditing later test.
   */
  final void onActionSelected() {
    switch(this.actionCombo.getSelectedIndex()) {
    case 1: //add
      this.entryPanel.setVisible(true);
      // applyEntry dispatches on this exact text.
      this.okButton.setText("Add");
      this.entryTitleLabel.setText("Add Table Entry");
      this.clearEntryForm();
      break;
    case 2: //edit
      this.entryPanel.setVisible(true);
      this.okButton.setText("Edit");
      this.entryTitleLabel.setText("Edit Table Entry");
      // Edit starts from the selected row, or from a cleared form when none is selected.
      this.fillFormFromSelection();
      break;
    case 3: //delete
      // Delete needs no form; it hides the form and acts on the current selection right away.
      this.entryPanel.setVisible(false);
      this.deleteSelectedRow();
      break;
    default:
      this.entryPanel.setVisible(false);
    }
  }
  
  /**
   * Checks lengths by the version code in values[1] and returns the first failure: 1 for a
   * community outside 4..32, 2 for a username outside 8..50, 3 for a password outside 8..50, else
   * 0. For example, code "3" with valid communities and a 6-character read-only user returns 2.
   */
  static int validateFields(String[] values) {
    if(values[1].equals("1") || values[1].equals("3")) {
      if(values[3].length() < 4 || values[3].length() > 32) {
        return 1;
      }
      if(values[4].length() < 4 || values[4].length() > 32) {
        return 1;
      }
    }
    if(values[1].equals("2") || values[1].equals("3")) {
      if(values[5].length() < 8 || values[5].length() > 50)
        return 2;
      if(values[6].length() < 8 || values[6].length() > 50)
        return 2;
      if(values[7].length() < 8 || values[7].length() > 50)
        return 3;
      if(values[8].length() < 8 || values[8].length() > 50)
        return 3;
    }
    return 0;
  }

  final void clearEntryForm() {
    // The device list may be empty after a failed walk.
    if(deviceCombo.getItemCount() > 0)
      deviceCombo.setSelectedIndex(0);
    subnetField.setText("");
    netmaskField.setText("");
    // The Using and Active combos are filled in buildUi, so index 0 exists for both.
    usingCombo.setSelectedIndex(0);
    commentField.setText("");
    activeCombo.setSelectedIndex(0);
  }
  
  /**
   * Deletes the selected row after a yes/no prompt; having no selection or declining changes
   * nothing.
   */
  final void deleteSelectedRow() {
    int row;
    int res;
    String prefix;
    
    row = this.table.getSelectedRow();
    if(row == -1) {
      JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    res = JOptionPane.showConfirmDialog(this, "Delete the selected row?", "Delete?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    if(res != JOptionPane.YES_OPTION)
      return;
    
    // The row is addressed through column 8, the column addRow fills with the extra value, and the
    // selected view row number is used as the instance index.
    prefix = ".1.3.6.1.4.1" + this.header + "2.26.11.1.8.";
    this.snmpTable.deleteRow(prefix + row);
    this.snmpTable.refreshTable();
    // The selection is cleared because the deleted row's number no longer names that entry.
    this.table.clearSelection();
    this.table.repaint();
    // The action combo goes back to its first, idle item.
    this.actionCombo.setSelectedIndex(0);
    this.status.setStatusMsg(false, true);
    this.entryPanel.setVisible(false);
  }
  
  /**
   * Writes the form into the selected row cell by cell, and returns quietly when nothing is
   * selected or readEntryForm refuses the input.
   */
  final void updateSelectedRow() {
    int row;
    String[] values;
    
    if((row = this.table.getSelectedRow()) == -1)
      return;

    if((values = this.readEntryForm()) == null)
      return;
    
    // Only the six shown columns are written; values[6] is used only when adding.
    for(int i = 0; i < 6; i++) {
      this.snmpTable.setValueAt(values[i], row, i);
    }
    
    this.syncRows();
    this.status.setStatusMsg(false, true);
    this.entryPanel.setVisible(false);
  }
  
  /**
   * Copies the snmpTable cells into rows, the vector given to tableModel, so the JTable shows the
   * current table.
   */
  final void syncRows() {
    int rowCount;
    Vector row;
    
    try {
      rowCount = this.snmpTable.getRowCount();
      
      // rows is emptied before the empty-table check, so an empty table clears the display.
      if(this.rows.size() > 0)
        this.rows.removeAllElements();

      // A null first cell is taken as an empty table, and the copy loop is skipped.
      if(this.snmpTable.getValueAt(0, 0) == null)
        return;
      
      // The JTable is hidden while rows is rebuilt and revalidated before being shown again.
      this.table.setVisible(false);
      
      for(int i = 0; i < rowCount; i++) {
        row = new Vector();
        
        // Cells are read for the six named columns only.
        for(int j = 0; j < this.columnNames.size(); j++)
          row.addElement(this.snmpTable.getValueAt(i, j));
        
        this.rows.addElement(row);
      }
      
      this.table.revalidate();
      this.table.setVisible(true);
    }
    catch(Exception error) {
      // Any exception while reading cells is printed, not reported through status.
      error.printStackTrace();
    }
  }
  
  /**
   * Copies the selected row into the entry form, the reverse of readEntryForm. A Using or Active
   * cell ending in "(1)" selects index 0 and any other value selects index 1, matching
   * readEntryForm's index-plus-one codes.
   */
  final void fillFormFromSelection() {
    int row;
    
    if((row = this.table.getSelectedRow()) == -1) {
      this.clearEntryForm();
      return;
    }
    
    // The device is matched by value against the combo's items.
    this.deviceCombo.setSelectedItem(this.snmpTable.getValueAt(row, 0));
    this.subnetField.setText(this.snmpTable.getValueAt(row, 1).toString());
    this.netmaskField.setText(this.snmpTable.getValueAt(row, 2).toString());
    this.usingCombo.setSelectedIndex(this.snmpTable.getValueAt(row, 3).toString().endsWith("(1)") ? 0 : 1);
    this.commentField.setText(this.snmpTable.getValueAt(row, 4).toString());
    this.activeCombo.setSelectedIndex(this.snmpTable.getValueAt(row, 5).toString().endsWith("(1)") ? 0 : 1);
  }

  /**
   * Collects the entry form into seven strings in column order: device, subnet, netmask, Using
   * code, comment, Active code, then a constant "1". Returns null when no device is selected or an
   * address fails checkIPAddressType.
   */
  final String[] readEntryForm() {
    checkType checkType;
    String[] values;
    
    checkType = new checkType();
    
    values = new String[7];
    
    // An empty device list (a failed walk) has no selection: the entry is refused.
    if(this.deviceCombo.getSelectedItem() == null) {
      this.status.setStatusMsg(false, false);
      return null;
    }
    values[0] = this.deviceCombo.getSelectedItem().toString();
    
    values[1] = this.subnetField.getText();
    if(values[1].equals(""))
      values[1] = "0.0.0.0";
    // A rejected address returns null without a status message from this method.
    if(!checkType.checkIPAddressType(values[1]))
      return null;
    
    values[2] = this.netmaskField.getText();
    if(values[2].equals(""))
      values[2] = "0.0.0.0";
    if(!checkType.checkIPAddressType(values[2]))
      return null;
    
    // Combo index plus one, so the first item gives "1" and the second "2"; fillFormFromSelection
    // reverses this.
    values[3] = (this.usingCombo.getSelectedIndex() + 1) + "";
    values[4] = this.commentField.getText();
    values[5] = (this.activeCombo.getSelectedIndex() + 1) + "";
    // Seventh value, used only by addRow, which writes it to column 8.
    values[6] = "1";
    
    return values;
  }
  
  /**
   * Hides this whole panel, not only the entry form.
   */
  final void close() {
    this.setVisible(false);
  }

  /**
   * Runs the add or edit chosen in onActionSelected, read back from the OK button label; with the
   * initial "OK" label neither runs.
   */
  final void applyEntry() {
    String action;

    action = this.okButton.getText();
    if(action.equals("Add"))
      this.addRow();
    else if(action.equals("Edit"))
      this.updateSelectedRow();

    // The action combo returns to its first item whether or not the add or edit succeeded.
    this.actionCombo.setSelectedIndex(0);
  }
  
  /**
   * Validates the access form, then writes it with one set per object; nothing is sent until every
   * check has passed.
   */
  final void saveConfig() {
    int res;
    String[] values;
    String oid;
    int start;
    int length;
    
    // Ten slots: 0 enable, 1 version code, 2 port, 3 and 4 communities, 5 and 6 usernames, 7 and 8
    // passwords, 9 access control. values[i] for i up to 8 goes to suffix 2.26.(i+1).0.
    values = new String[10];
    
    // Check boxes map to "1" when ticked and "2" when clear.
    values[0] = this.enableSnmpCheck.isSelected() ? "1" : "2";
    
    // The code is combo index plus one: "1" for Version 1 or 2c, "2" for Version 3, "3" for All,
    // so code "2" is the user-based mode.
    values[1] = (this.versionCombo.getSelectedIndex() + 1) + "";
    values[2] = this.portField.getText();
    
    // A port outside 1..65535 stops the save here.
    if(!new checkType().checkIntRange(values[2], 1, 65535))
      return;
    
    values[3] = this.readOnlyCommunityField.getOtherText();
    
    // Community confirmation is enforced for codes "1" and "3", the codes that write the communities.
    if(!values[3].equals(this.readOnlyCommunityConfirmField.getOtherText()) && !values[1].equals("2")) {
      this.showReconfirmError("Community");
      return;
    }
    
    values[4] = this.readWriteCommunityField.getOtherText();
    
    if(!values[4].equals(this.readWriteCommunityConfirmField.getOtherText()) && !values[1].equals("2")) {
      this.showReconfirmError("Community");
      return;
    }
    
    values[5] = this.readOnlyUserField.getText();
    
    values[6] = this.readWriteUserField.getText();
    
    values[7] = this.authPasswordField.getOtherText();
    
    // Auth and privacy confirmation is skipped only for code "1", where those values are not sent.
    if(!values[7].equals(this.authPasswordConfirmField.getOtherText()) && !values[1].equals("1")) {
      this.showReconfirmError("Auth Password");
      return;
    }
    
    values[8] = this.privPasswordField.getOtherText();
    
    if(!values[8].equals(this.privPasswordConfirmField.getOtherText()) && !values[1].equals("1")) {
      this.showReconfirmError("Priv Password");
      return;
    }
    
    values[9] = this.accessControlCheck.isSelected() ? "1" : "2";
    
    // validateFields runs after the confirm checks, so a mismatch is reported before a length
    // problem.
    if((res = validateFields(values)) == 1) {
      JOptionPane.showMessageDialog(this, "The Community length must be in between 4 and 32!", "Error", JOptionPane.ERROR_MESSAGE);
    } else if(res == 2) {
      JOptionPane.showMessageDialog(this, "The Username length must be in between 8 and 50!", "Error", JOptionPane.ERROR_MESSAGE);
    } else if(res == 3) {
      JOptionPane.showMessageDialog(this, "The Password length must be in between 8 and 50!", "Error", JOptionPane.ERROR_MESSAGE);
    }
    
    if(res != 0)
      return;
    
    try {
      // Enable, version and port are written first, then access control and the credentials, and
      // each must succeed. A null reply stops the save and reports the failure.
      for(int i = 0; i < 3; i++) {
        oid = ".1.3.6.1.4.1" + this.header + "2.26." + (i + 1) + ".0";
        target.setObjectID(oid);
        
        if(target.snmpSet(values[i]) == null) {
          status.setStatusMsg(false, false);
          return;
        }
      }
      
      oid = ".1.3.6.1.4.1" + this.header + "2.26.10.0";
      target.setObjectID(oid);
      
      if(target.snmpSet(values[9]) == null) {
        status.setStatusMsg(false, false);
        return;
      }
      
      // start and length pick which credentials to send. Code "3" gives i from 3 to 8, suffixes 4
      // to 9. Code "1" gives i 3 and 4, the two communities. Code "2" gives i from 5 to 8, the
      // users and passwords at suffixes 6 to 9.
      start = 0;
      length = 0;

      if(values[1].equals("3")) {
        start = 3;
        length = 3 * 2;
      } else if(values[1].equals("1")) {
        start = 3;
        length = 1 * 2;
      } else if(values[1].equals("2")) {
        start = 5;
        length = 1 * 4;
      }
      
      // Any other code leaves length at 0, so no credentials are sent.
      for(int i = start; i < start + length; i++) {
        oid = ".1.3.6.1.4.1" + this.header + "2.26." + (i + 1) + ".0";
        target.setObjectID(oid);
        
        // A failed set stops the loop, and the sets already sent stay in place on the agent.
        if(target.snmpSet(values[i]) == null) {
          status.setStatusMsg(false, false);
          return;
        }
      }
      
      // Success is reported only after every chosen set has returned a reply.
      status.setStatusMsg(false, true);
    }
    catch(DataException error) {
      status.setStatusMsg(false, false);
    }
  }

  /**
   * Returns to the idle action and hides the entry form without touching snmpTable.
   */
  final void resetAction() {
    this.actionCombo.setSelectedIndex(0);
    entryPanel.setVisible(false);
  }

  /**
   * Sets up and places the components created by the constructor, and gives each Snmpd listener
   * this panel so its handler can call back into the methods here.
   */
  final void buildUi() throws Exception {
    this.portLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.portLabel.setText("Port");
    this.readWriteUserField.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.readWriteUserField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.readWriteUserField.setText("");
    this.cancelButton.setText("Cancel");
    this.cancelButton.addActionListener(new SnmpdCancelListener(this));
    this.enableSnmpCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.enableSnmpCheck.setText("Enable SNMP Management");
    this.saveButton.setText("Save changes");
    this.saveButton.addActionListener(new SnmpdSaveListener(this));
    this.accessFormPanel.setLayout(this.accessFormLayout);
    this.readOnlyCommunityLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.readOnlyCommunityLabel.setText("Read-Only Community");
    this.versionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.versionLabel.setText("Version");
    this.portField.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.portField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.portField.setText("");
    this.readOnlyUserField.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.readOnlyUserField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.readOnlyUserField.setText("");
    this.accessControlCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.accessControlCheck.setText("Enable Access Control");
    this.readWriteCommunityLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.readWriteCommunityLabel.setText("Read-Write Community");
    this.readOnlyUserLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.readOnlyUserLabel.setText("Read-Only Username");
    this.readWriteUserLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.readWriteUserLabel.setText("Read-Write Username");
    this.authPasswordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.authPasswordLabel.setText("Auth Password");
    this.privPasswordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.privPasswordLabel.setText("Privacy Password");
    this.readOnlyCommunityField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.readOnlyCommunityConfirmField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.readWriteCommunityField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.readWriteCommunityConfirmField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.authPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.authPasswordConfirmField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.privPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.privPasswordConfirmField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.versionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    this.versionCombo.addItemListener(new SnmpdVersionListener(this));
    this.refreshButton.addActionListener(new SnmpdRefreshListener(this));
    this.executeButton.addActionListener(new SnmpdRunActionListener(this));
    this.okButton.addActionListener(new SnmpdOkListener(this));
    // The listener is added to the panel itself, so showing or hiding the panel can trigger a
    // handler.
    this.addComponentListener(new SnmpdShownListener(this));
    this.readOnlyConfirmLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.readOnlyConfirmLabel.setText("Confirm");
    this.readWriteConfirmLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.readWriteConfirmLabel.setText("Confirm");
    this.authConfirmLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.authConfirmLabel.setText("Confirm");
    this.privConfirmLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.privConfirmLabel.setText("Confirm");
    
    this.closeButton.addActionListener(new SnmpdCloseListener(this));
    
    // This order fixes the column numbers 0 to 5 used throughout, and the count of six sets how
    // many OIDs addRow builds.
    this.columnNames.add("Device");
    this.columnNames.add("Subnet");
    this.columnNames.add("Netmask");
    this.columnNames.add("Using");
    this.columnNames.add("Comment");
    this.columnNames.add("Active");
    
    // Item order defines the version codes saveConfig sends and the indices that loadConfig and
    // updateVersionFields use.
    this.versionCombo.addItem("Version 1 or 2c");
    this.versionCombo.addItem("Version 3");
    this.versionCombo.addItem("All");
    
    this.executeButton.setFont(new Font("Dialog", Font.BOLD, 11));
    this.refreshButton.setMargin(new Insets(2, 0, 2, 0));
    this.executeButton.setMargin(new Insets(0, 0, 0, 0));
    this.executeButton.setText(">>");
    // The model gets rows before the JTable is built, and syncRows later refills that same vector.
    this.tableModel.setDataVector(this.rows, this.columnNames);
    this.table = new JTable(this.tableModel);
    this.table.addMouseListener(new SnmpdMouseListener(this));
    this.titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
    this.titleLabel.setText("SNMP");
    this.setLayout(this.mainLayout);
    // Using and Active items are in code order: index 0 maps to "1", index 1 to "2".
    this.usingCombo.addItem("Device");
    this.usingCombo.addItem("Network");
    this.mainPanel.setLayout(this.tablePanelLayout);
    this.tablePanel.setLayout(this.tableLayout);
    this.tablePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), "SNMP Access Table", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 15), null));
    this.commentLabel.setText("Comment");
    this.commentLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.entryPanel.setBorder(BorderFactory.createEtchedBorder());
    this.entryPanel.setLayout(this.entryPanelLayout);
    this.subnetLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.subnetLabel.setText("Subnet");
    this.subnetField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.subnetField.setText("");
    this.okButton.setText("OK");
    this.deviceLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.deviceLabel.setText("Device");
    this.commentField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.commentField.setText("");
    this.entryTitleLabel.setFont(new Font("Dialog", Font.BOLD, 13));
    this.entryTitleLabel.setText("Add Table Entry");
    this.entryHeaderPanel.setLayout(this.headerLayout);
    this.activeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    this.deviceCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    this.entryFormPanel.setLayout(this.entryFormLayout);
    this.closeButton.setFont(new Font("Dialog", Font.BOLD, 11));
    this.closeButton.setMargin(new Insets(2, 5, 2, 5));
    this.closeButton.setText("X");
    this.statusLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.statusLabel.setText("Status");
    this.tableScrollPane.setPreferredSize(new Dimension(452, 100));
    this.actionPanel.setLayout(this.actionLayout);
    this.actionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.actionLabel.setText("Action");
    this.actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    this.netmaskLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.netmaskLabel.setText("Netmask");
    this.usingLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.usingLabel.setText("Using");
    this.netmaskField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.usingCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    // The panel uses grid row 0 for the title and row 2 for mainPanel; GridBagLayout leaves no gap
    // for the empty row 1.
    this.add(this.titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 360, 15));
    this.add(this.mainPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 134, 10));
    this.mainPanel.add(this.tablePanel, BorderLayout.CENTER);
    // Table panel rows: 0 refresh button, 1 table, 2 action bar, 3 entry form.
    this.tablePanel.add(this.tableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -89, 0));
    this.tablePanel.add(this.entryPanel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 68, 0));
    this.entryFormPanel.add(this.deviceLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    this.entryFormPanel.add(this.deviceCombo, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    this.entryFormPanel.add(this.subnetLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    this.entryFormPanel.add(this.subnetField, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    this.entryFormPanel.add(this.netmaskLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    this.entryFormPanel.add(this.netmaskField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    this.entryFormPanel.add(this.usingLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    this.entryFormPanel.add(this.usingCombo, new GridBagConstraints(1, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    this.actionPanel.add(this.executeButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
    this.tablePanel.add(this.refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
    this.entryFormPanel.add(this.commentLabel, new GridBagConstraints(0, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    this.entryFormPanel.add(this.commentField, new GridBagConstraints(1, 5, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    this.entryFormPanel.add(this.statusLabel, new GridBagConstraints(0, 6, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
    this.entryFormPanel.add(this.activeCombo, new GridBagConstraints(1, 6, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 2));
    this.entryPanel.add(this.okPanel, BorderLayout.SOUTH);
    this.okPanel.add(this.okButton, null);
    this.entryPanel.add(this.entryHeaderPanel, BorderLayout.NORTH);
    this.entryPanel.add(this.entryFormPanel, BorderLayout.CENTER);
    this.entryHeaderPanel.add(this.entryTitleLabel, BorderLayout.CENTER);
    this.entryHeaderPanel.add(this.closeButton, BorderLayout.EAST);
    // This order gives the indices 0 to 3 that onActionSelected switches on.
    this.actionCombo.addItem("Please select an action..");
    this.actionCombo.addItem("Add");
    this.actionCombo.addItem("Edit");
    this.actionCombo.addItem("Delete");
    this.tablePanel.add(this.actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 3));
    this.actionPanel.add(this.actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
    this.actionPanel.add(this.actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 1));
    this.tableScrollPane.getViewport().add(this.table, null);
    this.activeCombo.addItem("Enable");
    this.activeCombo.addItem("Disable");
    // Access form grid: row 0 enable, 1 version, 2 port, 3 and 4 communities with confirm fields
    // in columns 4 and 5, 5 usernames, 7 and 8 passwords, 9 access control, 10 save and cancel
    // buttons.
    this.accessFormPanel.add(this.enableSnmpCheck, new GridBagConstraints(0, 0, 6, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 55, 0));
    this.accessFormPanel.add(this.versionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 4), 0, 0));
    this.accessFormPanel.add(this.portLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 4), 0, 0));
    this.accessFormPanel.add(this.portField, new GridBagConstraints(1, 2, 6, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
    this.accessFormPanel.add(this.readOnlyCommunityLabel, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
    this.accessFormPanel.add(this.readWriteCommunityLabel, new GridBagConstraints(0, 4, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
    this.accessFormPanel.add(this.readOnlyUserLabel, new GridBagConstraints(0, 5, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.readWriteUserLabel, new GridBagConstraints(3, 5, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 2, 0, 0), 0, 0));
    this.accessFormPanel.add(this.authPasswordLabel, new GridBagConstraints(0, 7, 2, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.privPasswordLabel, new GridBagConstraints(0, 8, 2, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.buttonPanel, new GridBagConstraints(0, 10, 6, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 176, 1));
    this.buttonPanel.add(this.saveButton, null);
    this.buttonPanel.add(this.cancelButton, null);
    this.accessFormPanel.add(this.accessControlCheck, new GridBagConstraints(0, 9, 6, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 1, 0));
    this.accessFormPanel.add(this.readOnlyUserField, new GridBagConstraints(2, 5, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.readWriteUserField, new GridBagConstraints(5, 5, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.readOnlyCommunityField, new GridBagConstraints(2, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.readOnlyCommunityConfirmField, new GridBagConstraints(4, 3, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.readWriteCommunityField, new GridBagConstraints(2, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.readWriteCommunityConfirmField, new GridBagConstraints(4, 4, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.authPasswordField, new GridBagConstraints(2, 7, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.authPasswordConfirmField, new GridBagConstraints(4, 7, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.privPasswordField, new GridBagConstraints(2, 8, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.privPasswordConfirmField, new GridBagConstraints(4, 8, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.versionCombo, new GridBagConstraints(1, 1, 6, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.accessFormPanel.add(this.readOnlyConfirmLabel, new GridBagConstraints(3, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
    this.accessFormPanel.add(this.readWriteConfirmLabel, new GridBagConstraints(3, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
    this.accessFormPanel.add(this.authConfirmLabel, new GridBagConstraints(3, 7, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
    this.accessFormPanel.add(this.privConfirmLabel, new GridBagConstraints(3, 8, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 3), 0, 0));
    this.mainPanel.add(this.accessFormPanel, BorderLayout.NORTH);
    
    // These start disabled because the version combo starts at index 0, where updateVersionFields
    // enables only the community fields.
    this.readOnlyUserField.setEnabled(false);
    this.readWriteUserField.setEnabled(false);
    this.authPasswordField.setEnabled(false);
    this.privPasswordField.setEnabled(false);

    // The entry form stays hidden until onActionSelected shows it for Add or Edit.
    this.entryPanel.setVisible(false);
  }
  
  /**
   * Enables the credential fields that saveConfig sends for the chosen version: index 0
   * communities only, index 1 users and passwords only, index 2 all of them; with no selection
   * nothing changes.
   */
  final void updateVersionFields() {
    int index;
    
    index = this.versionCombo.getSelectedIndex();
    
    if(index == 0) {
      this.readOnlyCommunityField.setEnabled(true);
      this.readWriteCommunityField.setEnabled(true);
      this.readOnlyCommunityConfirmField.setEnabled(true);
      this.readWriteCommunityConfirmField.setEnabled(true);
      this.readOnlyUserField.setEnabled(false);
      this.readWriteUserField.setEnabled(false);
      this.authPasswordField.setEnabled(false);
      this.privPasswordField.setEnabled(false);
      this.authPasswordConfirmField.setEnabled(false);
      this.privPasswordConfirmField.setEnabled(false);
    } else if(index == 1) {
      this.readOnlyCommunityField.setEnabled(false);
      this.readWriteCommunityField.setEnabled(false);
      this.readOnlyCommunityConfirmField.setEnabled(false);
      this.readWriteCommunityConfirmField.setEnabled(false);
      this.readOnlyUserField.setEnabled(true);
      this.readWriteUserField.setEnabled(true);
      this.authPasswordField.setEnabled(true);
      this.privPasswordField.setEnabled(true);
      this.authPasswordConfirmField.setEnabled(true);
      this.privPasswordConfirmField.setEnabled(true);
    } else if(index == 2) {
      this.readOnlyCommunityField.setEnabled(true);
      this.readWriteCommunityField.setEnabled(true);
      this.readOnlyCommunityConfirmField.setEnabled(true);
      this.readWriteCommunityConfirmField.setEnabled(true);
      this.readOnlyUserField.setEnabled(true);
      this.readWriteUserField.setEnabled(true);
      this.authPasswordField.setEnabled(true);
      this.privPasswordField.setEnabled(true);
      this.authPasswordConfirmField.setEnabled(true);
      this.privPasswordConfirmField.setEnabled(true);
    }
  }
  
  /**
   * Names the secret that must be retyped and reports a failed save through status.
   */
  final void showReconfirmError(String field) {
    JOptionPane.showMessageDialog(this, "Please reconfirm your " + field + "!", "Error", JOptionPane.ERROR_MESSAGE);
    this.status.setStatusMsg(false, false);
  }
  
  /**
   * Walks only the access table again; the settings and the device list are not reread.
   */
  final void reload() {
    this.loadAccessTable();
  }
  
  /**
   * This copies the target's credentials into snmpTable. The listener is added before the MIBs
   * load, a failure there is reported, and the table is first walked by loadAccessTable.
   */
  final void initAccessTable(SnmpTarget target) {
    this.snmpTable.setSnmpVersion(target.getSnmpVersion());
    this.snmpTable.setCommunity(target.getCommunity());
    this.snmpTable.setPrincipal(target.getPrincipal());
    this.snmpTable.setAuthPassword(target.getAuthPassword());
    this.snmpTable.setPrivPassword(target.getPrivPassword());
    this.snmpTable.setAuthProtocol(21);
    this.snmpTable.setTargetHost(target.getTargetHost());
    
    if(snmpTable.getSnmpVersion() == 3)
      this.snmpTable.create_v3_tables();
    
    try {
      this.snmpTable.addSnmpTableListener(this);
      this.snmpTable.loadMibs(this.mib);
    }
    catch(Exception error) {
      this.status.setStatusMsg(true, false);
    }
  }
  
  /**
   * In Edit mode, reloads the form from the current selection, so picking another row updates the
   * fields; in other modes the form is left alone.
   */
  final void refreshIfEditing() {
    if(this.okButton.getText().equals("Edit"))
      fillFormFromSelection();
  }
  
  /**
   * Acts only on end-of-table events. Both snmpTable and the device-list table deliver here, so
   * the toggle counts events from either.
   */
  public void tableChanged(SnmpTableEvent snmptableevent) {
    if(snmptableevent.isEndOfTable()) {
      // Sync only on every second end of table
      if(this.refreshPending)
        this.syncRows();
      
      // Flipped after the check: true syncs and becomes false, and the next event skips the sync
      // and sets it back to true.
      this.refreshPending = !this.refreshPending;
    }
  }
  
  /**
   * Reloads the access table, then the settings, then the device list. If each walk ends with one
   * end-of-table event and refreshPending starts true, the access table's event syncs the rows and
   * the device walk's event only flips the flag back.
   */
  final void loadAll() {
    this.loadAccessTable();
    this.loadConfig();
    this.loadDeviceList();
  }
}

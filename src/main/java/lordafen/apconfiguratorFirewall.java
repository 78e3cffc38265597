/*
 * Shows and edits a firewall rule table held on an SNMP agent, along with an on/off switch for the
 * firewall service. The shared snmpTable reads the rule rows, short-lived SnmpTable instances
 * count the interface and user group rows, and the target's get and set calls read and write the
 * switch and the group names; refreshAll runs all these loads in order. rebuildTableRows copies
 * snmpTable rows into tableRows for the JTable and turns user group ids into names through
 * lookupEntries. buildRowValues turns the form back into 14 strings, and addRow or
 * updateSelectedRow write them. The action combo sets the OK button text, and that text decides
 * which write path submitEntry takes. Results go to the interfaceStatus object: the first flag is
 * true on reads and false on writes, and the second reports success.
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

public class apconfiguratorFirewall extends JPanel implements SnmpTableListener{

  BorderLayout entryLayout;
  BorderLayout tableLayout;
  BorderLayout headerLayout;
  /**
   * Concatenated between ".1.3.6.1.4.1" and a relative suffix with no dot added, so every OID
   * built here depends on it supplying its own leading and trailing dots.
   */
  final String oidPrefix = apconfiguratorConstant.HEADER;
  final String mibName = apconfiguratorConstant.MIB;
  JButton expandButton;
  GridBagLayout mainLayout;
  GridBagLayout tablePanelLayout;
  GridBagLayout entryFormLayout;
  GridBagLayout actionBarLayout;
  /**
   * Receives every load and save result through setStatusMsg(isRead, succeeded).
   */
  final interfaceStatus status;
  /**
   * Row vectors shown by the JTable, handed to tableModel in initComponents and refilled by
   * rebuildTableRows.
   */
  Vector tableRows;
  /**
   * Thirteen column names whose order fixes the column indices used by buildRowValues,
   * loadSelectedRowIntoForm and the column 10 mapping in rebuildTableRows. Its size also sets the
   * length of the value arrays: 13 plus one.
   */
  Vector columnNames;
  /**
   * Replaced on each loadUserGroups call. rebuildTableRows reads it from id to name, and
   * buildRowValues reads it from name to id.
   */
  Vector lookupEntries;//Vector<String>, id-name
  JTable table;
  SnmpTarget target;
  JTextField destMaskField;
  JTextField destIpField;
  JTextField sourceMaskField;
  JTextField sourceIpField;
  JTextField startPortField;
  JTextField endPortField;
  JCheckBox enableCheckBox;
  JComboBox actionCombo;
  JTextField commentField;
  JComboBox activeCombo;
  JComboBox userGroupCombo;
  JTextField protocolField;
  JComboBox destIfaceCombo;
  JComboBox sourceIfaceCombo;
  JComboBox policyCombo;
  SnmpTableModel tableModel;
  /**
   * Shared table for the firewall rules. configureSnmpTable sets it up, and loading, adding,
   * deleting and editing all go through it.
   */
  SnmpTable snmpTable;
  /**
   * Toggled by tableChanged so that only every other end-of-table event rebuilds the rows.
   */
  boolean initialLoad=true;
  JLabel titleLabel = new JLabel();
  JPanel tableWrapper = new JPanel();
  JPanel actionPanel;
  JPanel tableBorderPanel;
  JPanel entryPanel;
  JPanel entryFormPanel;
  JPanel buttonPanel;
  JScrollPane tableScrollPane;
  JLabel entryTitleLabel;
  JPanel entryHeaderPanel;
  JButton refreshButton;
  JButton okButton;
  JButton closeEntryButton;
  JLabel targetLabel;
  JLabel sourceIfaceLabel;
  JLabel destIfaceLabel;
  JLabel statusLabel;
  JLabel actionLabel;
  JLabel commentLabel;
  JLabel sourceIpLabel;
  JLabel sourceMaskLabel;
  JLabel destIpLabel;
  JLabel destMaskLabel;
  JLabel protocolLabel;
  JLabel startPortLabel;
  JLabel endPortLabel;
  JLabel userGroupLabel;


  public apconfiguratorFirewall(SnmpTarget target, interfaceStatus status) {
    super();
    lookupEntries = new Vector();
    tableLayout = new BorderLayout();
    tableBorderPanel = new JPanel();
    tableScrollPane = new JScrollPane();
    mainLayout = new GridBagLayout();
    actionPanel = new JPanel();
    entryPanel = new JPanel();
    entryFormPanel = new JPanel();
    entryLayout = new BorderLayout();
    tablePanelLayout = new GridBagLayout();
    targetLabel = new JLabel();
    sourceIfaceLabel = new JLabel();
    destIfaceLabel = new JLabel();
    statusLabel = new JLabel();
    policyCombo = new JComboBox();
    destIfaceCombo = new JComboBox();
    sourceIfaceCombo = new JComboBox();
    // The icon path is resolved against the working directory.
    refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
    expandButton = new JButton();
    // Each of these constructor texts is replaced with the real caption in initComponents.
    sourceIpLabel = new JLabel("Net End");
    sourceMaskLabel = new JLabel("Netmask");
    destIpLabel = new JLabel("Max Lease Time");
    destMaskLabel = new JLabel("Default Lease Time");
    protocolLabel = new JLabel("Domain");
    startPortLabel = new JLabel("DNS");
    endPortLabel = new JLabel("Router");
    userGroupLabel = new JLabel("Comment");
    snmpTable = new SnmpTable();
    tableModel = new SnmpTableModel();
    tableRows = new Vector();
    columnNames = new Vector();

    destIpField = new JTextField();
    destMaskField = new JTextField();
    protocolField = new JTextField();
    sourceIpField = new JTextField();
    sourceMaskField = new JTextField();
    startPortField = new JTextField();
    endPortField = new JTextField();
    commentField = new JTextField();
    enableCheckBox = new JCheckBox();
    activeCombo = new JComboBox();
    buttonPanel = new JPanel();
    okButton = new JButton();

    entryFormLayout = new GridBagLayout();
    entryTitleLabel = new JLabel();
    entryHeaderPanel = new JPanel();
    headerLayout = new BorderLayout();
    closeEntryButton = new JButton();
    actionLabel = new JLabel();
    actionCombo = new JComboBox();
    actionBarLayout = new GridBagLayout();
    commentLabel = new JLabel();
    userGroupCombo = new JComboBox();

    // status must be set before configureSnmpTable, whose catch block reports through it.
    this.status = status;
    this.target = target;
    configureSnmpTable(target);

    // A failure while building the UI is only printed, so the panel can end up partly laid out.
    try {
      initComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  final void loadFirewallState() {
    // Same scalar OID that saveFirewallState writes. The target's object ID has to be set here
    // because loadUserGroups also changes it on the shared target.
    target.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidPrefix).append("2.15.1.0").toString());
    String reply;
    // A null reply counts as a failed read, and the checkbox keeps its current state.
    if ( (reply = target.snmpGet()) == null) {
      status.setStatusMsg(true, false);
      return;
    }
    // Takes the character just before the last one. A reply ending in "(1)" gives "1" and so ticks
    // the box; any other digit clears it.
    String firewallStatusStr = String.valueOf(reply.charAt(reply.length() - 2));
    // setSelected notifies item listeners when the state changes, so the listener added in
    // initComponents also runs during a load.
    enableCheckBox.setSelected(firewallStatusStr.equals("1"));
    status.setStatusMsg(true, true);
  }


  final void loadInterfaces() {
    //Load interfaces to the combo boxes

    //Try to get devices
    SnmpTable snmptab = new SnmpTable();
    snmptab.setSnmpVersion(target.getSnmpVersion());
    snmptab.setCommunity(target.getCommunity());
    snmptab.setPrincipal(target.getPrincipal());
    snmptab.setAuthPassword(target.getAuthPassword());
    snmptab.setPrivPassword(target.getPrivPassword());
    snmptab.setAuthProtocol(21);
    snmptab.setTargetHost(target.getTargetHost());


    // The v3 tables are created only when the copied version is 3.
    if (snmptab.getSnmpVersion() == 3) {
      snmptab.create_v3_tables();
    }
    try {
      snmptab.loadMibs(mibName);
      // Registering this panel means tableChanged also gets this table's end-of-table event, which
      // flips initialLoad just like the firewall table's events do.
      snmptab.addSnmpTableListener(this);
      snmptab.setTableOIDWoStart(new StringBuffer(".1.3.6.1.4.1").append(oidPrefix).append("2.34.1.").toString());
      snmptab.run();
    }
    catch (Exception ex2) {
      status.setStatusMsg(true, false);
    }

    // After a failed load the status says so, and the combos hold whatever rows were read,
    // possibly none. Both combos always get the same items.
    int intfCount = snmptab.getRowCount();
    //Add ports to combo
    sourceIfaceCombo.removeAllItems();
    destIfaceCombo.removeAllItems();
    // Column 0 of each interface row supplies the name. The same object goes into both combos, so
    // setSelectedItem with a table value can match in either one.
    for (int i = 0; i < intfCount; i++) {
      sourceIfaceCombo.addItem(snmptab.getValueAt(i, 0));
      destIfaceCombo.addItem(sourceIfaceCombo.getItemAt(i));
    }

    // Only the copied values in the combos are still used after this point.
    snmptab.releaseResources();
  }


  final void loadFirewallTable() {
    try {
      // Points the shared table at the rule table again before each fetch.
      snmpTable.setTableOIDWoStart(new StringBuffer().append(".1.3.6.1.4.1").append(oidPrefix).append("2.15.2.").toString());
      snmpTable.run();
      status.setStatusMsg(true, true);
    }
    catch (DataException ex) {
      status.setStatusMsg(true, false);
    }
  }


  /**
   * Appends a new rule row built from the form. Invalid form input stops it without any status
   * message.
   */
  final void addRow() {
    String entries[] = buildRowValues();
    if (entries == null) {
      return;
    }

    // Value i goes to SNMP column firstCol + i. With 14 values, that covers columns 2 to 15.
    int firstCol = 2;
    // The new row's index is the current row count. With rows 0 to 2 already loaded, every OID
    // ends in ".3", from ...2.15.2.1.2.3 up to ...2.15.2.1.15.3.
    int rowNum = snmpTable.getRowCount();
    String oids[] = new String[columnNames.size() + 1];

    for (int i = 0; i < columnNames.size() + 1; i++) {
      oids[i] = new StringBuffer().append(".1.3.6.1.4.1").append(oidPrefix).append("2.15.2.1.").append(firstCol + i).append(".").append(rowNum).
          toString();
    }

    try {
      snmpTable.addRow(false, oids, entries);
      snmpTable.refreshTable();

      // Copies the refreshed snmpTable contents into tableRows so the new row appears in the
      // JTable.
      rebuildTableRows();
      status.setStatusMsg(false, true);
      entryPanel.setVisible(false);
    }
    catch (Exception e) {
      status.setStatusMsg(false, false);
      return;
    }


  }

  final void actionCombo_actionPerformed() {
    // The indices follow the order of the items added at the end of initComponents: 0 is the
    // prompt, 1 Add, 2 Edit, 3 Delete.
    switch (actionCombo.getSelectedIndex()) {
      case 1:
        entryPanel.setVisible(true);
        okButton.setText("Add");
        entryTitleLabel.setText("Add Table Entry");
        clearForm();
        break;
      case 2:
        entryPanel.setVisible(true);
        okButton.setText("Edit");
        entryTitleLabel.setText("Edit Table Entry");
        // Edit starts from the row currently selected. With no selection, the form is cleared.
        loadSelectedRowIntoForm();
        break;
      case 3:
        entryPanel.setVisible(false);
        deleteSelectedRow();
        break;
      default:
        entryPanel.setVisible(false);
        break;
    }
  }


  /**
   * Resets the form to the first item of each combo and to empty text fields. JComboBox rejects
   * index 0 on an empty list, so the interface combos must already hold at least one item.
   */
  final void clearForm() {
    policyCombo.setSelectedIndex(0);
    sourceIfaceCombo.setSelectedIndex(0);
    destIfaceCombo.setSelectedIndex(0);
    sourceIpField.setText("");
    destIpField.setText("");
    sourceMaskField.setText("");
    destMaskField.setText("");
    protocolField.setText("");
    startPortField.setText("");
    endPortField.setText("");
    commentField.setText("");
    userGroupCombo.setSelectedIndex(0);
    activeCombo.setSelectedIndex(0);
  }


  final void deleteSelectedRow() {
    // No sorter is set on the JTable, so the view row is also the snmpTable row and the index used
    // in the OID.
    int row = table.getSelectedRow();
    if (row == -1) {
      JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    int userOutput = JOptionPane.showConfirmDialog(this, "Delete the selected row?", "Delete?",
                                                   JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.QUESTION_MESSAGE);

    if (userOutput == JOptionPane.YES_OPTION) {
      // Column 15 is the same column that addRow fills with the trailing "1" from buildRowValues.
      String baseoid = new StringBuffer().append(".1.3.6.1.4.1").append(oidPrefix).
          append("2.15.2.1.15.").toString();
      // For the second row shown, the OID ends in "2.15.2.1.15.1".
      String deloid = new StringBuffer().append(baseoid).append(row).toString();

      snmpTable.deleteRow(deloid);
      snmpTable.refreshTable();
      table.clearSelection();
      table.repaint();
      // Returns the action combo to its prompt once the delete has gone through.
      actionCombo.setSelectedIndex(0);

      status.setStatusMsg(false, true);
      entryPanel.setVisible(false);
    }
  }


  /**
   * Writes the form values into the selected row. It quietly does nothing when no row is selected
   * or the form does not validate.
   */
  final void updateSelectedRow() {
    int selectedRow = table.getSelectedRow();
    if (selectedRow == -1) {
      return;
    }

    String entries[] = buildRowValues();
    if (entries == null) {
      return;
    }

    // Only columns 0 to 12 are written. The trailing entries[13] is used only by addRow.
    for (int i = 0; i < columnNames.size(); i++) {
      snmpTable.setValueAt(entries[i], selectedRow, i);
    }

    rebuildTableRows();
    status.setStatusMsg(false, true);
    entryPanel.setVisible(false);
  }

  /**
   * Copies every snmpTable row into tableRows column by column, mapping column 10 from group id to
   * name. Any exception is printed and the table keeps whatever was built so far.
   */
  final void rebuildTableRows() {
    try {
      int entryCount = snmpTable.getRowCount();

      // tableRows is cleared before the empty check, so an empty agent table shows no rows instead
      // of stale ones.
      if (tableRows.size() > 0) {
        tableRows.removeAllElements();
      }
      //avoid empty tables
      if (snmpTable.getValueAt(0,0)==null) return;

      // The table is hidden while its backing vector is refilled and shown again after revalidate.
      table.setVisible(false);

      for (int i = 0; i < entryCount; i++) {
        Vector rowElmt = new Vector();
        for (int j = 0; j < columnNames.size(); j++) {
          // Column 10 holds a user group id. It is shown as the matching name from lookupEntries,
          // "-1" or no id as "Default", and an unmatched id as it is. buildRowValues does the
          // reverse mapping.
          if (j != 10) {
            rowElmt.addElement(snmpTable.getValueAt(i, j));
          }
          else {
            Object val;
            if ( (val = snmpTable.getValueAt(i, 10)) == null) {
              // No group id means no group is set; the row still gets columns 11 and 12.
              val = "-1";
            }
            // With lookupEntries holding "4-staff", a value of "4" becomes "staff".
            if (!val.equals("-1")) {
              Object finalMapping = val;
              for (int k = 0; k < lookupEntries.size(); k++) {
                String row = lookupEntries.get(k).toString();
                // The "-" after the id keeps "4" from matching an entry like "41-lab".
                if (row.startsWith(new StringBuffer().append(val).append("-").toString())) {
                  finalMapping = row.substring(row.indexOf("-") + 1);
                  break;
                }
              }
              val = finalMapping;
            }
            else {
              val = "Default";
            };

            rowElmt.addElement(val);
          }
        }
        tableRows.addElement(rowElmt);
      }
      table.revalidate();
      table.setVisible(true);
    }catch(Exception ex){ex.printStackTrace();}
  }


  /**
   * Fills the form from the displayed values of the selected row, or clears it if no row is
   * selected.
   */
  final void loadSelectedRowIntoForm() {
    int row = table.getSelectedRow();

    if (row == -1) { //No row is selected
      clearForm();
      return;
    }

    // A target value ending in "(1)" selects Allow (index 0); anything else selects Deny.
    policyCombo.setSelectedIndex(this.table.getValueAt(row, 0).toString().endsWith("(1)") ? 0 : 1);
    sourceIfaceCombo.setSelectedItem(this.table.getValueAt(row, 1));
    destIfaceCombo.setSelectedItem(this.table.getValueAt(row, 2));
    sourceIpField.setText(this.table.getValueAt(row, 3).toString());
    sourceMaskField.setText(this.table.getValueAt(row, 4).toString());
    destIpField.setText(this.table.getValueAt(row, 5).toString());
    destMaskField.setText(this.table.getValueAt(row, 6).toString());
    protocolField.setText(this.table.getValueAt(row, 7).toString());
    startPortField.setText(this.table.getValueAt(row, 8).toString());
    endPortField.setText(this.table.getValueAt(row, 9).toString());
    // A raw id that had no matching name is not a combo item, so the non-editable combo keeps its
    // previous selection.
    userGroupCombo.setSelectedItem(this.table.getValueAt(row, 10)); //the value was already mapped to text
    commentField.setText(this.table.getValueAt(row, 11).toString());
    // Text starting with "enable" selects Enable (index 0); anything else selects Disable.
    activeCombo.setSelectedIndex(this.table.getValueAt(row, 12).toString().startsWith("enable") ? 0 : 1);

  }

  /**
   * Keeps the form in step with the table selection only while the panel is in Edit mode. In Add
   * mode the typed values are left alone.
   */
  final void reloadIfEditing() {
    if (okButton.getText().equals("Edit")) {
      loadSelectedRowIntoForm();
    }
  }

  /**
   * Turns the form into 14 strings in SNMP column order, 2 to 15, or returns null as soon as an
   * address or port fails its check. Callers treat null as "do nothing"; no message is shown here.
   */
  final String[] buildRowValues() {
    String entries[] = new String[columnNames.size() + 1];
    // Combo indices are sent one-based: Allow gives "1" and Deny gives "2".
    entries[0] = new StringBuffer().append(policyCombo.getSelectedIndex() + 1).append("").toString();
    entries[1] = sourceIfaceCombo.getSelectedItem().toString();
    entries[2] = destIfaceCombo.getSelectedItem().toString();
    entries[3] = sourceIpField.getText();
    if (entries[3].equals("")) {
      entries[3] = "0.0.0.0";
    };
    if (!new checkType().checkIPAddressType(entries[3])) { //Validate IPs
      return null;
    }
    entries[4] = sourceMaskField.getText();
    if (entries[4].equals("")) {
      entries[4] = "0.0.0.0";
    };
    if (!new checkType().checkIPAddressType(entries[4])) {
      return null;
    }
    entries[5] = destIpField.getText();
    if (entries[5].equals("")) {
      entries[5] = "0.0.0.0";
    };
    if (!new checkType().checkIPAddressType(entries[5])) {
      return null;
    }
    entries[6] = destMaskField.getText();
    if (entries[6].equals("")) {
      entries[6] = "0.0.0.0";
    };
    if (!new checkType().checkIPAddressType(entries[6])) {
      return null;
    }

    // The protocol text is passed on as typed.
    entries[7] = protocolField.getText();

    entries[8] = startPortField.getText();
    entries[9] = endPortField.getText();
    // The reverse of the mapping in rebuildTableRows. "staff" matches the entry "4-staff" and
    // becomes "4". "Default" becomes "-1", and a name with no entry is sent unchanged.
    entries[10] = userGroupCombo.getSelectedItem().toString();
    if (!entries[10].equals("Default")) { //Only set when not default
      Object finalMapping = entries[10];

      for (int k = 0; k < this.lookupEntries.size(); k++) {
        String row = this.lookupEntries.get(k).toString();
        if (row.endsWith(new StringBuffer().append("-").append(entries[10]).toString())) {
          finalMapping = row.substring(0, row.indexOf("-"));
          break;
        }
      }

      entries[10] = finalMapping.toString();
    }
    else {
      entries[10] = "-1";
    }

    // Both ports must pass checkType's range check with bounds -1 and 65535.
    if (!new checkType().checkIntRange(entries[8], -1, 65535)) {
      return null;
    }
    if (!new checkType().checkIntRange(entries[9], -1, 65535)) {
      return null;
    }

    entries[11] = commentField.getText();
    // Enable gives "1" and Disable gives "2".
    entries[12] = new StringBuffer().append(activeCombo.getSelectedIndex() + 1).append("").toString();

    // Extra value beyond the 13 columns. Only addRow sends it, to column 15.
    entries[13] = "1";

    return entries;
  }


  /**
   * The OK button text, set by actionCombo_actionPerformed, chooses the write path. Its initial
   * text "OK" matches neither branch.
   */
  final void submitEntry() {
    String actionBtnText = okButton.getText();
    if (actionBtnText.equals("Add")) {
      addRow();
    }
    else if (actionBtnText.equals("Edit")) {
      updateSelectedRow();
    }
    // The combo is reset whatever the outcome, but a failed add leaves the entry panel visible.
    actionCombo.setSelectedIndex(0);
  }


  final void close_actionPerformed() {
    actionCombo.setSelectedIndex(0);
    entryPanel.setVisible(false);
  }


  /**
   * Writes the switch scalar: "1" when the box is ticked, "2" when it is not.
   */
  final void saveFirewallState() {
    target.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidPrefix).append("2.15.1.0").toString());
    try {
      // A non-null reply counts as success. A null reply or a DataException falls through to the
      // failure status below.
      if (target.snmpSet(enableCheckBox.isSelected() ? "1" : "2") != null) {
        this.status.setStatusMsg(false, true);
        return;
      }
    }
    catch (DataException ex) {}
    this.status.setStatusMsg(false, false);
  }

  /**
   * Sets captions, listeners, the table model and the nested grid layouts. Exceptions go back to
   * the constructor, which only prints them.
   */
  final void initComponents() throws Exception {

    expandButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    refreshButton.setMargin(new Insets(2, 0, 2, 0));
    refreshButton.addActionListener(new FirewallRefreshListener(this));

    expandButton.setMargin(new Insets(0, 0, 0, 0));
    expandButton.setText(">>");
    expandButton.addActionListener(new apconfiguratorFirewall_expandButton_actionAdapter(this));

    enableCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    enableCheckBox.setText("Enable Firewall Service? ");
    enableCheckBox.addItemListener(new FirewallEnableListener(this));

    commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    commentLabel.setText("Comment");
    userGroupLabel.setText("User Group");
    userGroupCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    // "Default" is the first item so that clearForm's index 0 exists before loadUserGroups runs,
    // and so it stays at index 0 after every reload.
    userGroupCombo.addItem("Default");

    // This order has to match the SNMP columns 2 to 14 and the index positions used in
    // buildRowValues and loadSelectedRowIntoForm.
    columnNames.add("Target");
    columnNames.add("Source iface");
    columnNames.add("Destination iface");
    columnNames.add("Source IP");
    columnNames.add("Source Mask");
    columnNames.add("Destination IP");
    columnNames.add("Destination Mask");
    columnNames.add("Protocol");
    columnNames.add("Start Port");
    columnNames.add("End Port");
    columnNames.add("User Group");
    columnNames.add("Comment");
    columnNames.add("Active");

    // tableRows is the vector that rebuildTableRows later refills for display.
    tableModel.setDataVector(tableRows, columnNames);
    table = new JTable(tableModel);
    table.addMouseListener(new FirewallMouseListener(this));
    titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
    titleLabel.setRequestFocusEnabled(true);
    titleLabel.setText("Firewall");
    this.setLayout(mainLayout);

    tableWrapper.setMaximumSize(new Dimension(32767, 32767));
    tableWrapper.setLayout(tableLayout);

    tableBorderPanel.setLayout(tablePanelLayout);
    tableBorderPanel.setBorder(new TitledBorder(new EtchedBorder(),
                                                "Firewall Table",
                                                TitledBorder.LEFT,
                                                TitledBorder.TOP,
                                                new java.awt.Font("Dialog", Font.BOLD, 15)));

    entryPanel.setLayout(entryLayout);

    entryFormPanel.setLayout(entryFormLayout);
    targetLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    targetLabel.setText("Target");
    sourceIfaceLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    sourceIfaceLabel.setText("Source Iface");
    destIfaceLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    destIfaceLabel.setText("Destination Iface");
    statusLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    statusLabel.setText("Status");
    okButton.setText("OK");
    okButton.addActionListener(new FirewallOkListener(this));
    
    policyCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    sourceIfaceCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    destIfaceCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    activeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    entryTitleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
    entryTitleLabel.setText("Add Table Entry");
    entryHeaderPanel.setLayout(headerLayout);
    closeEntryButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    closeEntryButton.setMargin(new Insets(2, 5, 2, 5));
    closeEntryButton.setText("X");
    closeEntryButton.addActionListener(new FirewallCloseListener(this));

    actionPanel.setLayout(actionBarLayout);

    actionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    actionLabel.setText("Action");
    actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    entryPanel.setBorder(BorderFactory.createEtchedBorder());
    sourceMaskLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    sourceMaskLabel.setText("Source Mask");
    sourceIpLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    sourceIpLabel.setText("Source IP");

    destIpLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    destIpLabel.setText("Destination IP");
    destMaskLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    destMaskLabel.setText("Destination Mask");

    protocolLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    protocolLabel.setText("Porotcol");

    startPortLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    startPortLabel.setText("Start Port");
    endPortLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    endPortLabel.setText("End Port");

    userGroupLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));

    sourceIpField.setBorder(BorderFactory.createLoweredBevelBorder());
    destIpField.setBorder(BorderFactory.createLoweredBevelBorder());
    sourceMaskField.setBorder(BorderFactory.createLoweredBevelBorder());
    destMaskField.setBorder(BorderFactory.createLoweredBevelBorder());
    protocolField.setBorder(BorderFactory.createLoweredBevelBorder());
    startPortField.setBorder(BorderFactory.createLoweredBevelBorder());
    endPortField.setBorder(BorderFactory.createLoweredBevelBorder());
    commentField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.addComponentListener(new FirewallShownListener(this));


    // Main grid: title in row 0, switch checkbox in row 1, and the table area in row 2, the only
    // row with vertical weight, so it takes all extra height.
    this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 359, 15));
    this.add(enableCheckBox, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                                    , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 359, 2));
    this.add(tableWrapper, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                                                  , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 10, 10), 263, 10));
    tableWrapper.add(tableBorderPanel, java.awt.BorderLayout.CENTER);
    // Inside the bordered panel: refresh button in row 0, table in row 1, action bar in row 2,
    // entry form in row 3.
    tableBorderPanel.add(tableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                                                 , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 361, 0));
    tableBorderPanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                                                             , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 166, 0));
    actionPanel.add(expandButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0
                                                         , GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
    tableBorderPanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                               , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
    actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
    actionPanel.add(actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                                                        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 306, 0));
    tableBorderPanel.add(entryPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                                                            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0, 0));
    entryPanel.add(entryFormPanel, java.awt.BorderLayout.CENTER);
    // Entry form grid: labels sit in columns 0 and 2 and inputs in columns 1 and 3. The rows skip
    // 2, 5 and 8, which stay empty.
    entryFormPanel.add(targetLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                           , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 5, 0), 10, 2));

    entryFormPanel.add(policyCombo, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
                                                           , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 1), 177, 0));


    entryFormPanel.add(sourceIfaceLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFormPanel.add(sourceIfaceCombo, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                                                                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    entryFormPanel.add(destIfaceLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                                                              , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFormPanel.add(destIfaceCombo, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
                                                              , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

    entryFormPanel.add(sourceIpLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFormPanel.add(sourceIpField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    entryFormPanel.add(sourceMaskLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                                                               , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFormPanel.add(sourceMaskField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                                                               , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

    entryFormPanel.add(destIpLabel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                                                           , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFormPanel.add(destIpField, new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0
                                                           , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    entryFormPanel.add(destMaskField, new GridBagConstraints(3, 4, 1, 1, 1.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

    entryFormPanel.add(protocolLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 3, 0, 0), 10, 2));
    entryFormPanel.add(protocolField, new GridBagConstraints(1, 6, 2, 1, 1.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 1), 177, 2));

    entryFormPanel.add(startPortLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
                                                              , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFormPanel.add(startPortField, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0
                                                              , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    entryFormPanel.add(endPortLabel, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0
                                                            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFormPanel.add(endPortField, new GridBagConstraints(3, 7, 1, 1, 1.0, 0.0
                                                            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    entryFormPanel.add(userGroupLabel, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
                                                              , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFormPanel.add(commentField, new GridBagConstraints(1, 10, 2, 1, 1.0, 0.0
                                                            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

    tableScrollPane.getViewport().add(table);
    // Item order matters because buildRowValues sends index + 1 and loadSelectedRowIntoForm
    // selects by index.
    policyCombo.addItem("Allow");
    policyCombo.addItem("Deny");
    activeCombo.addItem("Enable");
    activeCombo.addItem("Disable");
    entryFormPanel.add(statusLabel, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0
                                                           , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
    entryFormPanel.add(activeCombo, new GridBagConstraints(1, 11, 2, 1, 1.0, 0.0
                                                           , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 0));
    entryFormPanel.add(destMaskLabel, new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFormPanel.add(commentLabel, new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0
                                                            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
    entryFormPanel.add(userGroupCombo, new GridBagConstraints(1, 9, 2, 1, 0.0, 0.0
                                                              , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    entryPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);
    buttonPanel.add(okButton, null);
    entryPanel.add(entryHeaderPanel, java.awt.BorderLayout.NORTH);
    entryHeaderPanel.add(entryTitleLabel, java.awt.BorderLayout.CENTER);
    entryHeaderPanel.add(closeEntryButton, java.awt.BorderLayout.EAST);
    // Item order must match the cases in actionCombo_actionPerformed.
    actionCombo.addItem("Please select an action..");
    actionCombo.addItem("Add");
    actionCombo.addItem("Edit");
    actionCombo.addItem("Delete");
    // The entry form stays hidden until Add or Edit is chosen.
    entryPanel.setVisible(false);
  }

  /**
   * Reloads only the rule table. Interfaces, user groups and the switch state are reloaded by
   * refreshAll.
   */
  final void refresh(){
    loadFirewallTable();
  }


  /**
   * Copies the target's version, credentials and host into the shared table. The listener is added
   * before the MIB load, so a failed load still leaves the listener registered.
   */
  final void configureSnmpTable(SnmpTarget target) {
    snmpTable.setSnmpVersion(target.getSnmpVersion());
    snmpTable.setCommunity(target.getCommunity());
    snmpTable.setPrincipal(target.getPrincipal());
    snmpTable.setAuthPassword(target.getAuthPassword());
    snmpTable.setPrivPassword(target.getPrivPassword());
    snmpTable.setAuthProtocol(21);
    snmpTable.setTargetHost(target.getTargetHost());

    if (snmpTable.getSnmpVersion() == 3) { //If it's a SNMPv3 then it's needed
      snmpTable.create_v3_tables();
    }
    try {
      snmpTable.addSnmpTableListener(this);
      snmpTable.loadMibs(mibName);
    }
    catch (Exception ex2) {
      status.setStatusMsg(true, false);
    }
  }

  /**
   * Rebuilds the user group combo and lookupEntries. A temporary table supplies only the row
   * count, then each row's name and id are fetched with single GETs on the target.
   */
  final void loadUserGroups(SnmpTarget snmpTarget) {
    SnmpTable utable = new SnmpTable();
    utable.setSnmpVersion(snmpTarget.getSnmpVersion());
    utable.setCommunity(snmpTarget.getCommunity());
    utable.setPrincipal(snmpTarget.getPrincipal());
    utable.setAuthPassword(snmpTarget.getAuthPassword());
    utable.setPrivPassword(snmpTarget.getPrivPassword());
    utable.setAuthProtocol(21);
    utable.setTargetHost(snmpTarget.getTargetHost());

    if (utable.getSnmpVersion() == 3) { //If it's a SNMPv3 then it's needed
      utable.create_v3_tables();
    }
    try {
      utable.loadMibs(mibName);
      utable.setTableOIDWoStart(new StringBuffer().append(".1.3.6.1.4.1").append(oidPrefix).append("2.44.13.").toString());
      utable.run();
    }
    catch (Exception ex2) {}
    int entryCount = utable.getRowCount();

    // The table is released before the loop because only its row count is needed.
    utable.releaseResources();
    userGroupCombo.removeAllItems();
    userGroupCombo.addItem("Default");

    Object rowName = null;
    lookupEntries = new Vector();
    // Row indices are taken as 0 up to count - 1. Each pass changes the shared target's object ID,
    // which is why the other methods set their own OID before each get or set.
    for (int i = 0; i < entryCount; i++) {
      snmpTarget.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidPrefix).append("2.44.13.1.3.").append(i).toString());
      rowName = snmpTarget.snmpGet();
      userGroupCombo.addItem(rowName);

      snmpTarget.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(oidPrefix).append("2.44.13.1.2.").append(i).toString());
      String groupId = snmpTarget.snmpGet();
      // An id of "4" and a name of "staff" are stored as "4-staff".
      lookupEntries.add(new StringBuffer().append(groupId).append("-").append(rowName).toString());
    }
  }

  /**
   * Only end-of-table events count. The first one rebuilds and clears initialLoad, the second only
   * sets it again, the third rebuilds, and so on across every table this panel listens to.
   */
  public void tableChanged(SnmpTableEvent event) {
    if (event.isEndOfTable()) {
      if (initialLoad) {
        rebuildTableRows();
        initialLoad = false;
      }
      else {
        initialLoad = true;
      }
    }
  }

  /**
   * User groups load first, so lookupEntries already holds the id-name pairs when the rule rows
   * are mapped for display.
   */
  final void refreshAll() {

    loadUserGroups(target);
    loadFirewallState();
    loadFirewallTable();

    loadInterfaces();
  }
}

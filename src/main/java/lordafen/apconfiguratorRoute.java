/*
 * Shows a device's route table, fetched over SNMP, in a Swing table and lets the user add, edit or
 * delete entries through a form below it. A long-lived SnmpTable, snmpTable, is configured from
 * the SnmpTarget in initTable and walked by refreshRoutes. Its end-of-table events reach
 * tableChanged, which copies selected columns into rows, the data vector of the JTable's model.
 * The action combo chooses a mode whose label is stored on okButton, and onOk dispatches on that
 * label to addRoute or updateRoute, both of which validate input through readForm. A second,
 * short-lived SnmpTable in loadDeviceList fills the device combo, and results are reported through
 * statusListener.setStatusMsg.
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

public class apconfiguratorRoute extends JPanel implements SnmpTableListener {
  /**
   * Every OID in this class is built by placing this constant between the fixed private-enterprise
   * prefix 1.3.6.1.4.1 and a table suffix, with no separator added here.
   */
  final String enterpriseOid = apconfiguratorConstant.HEADER;
  final String mibName = apconfiguratorConstant.MIB;
  BorderLayout formLayout = new BorderLayout();
  BorderLayout routeLayout = new BorderLayout();
  BorderLayout headerLayout = new BorderLayout();
  JButton expandButton = new JButton();
  Vector columnNames = new Vector();
  /**
   * Toggled by tableChanged on each end-of-table event; while it is true, the next such event
   * rebuilds the displayed rows.
   */
  boolean firstLoad = true;
  GridBagLayout mainLayout = new GridBagLayout();
  GridBagLayout formGridLayout = new GridBagLayout();
  GridBagLayout actionGridLayout = new GridBagLayout();
  GridBagLayout tableGridLayout = new GridBagLayout();
  /**
   * Receives setStatusMsg(first, second) calls. The first flag is true for fetches and MIB loading
   * and false for add, edit and delete; the second flag reports success.
   */
  final interfaceStatus statusListener;

  JTextField subnetField = new JTextField();
  JTextField netmaskField = new JTextField();
  JTextField gatewayField = new JTextField();
  JComboBox deviceCombo = new JComboBox();
  JComboBox usingCombo = new JComboBox();
  JTextField commentField = new JTextField();
  JComboBox activeCombo = new JComboBox();
  JButton okButton = new JButton();
  JButton closeButton = new JButton();
  
  JComboBox actionCombo = new JComboBox();
  JLabel titleLabel = new JLabel();
  JLabel subnetLabel = new JLabel();
  JLabel commentLabel = new JLabel();
  JLabel statusLabel = new JLabel();
  JLabel netmaskLabel = new JLabel();
  JLabel actionLabel = new JLabel();
  JLabel gatewayLabel = new JLabel();
  JLabel deviceLabel = new JLabel();
  JLabel directLabel = new JLabel();
  JPanel centerPanel = new JPanel();
  JPanel tablePanel = new JPanel();
  JPanel formPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JPanel editPanel = new JPanel();
  JPanel actionPanel = new JPanel();
  JScrollPane tableScroll = new JScrollPane();
  JLabel editTitleLabel = new JLabel();
  JPanel editHeaderPanel = new JPanel();
  JButton refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));

  /**
   * Created in buildLayout and null before it, so the constructor must not call code that reads
   * the selection ahead of buildLayout.
   */
  JTable routeTable;
  /**
   * Handed to tableModel in buildLayout. reloadRouteRows clears and refills this same Vector
   * rather than building a new one, and each element is a five-item row Vector.
   */
  Vector rows = new Vector();
  SnmpTableModel tableModel = new SnmpTableModel();
  /**
   * Holds the full route rows, which fillForm reads as columns 0 to 6: subnet, netmask, gateway,
   * device, using, comment and active. The JTable shows only five of these.
   */
  SnmpTable snmpTable = new SnmpTable();
  SnmpTarget target;

  /**
   * statusListener is assigned before initTable because initTable's failure path reports through
   * it. buildLayout runs afterwards, and its exceptions are only printed.
   */
  public apconfiguratorRoute(SnmpTarget target, interfaceStatus statusListener) {
    //Initialize members
    this.statusListener = statusListener;
    this.target = target;
    initTable(target);
    try {
      buildLayout();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

/*------------------ SNMP access ------------------*/

  final void loadDeviceList(){
    // A temporary table, configured with the same settings as snmpTable, used only to read the
    // device list and released at the end.
    SnmpTable table = new SnmpTable();
    //initialize SnmpTable
    table.setSnmpVersion(target.getSnmpVersion());
    table.setCommunity(target.getCommunity());
    table.setPrincipal(target.getPrincipal());
    table.setAuthPassword(target.getAuthPassword());
    table.setPrivPassword(target.getPrivPassword());
    table.setAuthProtocol(21);
    table.setTargetHost(target.getTargetHost());
    if (table.getSnmpVersion() == 3)
      table.create_v3_tables();
    try {
      table.loadMibs(mibName);
      // Registering this panel means end-of-table events from this table also reach tableChanged
      // and flip firstLoad, the same flag the route table uses.
      table.addSnmpTableListener(this);
      table.setTableOIDWoStart("."+"1.3.6.1.4.1"+this.enterpriseOid+"2.34.1.");
      table.run();
    }catch (Exception ex) {
      // On failure the status shows a failed read, but the code below still runs and fills the
      // combo with whatever rows were retrieved, possibly none.
      statusListener.setStatusMsg(true, false);
    }
    int count = table.getRowCount();
    // The combo is emptied first so repeated loads do not duplicate entries; column 0 of each row
    // becomes one item.
    deviceCombo.removeAllItems();
    for(int i=0; i<count; i++){
      deviceCombo.addItem(table.getValueAt(i, 0));
    }
    table.releaseResources();  
  }

  /**
   * Points snmpTable at the route table and starts it. Rows are copied into the JTable later, when
   * tableChanged sees the end of the table.
   */
  final void refreshRoutes() {
    try {
      snmpTable.setTableOIDWoStart("."+"1.3.6.1.4.1"+this.enterpriseOid+"2.10.1.");
      snmpTable.run();
      statusListener.setStatusMsg(true, true);
    }
    catch (DataException ex) {
      // Only DataException is caught here; any other exception propagates to the caller.
      statusListener.setStatusMsg(true, false);
    }
  }

  /**
   * Writes a new row whose instance index is the current row count. For example, with three rows
   * the eight values go to column OIDs ending 2.10.1.1.2.3 through 2.10.1.1.9.3, pairing
   * columns[i] with info[i] from readForm.
   */
  final void addRoute() {
    String info[] = readForm();
    // readForm returns null when an address fails validation; nothing is sent, no status is shown,
    // and the edit panel stays open.
    if (info == null) return;
    int index = snmpTable.getRowCount();
    String columns[] = new String[8];
    for (int i=0; i<8; i++) {
      columns[i] = "."+"1.3.6.1.4.1"+this.enterpriseOid+"2.10.1.1." + (i+2) + "." + index;
    }
    try {
      // After the write, the table is re-read and the displayed rows are rebuilt. The edit panel
      // closes only if every step succeeds; otherwise a failed write is reported and the form
      // keeps what was typed.
      snmpTable.addRow(false, columns, info);
      snmpTable.refreshTable();
      reloadRouteRows();
      statusListener.setStatusMsg(false, true);
      editPanel.setVisible(false);
    }
    catch (Exception ex) {
      statusListener.setStatusMsg(false, false);
    }
  }

  final void onActionChanged() {
    // Index 0 is the placeholder, 1 is Add, 2 is Edit and 3 is Delete, in the order buildLayout
    // adds them. The button label set here is what onOk later dispatches on.
    switch (actionCombo.getSelectedIndex()) {
      case 0:
        editPanel.setVisible(false);
        break;
      case 1:
        editPanel.setVisible(true);
        okButton.setText("Add");
        editTitleLabel.setText("Add Table Entry");
        clearForm();
        break;
      case 2:
        editPanel.setVisible(true);
        okButton.setText("Edit");
        editTitleLabel.setText("Edit Table Entry");
        // Edit prefills the form from the selected row; with nothing selected, fillForm falls back
        // to clearForm.
        fillForm();
        break;
      case 3:
        // Delete needs no form, so the panel is hidden before the confirmation dialog appears.
        editPanel.setVisible(false);
        deleteRoute();
        break;
      default:
        editPanel.setVisible(false);
        break;
    }
  }

  final void clearForm() {
    subnetField.setText("");
    netmaskField.setText("");
    gatewayField.setText("");
    // Selecting index 0 needs at least one device in the combo, so loadDeviceList must have filled
    // it; the other combos reset to Direct and Enable.
    deviceCombo.setSelectedIndex(0);
    commentField.setText("");
    usingCombo.setSelectedIndex(0);
    activeCombo.setSelectedIndex(0);
  }

  final void deleteRoute() {
    // The selected view row number is used directly as the instance index of the OID. For example,
    // row 2 deletes through the OID ending 2.10.1.1.9.2.
    int index = routeTable.getSelectedRow();
    if (index == -1) {
      JOptionPane.showMessageDialog(this,
                                    "Please select an entry to be deleted!",
                                    "Error", JOptionPane. ERROR_MESSAGE);
      return;
    }
    int answer = JOptionPane.showConfirmDialog(this, "Delete the selected row?",
                                          "Delete?",
                                          JOptionPane.YES_NO_OPTION,
                                          JOptionPane.QUESTION_MESSAGE);
    // Only a Yes answer deletes; No or closing the dialog leaves the table and form unchanged.
    if (answer==JOptionPane.YES_OPTION){
      String oid = "."+"1.3.6.1.4.1"+this.enterpriseOid+"2.10.1.1.9.";
      snmpTable.deleteRow(oid + index);
      snmpTable.refreshTable();
      // After deleting, the selection is cleared and the action combo returns to the placeholder.
      routeTable.clearSelection();
      routeTable.repaint();
      actionCombo.setSelectedIndex(0);
      statusListener.setStatusMsg(false, true);
      editPanel.setVisible(false);
    }
  }

  /**
   * Returns with no status message when no row is selected or readForm rejects the input.
   */
  final void updateRoute() {
    int index = routeTable.getSelectedRow();
    if (index == -1) return;
    String info[] = readForm();
    if (info == null) return;
    // Writes the first seven form values into columns 0 to 6 of the selected row, in the order
    // fillForm reads them. The eighth value from readForm is not written here.
    for (int i=0; i<7; i++) {
    	snmpTable.setValueAt(info[i], index, i);
    }
    reloadRouteRows();
    statusListener.setStatusMsg(false, true);
    editPanel.setVisible(false);
  }

  /**
   * Copies columns 0, 1, 4, 5 and 6 of each snmpTable row into rows, matching the column names
   * Subnet, Netmask, Using, Comment and Active. Gateway and device are not shown.
   */
  final void reloadRouteRows() {
    try {
      int numRows = snmpTable.getRowCount();
      Vector row;
      if (rows.size() > 0) {
        rows.removeAllElements();
      }
      // A null first cell is taken as an empty table: rows stays cleared and the JTable's
      // visibility is not touched.
      if (snmpTable.getValueAt(0, 0) == null) {
        return;
      }
      // The table is hidden while rows is rebuilt and shown again after revalidate.
      routeTable.setVisible(false);
      for (int i = 0; i < numRows; i++) {
        row = new Vector();
        row.addElement(snmpTable.getValueAt(i, 0));
        row.addElement(snmpTable.getValueAt(i, 1));
        row.addElement(snmpTable.getValueAt(i, 4));
        row.addElement(snmpTable.getValueAt(i, 5));
        row.addElement(snmpTable.getValueAt(i, 6));
        rows.addElement(row);
      }
      routeTable.revalidate(); //notify update
      routeTable.setVisible(true);
    }
    catch (Exception ex) {
      // Any exception is only printed; rows may then hold only the rows copied before the failure.
      ex.printStackTrace();
    }
  }

  final void fillForm() {
    int index = routeTable.getSelectedRow();
    if (index == -1) {
      clearForm();
      return;
    }
    // Every cell of the selected row must be non-null, since each one is converted with toString.
    subnetField.setText(snmpTable.getValueAt(index, 0).toString());
    netmaskField.setText(snmpTable.getValueAt(index, 1).toString());
    gatewayField.setText(snmpTable.getValueAt(index, 2).toString());
    deviceCombo.setSelectedItem(snmpTable.getValueAt(index, 3).toString());
    // A using value ending in (1) selects Direct, at index 0, and anything else selects Indirect.
    usingCombo.setSelectedIndex(snmpTable.getValueAt(index, 4).
                                toString().endsWith("(1)") ? 0 : 1);
    commentField.setText(snmpTable.getValueAt(index, 5).toString());
    // Enable is chosen only when the active value starts with lowercase enable; any other text
    // selects Disable.
    activeCombo.setSelectedIndex(snmpTable.getValueAt(index, 6).
                                 toString().startsWith("enable") ? 0 : 1);

  }

  final String[] readForm() {
    String[] ret = new String[8];
    checkType checker = new checkType();
    ret[0] = subnetField.getText();
    if (ret[0].equals("")) {
      ret[0] = "0.0.0.0";
    }
    // An address that fails checkIPAddressType makes the whole result null, and no message is
    // shown.
    if (!checker.checkIPAddressType(ret[0])) {
      return null;
    }
    ret[1] = netmaskField.getText();
    if (ret[1].equals("")) {
      ret[1] = "0.0.0.0";
    }
    if (!checker.checkIPAddressType(ret[1])) {
      return null;
    }
    ret[2] = gatewayField.getText();
    if (ret[2].equals("")) {
      ret[2] = "0.0.0.0";
    }
    if (!checker.checkIPAddressType(ret[2])) {
      return null;
    }
    // getSelectedItem is null when the device combo is empty, so a device list must be loaded
    // before the form is read.
    ret[3] = deviceCombo.getSelectedItem().toString();
    ret[4] = (usingCombo.getSelectedIndex() + 1) + "";
    // The comment is passed through as typed, and an empty comment is allowed.
    ret[5] = commentField.getText();
    ret[6] = (activeCombo.getSelectedIndex() + 1) + "";
    ret[7] = "1";
    return ret;
  }

/*----------- component event distributor -----------*/

  final void onOk() {
    // Dispatches on the label set by onActionChanged; the initial OK label matches neither branch.
    // The action combo is reset to the placeholder in every case.
    String buttonText = okButton.getText();
    if (buttonText.equals("Add")) {
      addRoute();
    }
    else if (buttonText.equals("Edit")) {
      updateRoute();
    }
    actionCombo.setSelectedIndex(0);
  }

  final void cancelEdit() {
    // Returns the combo to the placeholder and hides the form without sending anything.
    actionCombo.setSelectedIndex(0);
    editPanel.setVisible(false);
  }

/*------------------ build layout ------------------*/

  final void buildLayout() throws Exception{
	refreshButton.addActionListener(new RouteRefreshListener(this));  
    expandButton.addActionListener(new RouteRunActionListener(this));
    // The order of these names must match the order in which reloadRouteRows adds values to each
    // row.
    columnNames.add("Subnet");
    columnNames.add("Netmask");
    columnNames.add("Using");
    columnNames.add("Comment");
    columnNames.add("Active");
    expandButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    refreshButton.setMargin(new Insets(2,0,2,0));
    expandButton.setMargin(new Insets(0, 0, 0, 0));
    expandButton.setText(">>");
    // rows is still empty here; reloadRouteRows fills it later.
    tableModel.setDataVector(rows, columnNames);
    routeTable = new JTable(tableModel);
    routeTable.addMouseListener(new RouteTableMouseListener(this));
    titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
    titleLabel.setText("Route");

    this.setLayout(mainLayout);
    // Item order matters: readForm sends index + 1, so Direct becomes 1 and Indirect becomes 2,
    // and fillForm maps values ending in (1) back to index 0.
    this.usingCombo.addItem("Direct (Device)");
    this.usingCombo.addItem("Indirect (Gateway)");
    centerPanel.setLayout(routeLayout);
    tablePanel.setLayout(tableGridLayout);
    tablePanel.setBorder(new TitledBorder(new EtchedBorder(), "Route Table",
                                          TitledBorder.LEFT, TitledBorder.TOP,
                                          new java.awt.Font("Dialog", Font.BOLD, 15)));
    commentLabel.setText("Comment");
    commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    editPanel.setBorder(BorderFactory.createEtchedBorder());

    editPanel.setLayout(formLayout);
    netmaskLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    netmaskLabel.setText("Netmask");
    netmaskField.setBorder(BorderFactory.createLoweredBevelBorder());
    netmaskField.setText("");
    okButton.setText("OK");
    okButton.addActionListener(new RouteOkListener(this));
    subnetLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    subnetLabel.setText("Subnet");
    commentField.setBorder(BorderFactory.createLoweredBevelBorder());
    commentField.setText("");
    editTitleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
    editTitleLabel.setText("Add Table Entry");
    editHeaderPanel.setLayout(headerLayout);
    activeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    subnetField.setBorder(BorderFactory.createLoweredBevelBorder());
    subnetField.setText("");
    formPanel.setLayout(formGridLayout);
    closeButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    closeButton.setMargin(new Insets(2, 5, 2, 5));
    closeButton.setText("X");
    closeButton.addActionListener(new RouteCloseListener(this));
    statusLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    statusLabel.setText("Status");
    tableScroll.setPreferredSize(new Dimension(452, 100));
    actionPanel.setLayout(actionGridLayout);
    actionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    actionLabel.setText("Action");
    actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    gatewayLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    gatewayLabel.setText("Gateway");
    deviceLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    deviceLabel.setText("Device");
    directLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    directLabel.setText("Direct");
    gatewayField.setBorder(BorderFactory.createLoweredBevelBorder());
    deviceCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    usingCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    this.addComponentListener(new RouteShownListener(this));
    this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                                GridBagConstraints.CENTER,
                                                GridBagConstraints.BOTH,
                                                new Insets(0, 15, 0, 10), 360,
                                                15));
    this.add(centerPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                                                 GridBagConstraints.CENTER,
                                                 GridBagConstraints.BOTH,
                                                 new Insets(0, 15, 0, 10), 134,
                                                 10));
    centerPanel.add(tablePanel, BorderLayout.CENTER);
    tablePanel.add(tableScroll,
                   new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                          GridBagConstraints.CENTER,
                                          GridBagConstraints.BOTH,
                                          new Insets(0, 0, 0, 0), -89, 0));
    tablePanel.add(editPanel,
                   new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                                          GridBagConstraints.CENTER,
                                          GridBagConstraints.BOTH,
                                          new Insets(5, 10, 0, 10), 68, 0));
    formPanel.add(subnetLabel,
                  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 3, 0, 0), 10, 2));
    formPanel.add(subnetField,
                  new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 1), 177, 2));
    formPanel.add(netmaskLabel,
                  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 3, 0, 0), 10, 2));
    formPanel.add(netmaskField,
                  new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 1), 177, 2));
    formPanel.add(gatewayLabel,
                  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 3, 0, 0), 10, 2));
    formPanel.add(gatewayField,
                  new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 1), 177, 2));
    formPanel.add(deviceLabel,
                  new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 3, 0, 0), 10, 2));
    formPanel.add(deviceCombo,
                  new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 1), 177, 2));
    formPanel.add(directLabel,
                  new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 3, 0, 0), 10, 2));
    formPanel.add(usingCombo,
                  new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 1), 177, 2));
    actionPanel.add(expandButton,
                    new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0,
                                           GridBagConstraints.EAST,
                                           GridBagConstraints.VERTICAL,
                                           new Insets(0, 0, 0, 0), 10, 3));
        
    tablePanel.add(refreshButton,
    		new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST,
			GridBagConstraints.NONE,
			new Insets(0, 0, 0, 2), 2, 0));
    formPanel.add(commentLabel,
                  new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 3, 0, 0), 10, 2));
    formPanel.add(commentField,
                  new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 1), 177, 2));
    formPanel.add(statusLabel,
                  new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 3, 3, 0), 10, 2));
    formPanel.add(activeCombo,
                  new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.CENTER,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 3, 1), 157, 2));
    editPanel.add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(okButton, null);
    editPanel.add(editHeaderPanel, BorderLayout.NORTH);
    editPanel.add(formPanel, BorderLayout.CENTER);
    editHeaderPanel.add(editTitleLabel, BorderLayout.CENTER);
    editHeaderPanel.add(closeButton, BorderLayout.EAST);
    // The order of these four items is the index order onActionChanged switches on.
    actionCombo.addItem("Please select an action..");
    actionCombo.addItem("Add");
    actionCombo.addItem("Edit");
    actionCombo.addItem("Delete");
    tablePanel.add(actionPanel,
                   new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                                          GridBagConstraints.CENTER,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 308, 3));
    actionPanel.add(actionLabel,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 0, 0), 10, 3));
    actionPanel.add(actionCombo,
                    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.CENTER,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 0, 0, 0), 308, 1));
    tableScroll.getViewport().add(routeTable, null);
    // Enable must stay first because readForm sends index + 1, so Enable becomes 1 and Disable
    // becomes 2.
    activeCombo.addItem("Enable");
    activeCombo.addItem("Disable");
    // The edit panel starts hidden and appears only through the Add or Edit branches of
    // onActionChanged.
    editPanel.setVisible(false);
  }
  
  /**
   * Refreshes only the routes; refreshAll also reloads the device list.
   */
  final void refresh() {
    refreshRoutes();
  }

  /**
   * Re-reads the selected row into the form only in Edit mode, so an Add form that is being filled
   * in is left alone.
   */
  final void refreshForm() {
    if (okButton.getText().equals("Edit")) {
      fillForm();
    }
  }

/*------------------------ table setup ------------------------*/

  final void initTable(SnmpTarget target) {
    //initialize SnmpTable
    snmpTable.setSnmpVersion(target.getSnmpVersion());
    // This listener is registered once, for the panel's lifetime. A MIB load failure is shown on
    // the status line, and the table keeps its other settings.
    snmpTable.setCommunity(target.getCommunity());
    snmpTable.setPrincipal(target.getPrincipal());
    snmpTable.setAuthPassword(target.getAuthPassword());
    snmpTable.setPrivPassword(target.getPrivPassword());
    snmpTable.setAuthProtocol(21);
    snmpTable.setTargetHost(target.getTargetHost());
    if (snmpTable.getSnmpVersion() == 3)
      snmpTable.create_v3_tables();
    try {
      // The listener is added before the MIBs are loaded, so it stays registered even when
      // loadMibs throws.
      snmpTable.addSnmpTableListener(this);
      snmpTable.loadMibs(mibName);
    }
    catch (Exception ex) {
      statusListener.setStatusMsg(true, false);
    }
  }

  /**
 * @category SnmpTableListener
 */
public void tableChanged(SnmpTableEvent event) {
    // With firstLoad true, the first end-of-table event rebuilds rows and clears the flag. The
    // second event only sets it back to true, and the third rebuilds again. Events that are not
    // end of table are ignored.
    if (event.isEndOfTable()) {
      // rows are reloaded on every other end of table
      if (firstLoad) {
        reloadRouteRows();
        firstLoad = false;
      }
      else {
        firstLoad = true;
      }
    }
  }
  
  /**
   * Routes are refreshed before the device list is loaded. Both tables report to this panel, so
   * both affect firstLoad.
   */
  final void refreshAll(){	  
	  refreshRoutes();
	  loadDeviceList();
  }
}

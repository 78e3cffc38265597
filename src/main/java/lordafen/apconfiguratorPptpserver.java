/*
 * Reads and writes a device's PPTP server settings over SNMP and manages its user table in a Swing
 * panel. The four scalar settings (enable flag, server IP, client IP start and stop) are read by
 * loadSettings and written by saveSettings through the shared snmpTarget, whose object ID is set
 * before each get or set. The user table is fetched into snmpTable by loadTable, and tableChanged
 * copies it into the rows vector shown by the JTable, leaving out the password column. The action
 * combo opens the edit panel for Add or Edit, or starts a delete. OK then dispatches on the OK
 * button's label to addRow or updateRow, which both take their values from readEntryFields.
 * Results go to status.setStatusMsg, whose first argument is true on read paths and false on write
 * paths, and whose second argument is the outcome.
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

public class apconfiguratorPptpserver extends JPanel implements SnmpTableListener
{
  /**
   * Receives every success or failure report from this panel, including a failed MIB load in
   * configureSnmp.
   */
  final interfaceStatus status;

  /**
   * Spliced with no separators between the prefix ".1.3.6.1.4.1" and a "2.21..." suffix in every
   * OID built here, so it must supply the dots on both of its ends for the OIDs to be well formed.
   */
  final String oidHeader = apconfiguratorConstant.HEADER;

  /**
   * Used for the scalar settings; every get or set acts on the object ID set last, so each
   * setObjectID must come right before its call.
   */
  SnmpTarget snmpTarget;
  /**
   * Holds the full device table, including the password in column 1, while the JTable shows a
   * filtered copy; JTable row positions are used as row positions here too.
   */
  SnmpTable snmpTable;
  SnmpTableModel tableModel;
  final String mibName = apconfiguratorConstant.MIB;
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  JButton refreshButton;

  JButton expandButton = new JButton();

  /**
   * Row vectors handed to tableModel; refreshRowList empties and refills this same vector rather
   * than replacing it.
   */
  Vector rows = new Vector();
  Vector columnNames;

  /**
   * Flipped on each end-of-table event, and only events that arrive while it is true rebuild the
   * rows; starting from true, the 1st, 3rd, 5th... events refresh and the 2nd, 4th... only flip it
   * back.
   */
  boolean tableLoaded=true;
  //GUI variables
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JLabel titleLabel = new JLabel();
  JLabel passwordLabel = new JLabel();
  JLabel usernameLabel = new JLabel();
  JLabel serverIpLabel=new JLabel();
  JLabel commentLabel = new JLabel();
  JLabel activeLabel = new JLabel();
  JLabel ipAddressLabel = new JLabel();
  JLabel actionLabel = new JLabel();
  JLabel clientIpStartLabel = new JLabel();;
  JLabel clientIpStopLabel = new JLabel();;
  JButton cancelButton = new JButton();
  JButton cancelEntryButton = new JButton();
  JButton okButton = new JButton();
  JButton saveButton = new JButton();
  JComboBox actionCombo = new JComboBox();
  JPanel buttonPanel = new JPanel();
  JPanel contentPanel = new JPanel();
  JPanel tablePanel = new JPanel();
  JPanel settingsPanel = new JPanel();
  JPanel entryFieldsPanel;
  JPanel okPanel = new JPanel();
  JPanel editPanel = new JPanel();
  JPanel actionPanel = new JPanel();
  JScrollPane tableScroll = new JScrollPane();
  JTable table;
  JPanel titleBarPanel = new JPanel();
  JLabel editTitleLabel = new JLabel();
  JCheckBox enableCheckBox = new JCheckBox();
  JTextField usernameField = new JTextField();
  JTextField serverIpField=new JTextField();
  JPasswordField passwordField = new JPasswordField();
  JPasswordField confirmPasswordField = new JPasswordField();
  JTextField clientIpStartField=new JTextField();
  JTextField clientIpStopField = new JTextField();
  JTextField commentField = new JTextField();
  JTextField ipAddressField = new JTextField();
  JComboBox activeCombo = new JComboBox();
  GridBagLayout gridBagLayout7 = new GridBagLayout();
  JLabel confirmLabel = new JLabel();

  public apconfiguratorPptpserver(SnmpTarget snmpTarget, interfaceStatus status){
    this.status = status;
    this.snmpTarget = snmpTarget;
    // Runs before initComponents so that snmpTable exists and has its listener before any GUI
    // wiring; an exception from initComponents is only printed, which can leave the panel partly
    // built.
    configureSnmp(snmpTarget);

    try {
      initComponents();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * Copies version, community, v3 principal, passwords and host from the target, so both beans
   * talk to the same agent with the same credentials; the auth protocol is the fixed value 21
   * rather than copied from the target.
   */
  final void configureSnmp(SnmpTarget snmpTarget) {
    snmpTable = new SnmpTable();

    snmpTable.setSnmpVersion(snmpTarget.getSnmpVersion());
    snmpTable.setCommunity(snmpTarget.getCommunity());
    snmpTable.setPrincipal(snmpTarget.getPrincipal());
    snmpTable.setAuthPassword(snmpTarget.getAuthPassword());
    snmpTable.setPrivPassword(snmpTarget.getPrivPassword());
    snmpTable.setAuthProtocol(21);
    snmpTable.setTargetHost(snmpTarget.getTargetHost());

    // SNMP v3
    if (snmpTable.getSnmpVersion() == 3)
      snmpTable.create_v3_tables();

    try {
      // The listener is added before loadMibs, so a MIB that fails to load is reported and
      // tableChanged is still called.
      snmpTable.addSnmpTableListener(this);
      snmpTable.loadMibs(mibName);
    }
    catch (Exception e) {
      // A failure adding the listener or loading the MIB is reported as a failed read, and
      // construction goes on.
      status.setStatusMsg(true, false);
    }
  }

  /**
   * Only end-of-table events matter; per-row events are ignored, and the display is rebuilt in one
   * pass from snmpTable.
   */
  public void tableChanged(SnmpTableEvent snmpTableEvent) {
    if(snmpTableEvent.isEndOfTable()) { // if end of table is encountered.

      if( tableLoaded ){

        refreshRowList();
        tableLoaded=false;

      }
      else{
        tableLoaded=true;
      }
    }
  }

  //GUI----------------------------------------------------------------------------
  final void initComponents() throws Exception {

    // -Password-
    passwordLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    passwordLabel.setText("Password");

    commentField.setBorder(BorderFactory.createLoweredBevelBorder());

    //Network Setting
    this.serverIpLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    this.serverIpLabel.setText("Server IP");

    this.serverIpField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    this.serverIpField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.serverIpField.setText("");

    this.clientIpStartField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    this.clientIpStartField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.clientIpStartField.setText("");

    this.clientIpStopField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    this.clientIpStopField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.clientIpStopField.setText("");

    this.clientIpStartLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    this.clientIpStartLabel.setText("Client IP Start");

    this.clientIpStopLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    this.clientIpStopLabel.setText("Client IP Stop");

    // ImageIcon reads this path relative to the working directory; if the file is absent the
    // button shows no image and no exception is thrown.
    this.refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));

    this.expandButton.addActionListener(new PptpserverRunActionListener(this));

    refreshButton.addActionListener(new PptpserverRefreshListener(this));

    addComponentListener(new PptpserverShownAdapter(this));

    ipAddressField.setBorder(BorderFactory.createLoweredBevelBorder());
    ipAddressField.setText("");
    ipAddressLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    ipAddressLabel.setText("IP Address");

    cancelEntryButton.addActionListener(new PptpserverCloseListener(this));
    saveButton.addActionListener(new PptpserverSaveListener(this));
    cancelButton.addActionListener(new PptpserverCancelListener(this));
    okButton.addActionListener(new PptpserverOkListener(this));

    confirmPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
    confirmLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    confirmLabel.setText("Confirm");

    // Four display columns, matching the four values per row that refreshRowList copies (snmpTable
    // columns 0, 2, 3 and 4).
    columnNames = new Vector();
    columnNames.add("Username");
    columnNames.add("IP Address");
    columnNames.add("Comment");
    columnNames.add("Active");

    this.expandButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    this.refreshButton.setMargin(new Insets(2,0, 2,0));
    this.expandButton.setMargin(new Insets(0, 0, 0, 0));
    this.expandButton.setText(">>");

    tableModel = new SnmpTableModel();
    tableModel.setDataVector(rows,columnNames);
    table = new JTable(tableModel);
    table.addMouseListener(new PptpserverMouseListener(this));
    titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
    titleLabel.setText("PPTP Server");
    this.setLayout(gridBagLayout1);
    saveButton.setText("Save changes");
    cancelButton.setText("Cancel");
    contentPanel.setLayout(borderLayout1);
    settingsPanel.setLayout(gridBagLayout2);
    enableCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    enableCheckBox.setText("Enable PPTP Server Service");
    tablePanel.setLayout(gridBagLayout4);
    tablePanel.setBorder(new TitledBorder(new EtchedBorder(), "PPTP Server Table", TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Dialog", Font.BOLD, 15)));

    commentLabel.setText("Comment");
    commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    editPanel.setBorder(BorderFactory.createEtchedBorder());
    editPanel.setLayout(borderLayout2);
    okButton.setText("OK");
    usernameLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    usernameLabel.setText("Username");
    passwordField.setBorder(BorderFactory.createLoweredBevelBorder());
    passwordField.setText("");
    this.editTitleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
    this.editTitleLabel.setText("Add Table Entry");
    this.titleBarPanel.setLayout(borderLayout3);
    this.activeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    this.usernameField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.usernameField.setText("");

    this.entryFieldsPanel=new JPanel();
    this.entryFieldsPanel.setLayout(gridBagLayout7);
    this.cancelEntryButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    this.cancelEntryButton.setMargin(new Insets(2, 5, 2, 5));
    this.cancelEntryButton.setText("X");
    this.activeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    this.activeLabel.setText("Active");
    tableScroll.setPreferredSize(new Dimension(452, 100));
    this.actionPanel.setLayout(gridBagLayout3);
    this.actionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    this.actionLabel.setText("Action");
    this.actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    // Index 0 is Enable and 1 is Disable; readEntryFields stores index + 1, so Enable is sent as
    // "1" and Disable as "2".
    this.activeCombo.addItem("Enable");
    this.activeCombo.addItem("Disable");
    this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 360, 15));
    buttonPanel.add(saveButton, null);
    buttonPanel.add(cancelButton, null);
    this.add(contentPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 134, 10));
    contentPanel.add(tablePanel, BorderLayout.CENTER);
    tablePanel.add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0,
            1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -89, 0));
    tablePanel.add(editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0,
            0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 68, 0));
    entryFieldsPanel.add(usernameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFieldsPanel.add(usernameField, new GridBagConstraints(1, 0, 3, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    entryFieldsPanel.add(passwordLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFieldsPanel.add(passwordField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    entryFieldsPanel.add(confirmLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFieldsPanel.add(confirmPasswordField, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    actionPanel.add(expandButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
    tablePanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
    entryFieldsPanel.add(commentLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
    entryFieldsPanel.add(commentField, new GridBagConstraints(1, 3, 3, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
    entryFieldsPanel.add(activeLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
    entryFieldsPanel.add(activeCombo, new GridBagConstraints(1, 4, 3, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 2));
    entryFieldsPanel.add(ipAddressField, new GridBagConstraints(1, 2, 3, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    entryFieldsPanel.add(ipAddressLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
    editPanel.add(okPanel, BorderLayout.SOUTH);
    okPanel.add(okButton, null);
    editPanel.add(titleBarPanel, BorderLayout.NORTH);
    editPanel.add(entryFieldsPanel, BorderLayout.CENTER);
    titleBarPanel.add(editTitleLabel, BorderLayout.CENTER);
    titleBarPanel.add(cancelEntryButton, BorderLayout.EAST);
    // Item positions 0 to 3 are the cases that onActionChanged switches on, so reordering these
    // items changes which action runs.
    actionCombo.addItem("Please select an action..");
    actionCombo.addItem("Add");
    actionCombo.addItem("Edit");
    actionCombo.addItem("Delete");
    tablePanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 3));
    actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
    actionPanel.add(actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 1));
    tableScroll.getViewport().add(table, null);
    contentPanel.add(settingsPanel, BorderLayout.NORTH);
    settingsPanel.add(enableCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0
            , 0.0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
                    0, 0, 0, 0), 55, 0));
    settingsPanel.add(serverIpLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(
                    0, 0, 0, 0), 0, 0));
    settingsPanel.add(serverIpField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                    0, 0, 0, 0), 0, 0));
    settingsPanel.add(clientIpStartLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(
                    0, 0, 0, 0), 0, 0));
    settingsPanel.add(clientIpStartField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                    0, 0, 0, 0), 0, 0));
    settingsPanel.add(clientIpStopLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                    0, 0, 0, 0), 10, 0));
    settingsPanel.add(clientIpStopField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                    0, 0, 0, 0), 0, 0));
    settingsPanel.add(buttonPanel, new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(
                    0, 0, 0, 0), 176, 1));
    // The entry form stays hidden until Add or Edit is picked in the action combo.
    this.editPanel.setVisible(false);
  }

  //------------

  final void tableRowSelected(){
    // Reloads the form only in Edit mode (OK labelled "Edit"), so picking a row while adding does
    // not overwrite typed input.
    if(this.okButton.getText().equals("Edit"))
      this.loadSelectedEntry();
  }

  final void loadSelectedEntry(){

    // -1 means no selection; the form is then emptied instead of reading a row.
    int row = this.table.getSelectedRow();

    if(row==-1){

      this.clearEntryFields();
      return;
    }

    // View columns 0 to 2 are username, IP address and comment, as laid out by refreshRowList.
    this.usernameField.setText(this.table.getValueAt(row,0).toString());
    this.ipAddressField.setText(this.table.getValueAt(row,1).toString());
    this.commentField.setText(this.table.getValueAt(row,2).toString());
    // Column 3 is "Active". Text starting with lowercase "enable" selects combo index 0 (Enable),
    // and anything else selects index 1. The password fields get the stored password (snmpTable
    // column 1), so an edit keeps it unless it is retyped.
    int selected = (this.table.getValueAt(row,3).toString().startsWith("enable"))?0:1;
    this.activeCombo.setSelectedIndex(selected);
    this.passwordField.setText((String)this.snmpTable.getValueAt(row,1));
    this.confirmPasswordField.setText((String)this.snmpTable.getValueAt(row,1));
  }

  /**
   * Also puts the Active combo back on Enable, so a new entry defaults to enabled.
   */
  final void clearEntryFields(){
    this.usernameField.setText("");
    this.ipAddressField.setText("");
    this.passwordField.setText("");
    this.commentField.setText("");
    this.confirmPasswordField.setText("");
    this.activeCombo.setSelectedIndex(0);

  }

  final void saveSettings(){

    //Get all parameters
    String[] settings =  new String[4];
    checkType ct=new checkType();
    // The checkbox is encoded as "1" when checked and "2" when unchecked; loadSettings checks the
    // box only for "1".
    settings[0] = (this.enableCheckBox.isSelected())?"1":"2";

    //Network Setting

    settings[1]=this.serverIpField.getText();

    // Each address is validated before any SNMP set, so an invalid one returns with nothing
    // written and no status update from this method.
    if(!ct.checkIPAddressType(settings[1])){ //if not correct ip format,return
        return;
    }

    settings[2]=this.clientIpStartField.getText();

    if(!ct.checkIPAddressType(settings[2])){ //if not correct ip format,return
        return;
    }

    settings[3]=this.clientIpStopField.getText();

     if(!ct.checkIPAddressType(settings[3])){ //if not correct ip format,return
        return;
    }


    try{
      // set the OID of status
      this.snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+"2.21.1"+".0");
      // Only this first set's reply is tested; a null reply is reported as a failed write and
      // stops before the three address sets.
      String result = this.snmpTarget.snmpSet(settings[0]);

      if(result==null){
        this.status.setStatusMsg(false,false);
        return;
      }

      // set the OID of server IP
      this.snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+"2.21.3"+".0");
      this.snmpTarget.snmpSet(settings[1]);


      // set the OID of client IP start
      this.snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+"2.21.4"+".0");
      this.snmpTarget.snmpSet(settings[2]);

      // set the OID of client IP stop
      this.snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+"2.21.5"+".0");
      this.snmpTarget.snmpSet(settings[3]);


      // Success is reported once all four sets have been issued.
      this.status.setStatusMsg(false,true);
    }
    catch(DataException de){
      this.status.setStatusMsg(false,false);
    }

  }

  final void loadSettings(){

    // set the OID of status
    this.snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+"2.21.1"+".0");
    // A null reply means the status object could not be read; failure is reported and the fields
    // keep their old contents.
    String result=this.snmpTarget.snmpGet();

    if(result==null){
        this.status.setStatusMsg(true,false);
        return;
    }

    //Network Setting
    String[] values= new String[3];
    // set the OID of server IP, the client IP range follows
    this.snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+"2.21.3"+".0");
    values[0]=this.snmpTarget.snmpGet();

    // The two values taken for client start and stop come from snmpGetNext after the server IP
    // OID; saveSettings writes those settings to the .4 and .5 objects.
    values[1]=this.snmpTarget.snmpGetNext();

    values[2]=this.snmpTarget.snmpGetNext();

    // The enable flag is taken from the next-to-last character of the reply text, so the reply
    // needs at least two characters; this local String shadows the status field, hence this.status
    // below.
    String status = String.valueOf(result.charAt(result.length() - 2));
    this.enableCheckBox.setSelected(status.equals("1"));

    this.serverIpField.setText(values[0]);
    this.clientIpStartField.setText(values[1]);
    this.clientIpStopField.setText(values[2]);

    this.status.setStatusMsg(true,true);
  }

  final void resetActionSelection(){
    // Returns the combo to its placeholder and hides the form, the same state as onActionChanged's
    // default case.
    this.actionCombo.setSelectedIndex(0);
    this.editPanel.setVisible(false);
  }

  final void confirmEntry(){
    // The label was set by onActionChanged, so it decides whether the form's values add a new row
    // or overwrite the selected one.
    String s=this.okButton.getText();
    if(s.equals("Add")){
      this.addRow();
    }
    else if(s.equals("Edit")){
      this.updateRow();
    }
    // The combo is reset even when addRow or updateRow returned early on invalid input.
    this.actionCombo.setSelectedIndex(0);
  }

  final void loadTable(){

    try{
        // The table OID ends at column group 2.21.2; its rows reach the JTable only through
        // tableChanged, not from here.
        this.snmpTable.setTableOIDWoStart(".1.3.6.1.4.1"+oidHeader+"2.21.2.");
        this.snmpTable.run();
        // Success is reported once run returns without a DataException.
        status.setStatusMsg(true,true);
    }
    catch(DataException de){
        status.setStatusMsg(true,false);
    }
  }

  final void addRow() {
    String[] values = readEntryFields();
    if(values == null) return;

    // The new row's index is the current row count, e.g. with 3 rows the new instances end in
    // ".3".
    int index = snmpTable.getRowCount();

    String[] instances = new String[6];
    for(int i=0; i<6; i++)
      instances[i] = ".1.3.6.1.4.1"+oidHeader+"2.21.2.1."+(i+2)+"."+index;

    try {
      this.snmpTable.addRow(false, instances, values);
      // The bean is refreshed first so that refreshRowList copies a table that already holds the
      // new row.
      snmpTable.refreshTable();

      refreshRowList();

      status.setStatusMsg(false, true);

      editPanel.setVisible(false);
    }
    catch (Exception ep) {
      status.setStatusMsg(false, false);
      return;
    }
  }

  final void updateRow() {

    int selectedRow = table.getSelectedRow();
    // With no row selected nothing is read, written or reported.
    if (selectedRow == -1) return;

    String[] values = readEntryFields();
    if(values == null) return;

    // Writes values 0 to 4 into snmpTable columns 0 to 4 of the selected row; the sixth value, the
    // constant "1", is not written on edit.
    for(int i=0; i<values.length - 1; i++)
      this.snmpTable.setValueAt(values[i], selectedRow, i);

    refreshRowList();

    status.setStatusMsg(false, true);

    editPanel.setVisible(false);
  }

  final void deleteRow(){

    int selectedRow = table.getSelectedRow();

    if(selectedRow == -1) {
      JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    int answer = JOptionPane.showConfirmDialog(this, "Delete the selected row?", "Delete?",
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

    if(answer == JOptionPane.YES_OPTION) {
      // Deletes through column 7 with the row position as index, e.g. selected row 2 gives
      // "...2.21.2.1.7.2", the same numbering addRow uses when it indexes a new row by the row
      // count.
      String instance = ".1.3.6.1.4.1"+oidHeader+"2.21.2.1.7.";
      String index = selectedRow+"";
      this.snmpTable.deleteRow(instance + index);
      snmpTable.refreshTable();
      table.clearSelection();
      table.repaint();
      // Resets the combo after the delete, so the placeholder is selected again and the form stays
      // hidden.
      this.actionCombo.setSelectedIndex(0);

      status.setStatusMsg(false, true);
      editPanel.setVisible(false);
    }
  }

  final String[] readEntryFields(){

    // Six strings in snmpTable column order (username, password, IP, comment, active, constant),
    // or null on a password mismatch or an invalid IP.
    String[] fields = new String[6];
    //username0
    fields[0]=this.usernameField.getText();

    //password1
    fields[1]="";
    String confirmString="";
    // Both password fields are rebuilt into Strings character by character; two empty fields give
    // "" and "", which match and pass.
    char[] password=this.passwordField.getPassword();
    for(int i=0;i<password.length;i=i+1){
      fields[1]=fields[1]+password[i];
    }
    char[] confirmPassword=this.confirmPasswordField.getPassword();
    for(int i=0;i<confirmPassword.length;i=i+1){
      confirmString=confirmString+confirmPassword[i];
    }
    // On a mismatch the user is told, a failed write is reported, and the caller gets null and
    // changes nothing.
    if(!confirmString.equals(fields[1])){
      JOptionPane.showMessageDialog(this,"Please reconfirm your password!", "Error", JOptionPane.ERROR_MESSAGE);
      this.status.setStatusMsg(false,false);
      return null;
    }

    //IP2
    checkType ct=new checkType();
    fields[2]=this.ipAddressField.getText();
    // An invalid address returns null with no dialog or status report from this method.
    if(!ct.checkIPAddressType(fields[2])){ //if not correct ip format,return
        return null;
    }

    //Comment3
    fields[3]=this.commentField.getText();

    //Active4
    fields[4]=(this.activeCombo.getSelectedIndex()+1)+"";

    // Always "1" here; addRow sends it to column 7, and updateRow skips it.
    fields[5] = "1";

    return fields;
  }

  final void refreshRowList(){

    try{
      int row=this.snmpTable.getRowCount();
      // Remove all elements from the previous row list
      if(this.rows.size()>0) this.rows.removeAllElements();
      // A null first cell is taken as an empty table, and the method returns with rows left empty.
      if(this.snmpTable.getValueAt(0,0)==null) return;

      // The table is hidden while rows change and then revalidated and shown, so it is laid out
      // again from the new content.
      this.table.setVisible(false);
      for(int i=0;i<row;i=i+1){
        Vector vRow = new Vector();
        // column 1 (password) is not shown
        for(int j=0;j<5;j=j+1)
          if(j!=1)
          vRow.addElement(this.snmpTable.getValueAt(i,j));
        this.rows.addElement(vRow);
      }
      this.table.revalidate();
      this.table.setVisible(true);
    }
    catch(Exception e){
      // Any exception during the copy is only printed, and rows keep whatever had been added
      // before it.
      e.printStackTrace();
    }
  }

  final void refresh(){
    // Reloads only the user table; reload also reads the scalar settings.
    this.loadTable();
  }

  final void onActionChanged(){

    int index = this.actionCombo.getSelectedIndex();

    // Case 1 (Add) opens an empty form, case 2 (Edit) fills it from the selected row or empties it
    // with no selection, case 3 (Delete) hides the form and asks for confirmation, and the
    // placeholder hides the form.
    switch(index){

        case 1:
          this.editPanel.setVisible(true);
          this.okButton.setText("Add");
          this.editTitleLabel.setText("Add Table Entry");
          this.clearEntryFields();
          return;

        case 2:
          this.editPanel.setVisible(true);
          this.okButton.setText("Edit");
          this.editTitleLabel.setText("Edit Table Entry");
          this.loadSelectedEntry();
          return;

        case 3:
          this.editPanel.setVisible(false);
          this.deleteRow();
          return;

        default:
          this.editPanel.setVisible(false);
          return;
    }
  }

  final void reload(){
    // Scalar settings are read before the table; a failed settings read returns early there but
    // does not stop the table load.
    this.loadSettings();
    this.loadTable();
  }
}

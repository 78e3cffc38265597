/*
 * Shows a Swing form for an interface row's IP address, netmask, comment and active flag, and
 * moves those values to and from an agent over SNMP. loadConfig first has findInterfaceRow scan
 * the table for the "ath0" row and keep its index in selectedRow, then reads each value with
 * single GETs on snmpTarget. writeConfig writes the form back through snmpTable at that same row.
 * Only a lookup sets selectedRow and configures the table through initTable, so a save before any
 * successful load reports failure. Each outcome goes to the interfaceStatus listener: the first
 * flag is true for loads and false for saves, and the second marks success.
 */
package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import totalmeshnms.checkType;

public class apconfiguratorMesh extends JPanel
{
  /**
   * Inserted between the enterprise prefix and the table suffix whenever this class builds an OID.
   */
  final String vendorId = apconfiguratorConstant.HEADER;
  final String mibName = apconfiguratorConstant.MIB;
  GridBagLayout mainLayout;
  GridBagLayout formLayout;
  GridBagLayout bottomLayout;
  /**
   * Receives every load and save outcome and is set once, in the constructor.
   */
  final interfaceStatus statusListener;

  /**
   * Holds the matched row index from the last lookup, or -1 when there is none. loadConfig uses it
   * as the OID instance and writeConfig uses it as the table row.
   */
  private int selectedRow = -1;

  JTextField ipAddressField;
  JTextField netmaskField;
  JComboBox activeCombo;
  JButton cancelButton;
  JButton saveButton;
  JLabel titleLabel = new JLabel();
  JLabel ipLabel;
  JLabel activeLabel;
  JLabel commentLabel;
  JLabel netmaskLabel;
  JPanel bottomPanel = new JPanel();
  JPanel formPanel = new JPanel();
  JPanel buttonPanel;
  JTextField commentField;
  /**
   * initTable configures this table on each lookup. writeConfig reuses that setup and never calls
   * initTable itself.
   */
  SnmpTable snmpTable;
  SnmpTarget snmpTarget;

  //Construct the panel
  public apconfiguratorMesh(SnmpTarget aSnmpTarget ,interfaceStatus aListener)
  {
    // All components are created here before buildUi configures and places them. titleLabel and
    // the two panels already exist, because field initializers run before this body.
    cancelButton = new JButton();
    saveButton = new JButton();
    ipLabel = new JLabel();
    activeLabel = new JLabel();
    commentLabel = new JLabel();
    netmaskLabel = new JLabel();
    netmaskField = new JTextField();
    commentField = new JTextField();
    ipAddressField = new JTextField();
    activeCombo = new JComboBox();

    mainLayout = new GridBagLayout();
    formLayout = new GridBagLayout();
    buttonPanel = new JPanel();
    bottomLayout = new GridBagLayout();

    snmpTable = new SnmpTable();

    statusListener = aListener;
    snmpTarget = aSnmpTarget;

    // A failure while building is only printed, so the panel may be left partly laid out.
    try
    {
      buildUi();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //Component initialization
  final void buildUi() throws Exception
  {
    titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
    titleLabel.setText("Mesh Configuration");
    this.setLayout(mainLayout);
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new MeshCancelListener(this));
    saveButton.setText("Save Changes");
    saveButton.addActionListener(new MeshSaveListener(this));
    formPanel.setLayout(formLayout);
    ipLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    ipLabel.setText("IP Address");
    activeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    activeLabel.setText("Active");
    commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    commentLabel.setText("Comment");
    netmaskLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    netmaskLabel.setText("Netmask");
    netmaskField.setBorder(BorderFactory.createLoweredBevelBorder());
    netmaskField.setText("");
    commentField.setBorder(BorderFactory.createLoweredBevelBorder());
    commentField.setText("");
    ipAddressField.setBorder(BorderFactory.createLoweredBevelBorder());
    ipAddressField.setText("");
    activeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    bottomPanel.setLayout(bottomLayout);
    this.addComponentListener(new MeshShownListener(this));
    // Rows are set by gridy, not by add order: the title is at 0, the form at 1 and the bottom
    // panel at 2. Only the bottom panel has weighty 1.0, so it takes any extra height.
    this.add(titleLabel,
             new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 15, 0, 10), 214, 15));
    this.add(bottomPanel,
             new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0), 217, 0));
    this.add(formPanel,
             new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 15, 0, 10), 166, 10));
    // The form is a two-column grid. Labels sit in column 0 with no fill, and fields sit in column
    // 1 with weightx 1.0 and horizontal fill, so widening the panel widens only the fields. Rows
    // are IP 0, netmask 1, comment 2 and active 3.
    formPanel.add(ipLabel,
                  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 0, 0, 0), 10, 2));
    formPanel.add(activeLabel,
                  new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 0, 0, 0), 10, 2));
    formPanel.add(commentLabel,
                  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 0, 0, 0), 10, 2));
    formPanel.add(netmaskLabel,
                  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         new Insets(0, 0, 0, 0), 10, 2));
    formPanel.add(netmaskField,
                  new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 1), 183, 2));
    formPanel.add(ipAddressField,
                  new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 1), 183, 2));
    formPanel.add(commentField,
                  new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 1), 183, 2));
    formPanel.add(activeCombo,
                  new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 1), 163, 0));
    bottomPanel.add(buttonPanel,
                    new GridBagConstraints(0, 1, 1, 1, 1.0, 0.2,
                                           GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 0, 0, 0), 217, 0));
    // buttonPanel keeps JPanel's default FlowLayout, so the two buttons sit side by side in add
    // order.
    buttonPanel.add(saveButton, null);
    buttonPanel.add(cancelButton, null);
    // Item order matters: index 0 (Enable) and index 1 (Disable) are the values parseStatusIndex
    // returns for "(1)" and "(2)", and writeConfig turns them into "1" and "2".
    activeCombo.addItem("Enable");
    activeCombo.addItem("Disable");
  }

  /**
   * Looks up the "ath0" row by scanning column 0. It returns its index and stores it in
   * selectedRow, or returns -1. The scan stops at the first null cell. A DataException also yields
   * -1. Without a match selectedRow is -1, and writeConfig then writes nothing.
   */
  final int findInterfaceRow()
  {
    // Configures the table from the current target on every lookup, so a changed host or
    // credentials take effect.
    initTable(snmpTarget,snmpTable);
    // Cleared before the walk so that a failed lookup cannot leave an older row index behind.
    selectedRow = -1;

    Object rowData;
    int rowNum;

    try
    {
      snmpTable.setTableOIDWoStart(".1.3.6.1.4.1" + vendorId +
                                   "2" + ".6.1.");
      snmpTable.run();

      rowNum = snmpTable.getRowCount();

      for (int i = 0; i < rowNum; i++)
      {
        rowData = snmpTable.getValueAt(i, 0);

        if (rowData == null)
        {
          return -1;
        }

        if( rowData.equals("ath0") )
        {
          selectedRow = i;
          return selectedRow;
        }
      }
      return -1;
    }
    catch (DataException e)
    {
    }
    return -1;
  }

 /**
  * Writes the form back to the row chosen by the last lookup; without one it reports a failure.
  * Both address fields must pass checkType, otherwise it returns without any status message.
  */
 final void writeConfig()
  {
    try
    {
      snmpTable.setTableOIDWoStart(".1.3.6.1.4.1" + vendorId +
                                   "2" + ".6.1.");
      // Fetches the table again before writing, so setValueAt works on freshly fetched rows.
      snmpTable.run();

      String ipStr = ipAddressField.getText();
      String maskStr = netmaskField.getText();

      checkType checktype = new checkType();

      // Checked after the fetch, so with no prior match the fetch still runs but nothing is
      // written.
      if (selectedRow == -1)
      {
        statusListener.setStatusMsg(false, false);
        return;
      }
      if ( checktype.checkIPAddressType(ipStr)
         && checktype.checkIPAddressType(maskStr))
      {
        // Writes go to table columns 2, 3, 7 and 8 of the matched row. The active value is the
        // combo index plus one, so Enable writes "1" and Disable writes "2".
        snmpTable.setValueAt(ipStr, selectedRow, 2);
        snmpTable.setValueAt(maskStr, selectedRow, 3);
        snmpTable.setValueAt(commentField.getText(), selectedRow, 7);
        snmpTable.setValueAt((activeCombo.getSelectedIndex() + 1) + "", selectedRow, 8);
      }
      else
      {
        return;
      }

      // Success is reported only after all four setValueAt calls return without a DataException.
      statusListener.setStatusMsg(false, true);
    }
    catch(DataException e)
    {
      statusListener.setStatusMsg(false, false);
    }
  }

  /**
   * Fills the form from the agent after the row lookup. Each GET's OID ends in a column number
   * followed by selectedRow: for example, column 4 and row 0 end in ".6.1.1.4.0". A null IP or
   * status value stops the load with a failure message. Null netmask or comment values go straight
   * to setText.
   */
  final void loadConfig()
  {
    if (findInterfaceRow() == -1)
    {
      statusListener.setStatusMsg(true, false);
      return;
    }

    String token;
    snmpTarget.setObjectID(".1.3.6.1.4.1" + vendorId + "2" +
                           ".6.1.1.4" + "." + selectedRow);
    // The IP GET is issued once to test for null and again to read the value, so the agent is
    // queried twice for it.
    if (snmpTarget.snmpGet() == null)
    {
      statusListener.setStatusMsg(true, false);
      return;
    }
    token = snmpTarget.snmpGet();
    ipAddressField.setText(token);

    snmpTarget.setObjectID(".1.3.6.1.4.1" + vendorId + "2" +
                           ".6.1.1.5" + "." + selectedRow);
    token = snmpTarget.snmpGet();
    netmaskField.setText(token);

    snmpTarget.setObjectID(".1.3.6.1.4.1" + vendorId + "2" +
                           ".6.1.1.9" + "." + selectedRow);
    token = snmpTarget.snmpGet();
    commentField.setText(token);

    snmpTarget.setObjectID(".1.3.6.1.4.1" + vendorId + "2" +
                           ".6.1.1.10" + "." + selectedRow);
    token = snmpTarget.snmpGet();
    if (token == null)
    {
      statusListener.setStatusMsg(true, false);
      return;
    }
    // For example, a value ending in "(2)" gives index 1 and selects Disable, and one ending in
    // "(1)" gives 0 and selects Enable.
    activeCombo.setSelectedIndex(parseStatusIndex(token));
    statusListener.setStatusMsg(true, true);
  }

  /**
   * Maps a trailing "(n)", for n from 1 to 4, to n minus 1, and any other ending to -1. The status
   * must be non-null, because endsWith is called on it directly.
   */
  static int parseStatusIndex(String status)
  {
    int retStatus = -1;

    if (status.endsWith("(1)"))
    {
      retStatus = 0;
    }
    else if (status.endsWith("(2)"))
    {
      retStatus = 1;
    }
    else if (status.endsWith("(3)"))
    {
      retStatus = 2;
    }
    else if (status.endsWith("(4)"))
    {
      retStatus = 3;
    }

    return retStatus;
  }

  /**
   * refresh and save only delegate, to loadConfig and writeConfig.
   */
  final void refresh()
  {
    loadConfig();
  }

  final void save()
  {
    writeConfig();
  }

  final void hidePanel()
  {
    // Only hides the panel. The field contents and selectedRow stay as they are.
    this.setVisible(false);
  }

  /**
   * Copies the version, community, v3 principal, both passwords and the target host from the
   * target into the table, and fixes the authentication protocol at 21. For version 3 it also
   * creates the v3 tables before loading the MIB named by mibName.
   */
  final void initTable(SnmpTarget target, SnmpTable table)
  {
    table.setSnmpVersion(target.getSnmpVersion());
    table.setCommunity(target.getCommunity());
    table.setPrincipal(target.getPrincipal());
    table.setAuthPassword(target.getAuthPassword());
    table.setPrivPassword(target.getPrivPassword());
    table.setAuthProtocol(21);
    table.setTargetHost(target.getTargetHost());

    if (table.getSnmpVersion() == 3)
    {
      table.create_v3_tables();
    }

    try
    {
      table.loadMibs(this.mibName);
    }
    catch (Exception e)
    {
    }
  }
}

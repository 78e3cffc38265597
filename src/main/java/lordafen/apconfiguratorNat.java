/*
 * Shows and edits a device's NAT settings over SNMP: one enable flag read and written through the
 * shared SnmpTarget, and a five-column table walked by an SnmpTable bean bound to that target's
 * settings. A walk started by loadTable reports back through tableChanged, which copies the bean's
 * rows into the vector behind the JTable. The Action box and okButton's text act as the edit mode:
 * onActionChanged opens the form or deletes at once, and applyAction reads the button text to add
 * or update. Results go to status.setStatusMsg, first argument true on reads, false on writes.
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

public class apconfiguratorNat extends JPanel implements SnmpTableListener
{
  final String oidHeader =apconfiguratorConstant.HEADER ;
  final String mibName = apconfiguratorConstant.MIB;
  BorderLayout rootBorderLayout;
  BorderLayout mainBorderLayout;
  BorderLayout headerBorderLayout;
  JButton expandButton;
  /**
   * Headers in the order Protocol, Port, IP Address, Comment, Active; its size bounds every row
   * loop and array, and fillForm reads cells by these positions.
   */
  Vector columnNames;
  /**
   * Toggled by tableChanged on each end-of-table event; only events seen while it is true rebuild
   * the view.
   */
  boolean firstLoad;

  GridBagLayout rootLayout;
  GridBagLayout tableLayout;
  GridBagLayout formLayout;
  GridBagLayout buttonLayout;
  final interfaceStatus status;
  JComboBox protocolBox;
  JTextField portField;
  JTextField ipField;
  JTextField commentField;
  JComboBox activeBox;
  JButton okButton;
  JButton closeButton;
  JCheckBox enableCheckBox;
  JComboBox actionBox;
  JLabel titleLabel;
  JLabel protocolLabel;
  JLabel portLabel;
  JLabel commentLabel;
  JLabel ipLabel;
  JLabel statusLabel;
  JLabel actionLabel;
  JPanel contentPanel;
  JPanel buttonPanel;
  JPanel tablePanel;
  JPanel editPanel;
  JPanel formPanel;
  JPanel okPanel;
  JScrollPane tableScroll;
  JLabel editTitleLabel;
  JPanel headerPanel;
  JTable table;
  JButton refreshButton;
  /**
   * Data vector handed to tableModel in buildUi; refreshTableView refills this same object rather
   * than replacing it.
   */
  Vector rows;
  SnmpTableModel tableModel;
  SnmpTable snmpTable;
  SnmpTarget target;
  /**
   * Constructor.
   * @param target SnmpTarget The member variables of the target object, such as the SNMP version, community,
   *                          and protocol etc., are used to set the SNMP information.
   * @param status interfaceStatus The status field used to update the interfance status messages.
   */
  public apconfiguratorNat(SnmpTarget target, interfaceStatus status)
  {
	 titleLabel=new JLabel();
	 contentPanel=new JPanel();
	 mainBorderLayout=new BorderLayout();
	 tablePanel=new JPanel();
	 enableCheckBox = new JCheckBox();
	 tableScroll=new JScrollPane();
	 rootLayout = new GridBagLayout();
	 snmpTable=new SnmpTable();
	 tableModel=new SnmpTableModel();
	 buttonPanel=new JPanel();
	 editPanel=new JPanel();
	 formPanel=new JPanel();
	 rootBorderLayout=new BorderLayout();
	 tableLayout=new GridBagLayout();
	 protocolLabel=new JLabel();
	 portLabel=new JLabel();
	 commentLabel=new JLabel();
	 ipLabel=new JLabel();
	 statusLabel=new JLabel();
	 protocolBox=new JComboBox();
	 commentField=new JTextField();
	 ipField=new JTextField();
	 portField=new JTextField();
	 activeBox=new JComboBox();
	 okPanel=new JPanel();
	 okButton=new JButton();
	 formLayout=new GridBagLayout();
	 editTitleLabel=new JLabel();
	 headerPanel=new JPanel();
	 headerBorderLayout=new BorderLayout();
	 closeButton=new JButton();
	 actionLabel=new JLabel();
	 actionBox=new JComboBox();
	 buttonLayout=new GridBagLayout();
	 expandButton=new JButton();
	 refreshButton=new JButton(new ImageIcon("./img/refresh.gif"));
	 rows=new Vector();
	 columnNames=new Vector();
	 // Starts true so the first completed walk fills the table.
	 firstLoad=true;


    this.target = target;
	this.status = status;
	// Runs after status is assigned, because a MIB load failure is reported through it.
	bindTarget(target);
    try
    {
      buildUi();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Reads the enable scalar with a single GET. Only the second-to-last character of the reply is
   * tested: a reply such as "x(1)" gives '1' and checks the box, anything else unchecks it. A null
   * reply leaves the box as it was and reports a failed read.
   */
  final void loadEnabled()
  {
    target.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.17.1.0");
    String data;
    if ( (data = target.snmpGet()) == null)
    {
      status.setStatusMsg(true, false);
      return;
    }
    data = String.valueOf(data.charAt(data.length() - 2));
    enableCheckBox.setSelected(data.equals("1"));
    status.setStatusMsg(true, true);
  }

  /**
   * Starts a walk of the table subtree; rows are not copied here but when tableChanged sees the
   * end of the table. A DataException from the bean is reported as a failed read.
   */
  final void loadTable()
  {
    try
    {
      snmpTable.setTableOIDWoStart(".1.3.6.1.4.1" + oidHeader + "2.17.2.");
      snmpTable.run();
      status.setStatusMsg(true, true);
    }
    catch(DataException de)
    {
      status.setStatusMsg(true, false);
    }
  }

  /**
   * Appends a row with one multi-value add. The index suffix is the current row count, so with 3
   * rows the six OIDs run from ...2.17.2.1.2.3 to ...2.17.2.1.7.3, sub-identifier i+2 carrying
   * data[i]. The sixth value, always "1", lands on sub-identifier 7, the column deleteRow
   * addresses. Failed validation returns silently; an exception from the add is reported as a
   * failed write and leaves the form open.
   */
  final void addRow()
  {
    String[] data;
    // Gets the table row data.
    if ( (data = buildRowValues()) == null)
      return;
    // Creates a row for the table.
    int index = snmpTable.getRowCount();
    String[] oids = new String[columnNames.size() + 1];
    for (int i = 0; i < columnNames.size() + 1; i++)
      oids[i] = (".1.3.6.1.4.1" + oidHeader + "2.17.2.1." + (i + 2) + "."+ index );
    try
    {
      snmpTable.addRow(false, oids, data);
      snmpTable.refreshTable();
      refreshTableView();
      status.setStatusMsg(false, true);
      editPanel.setVisible(false);

    }
    catch(Exception e)
    {
      status.setStatusMsg(false, false);
    }
  }

  /**
   * Indices follow the order actionBox items are added in buildUi: 1 Add, 2 Edit, 3 Delete, while
   * 0 (the prompt) or anything else only hides the form. The okButton text set here is what
   * applyAction and refreshEditForm later read as the mode.
   */
  final void onActionChanged()
  {
    switch (actionBox.getSelectedIndex())
    {
      default: //close edit panel
        editPanel.setVisible(false);
        break;
      case 1: //add
        editPanel.setVisible(true);
        okButton.setText("Add");
        editTitleLabel.setText("Add Table Entry");
        clearForm();
        break;
      case 2:
        editPanel.setVisible(true);
        okButton.setText("Edit");
        editTitleLabel.setText("Edit Table Entry");
        fillForm();
        break;
      case 3:
        editPanel.setVisible(false);
        deleteRow();
        break;
    }
  }

  /**
   * Selects the first protocol (TCP) and first status (Enable), which buildRowValues turns into
   * codes "1" and "1".
   */
  final void clearForm()
  {
    protocolBox.setSelectedIndex(0);
    portField.setText("");
    ipField.setText("");
    commentField.setText("");
    activeBox.setSelectedIndex(0);
  }

  /**
   * Deletes by using the selected view position as the instance suffix of column 7, so view rows
   * must line up with device indexes 0, 1, 2 and so on. No selection shows an error dialog;
   * declining the confirmation changes nothing.
   */
  final void deleteRow()
  {
    int rowIndex = table.getSelectedRow();
    if (rowIndex == -1)
    {
      JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!", "Error",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    if( JOptionPane.showConfirmDialog(this, "Delete the selected row?",
    		"Delete?", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)
    		== JOptionPane.YES_OPTION)
    {
	    String oid = ".1.3.6.1.4.1" + oidHeader + "2.17.2.1.7.";
	    snmpTable.deleteRow(oid+rowIndex);		  //delete the row
	    snmpTable.refreshTable();
	    table.clearSelection();
	    table.repaint();
	    // Returns the Action box to its prompt entry after a delete.
	    actionBox.setSelectedIndex(0);
	    status.setStatusMsg(false, true);
	    editPanel.setVisible(false);
    }
  }

  /**
   * Writes the form values into the selected row cell by cell through the bean; only the five
   * visible columns are written, so data[5] is unused here. No selection or failed validation
   * returns with no message.
   */
  final void updateRow()
  {
    int rowIndex = table.getSelectedRow();
    if (rowIndex == -1)
      return;
    // Gets the table row data.
    String[] data;
    if ( (data = buildRowValues()) == null)
      return;
    // Updates this row data.
    for (int i = 0; i < columnNames.size(); i++)
      snmpTable.setValueAt(data[i], rowIndex, i);
    refreshTableView();
	status.setStatusMsg(false ,true );
	editPanel.setVisible(false);
	
  }

  /**
   * Rebuilds rows from the bean's contents, up to columnNames.size() cells per row. rows is
   * emptied first, so if cell (0,0) is null the view ends up empty. The table is hidden while rows
   * is refilled and revalidated before it is shown again; an exception is printed and leaves
   * whatever was copied so far.
   */
  final void refreshTableView()
  {
    try
    {
      int rowCount = snmpTable.getRowCount();
      if (rows.size()> 0)
        rows.removeAllElements();

      // If the table entries are empty.
      if (snmpTable.getValueAt(0, 0) == null)
        return;
      table.setVisible(false);
      // Copies the SNMP table rows into the view model.
      for (int i = 0; i < rowCount; i++)
      {
        Vector row = new Vector();
        for (int j = 0; j < columnNames.size(); j++)
        {
          row.addElement(snmpTable.getValueAt(i, j));
        }
        rows.addElement(row);
      }
      table.revalidate();
      table.setVisible(true);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Loads the selected row into the form, or clears it with no selection. Protocol text ending in
   * "(1)" selects TCP, "(2)" UDP, anything else Both, mirroring the 1-based codes buildRowValues
   * sends; status text starting with "enable" selects Enable, otherwise Disable.
   */
  final void fillForm()
  {
    int rowIndex = table.getSelectedRow();
    if (rowIndex == -1)
    {
      clearForm();
      return;
    }

    String text=table.getValueAt(rowIndex, 0).toString();
    if (text.endsWith("(1)"))
      protocolBox.setSelectedIndex(0);
    else
    if(text.endsWith("(2)"))
      protocolBox.setSelectedIndex(1);
    else
      protocolBox.setSelectedIndex(2);
    portField.setText(table.getValueAt(rowIndex, 1).toString());
    ipField.setText(table.getValueAt(rowIndex, 2).toString());
    commentField.setText(table.getValueAt(rowIndex, 3).toString());
    activeBox.setSelectedIndex(table.getValueAt(rowIndex, 4).toString().startsWith("enable")?0:1);
  }

  /**
   * Collects the form as six strings, or null when checkIntRange rejects the port for 1 to 65535
   * or the IP check fails; the comment is not checked. Combo boxes become 1-based codes: UDP, port
   * "8080" and Disable give {"2", "8080", ip, comment, "2", "1"}.
   */
  final String[] buildRowValues()
  {
    String data[] = new String[columnNames.size()+1];
    data[0] = ((protocolBox.getSelectedIndex() + 1)+"");
    data[1] = portField.getText();
    if(!(new checkType().checkIntRange(data[1], 1, 65535)))
	  return null;
  	data[2] = ipField.getText();
    if(!(new checkType().checkIPAddressType(data[2])))
      return null;
    data[3] = commentField.getText();
    data[4] = ((activeBox.getSelectedIndex() + 1)+"");
    data[5] = "1";
    return data;
  }

  /**
   * The button text picks the operation; with its initial text "OK" neither branch runs. The
   * Action box is reset in every case.
   */
  final void applyAction()
  {
    String text;
    if ( (text = okButton.getText()).equals("Add"))
      addRow();
    else if (text.equals("Edit"))
      updateRow();
    actionBox.setSelectedIndex(0);
  }

  final void cancelEdit()
  {
    // Resets the action field and hides the edit panel.
    actionBox.setSelectedIndex(0);
    editPanel.setVisible(false);
  }

  /**
   * Writes "1" when the box is checked and "2" when not; a null reply or DataException is reported
   * as a failed write.
   */
  final void saveEnable()
  {
    // Sets the the SNMP target information for enabling/disabling the NAT service.
    target.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.17.1.0");
    try
    {
      if ( (target.snmpSet(enableCheckBox.isSelected() ? "1" : "2")) == null)
        status.setStatusMsg(false, false);
      else
        status.setStatusMsg(false, true);
    }
    catch(DataException e)
    {
      status.setStatusMsg(false,false);
    }
  }

  /**
   * columnNames is filled before setDataVector so the model gets its headers, and the actionBox
   * item order fixes the indices onActionChanged switches on. The edit form starts hidden.
   */
  final void buildUi() throws Exception
  {
    expandButton.addActionListener(new NatRunActionListener(this));
    refreshButton.addActionListener(new NatRefreshListener(this));
    enableCheckBox.addItemListener(new NatEnableListener(this));
    columnNames.add("Protocol");
    columnNames.add("Port");
    columnNames.add("IP Address");
    columnNames.add("Comment");
    columnNames.add("Active");
    expandButton.setFont(new Font("Dialog", Font.BOLD, 11));
    refreshButton.setMargin(new Insets(2, 0, 2, 0));
    expandButton.setMargin(new Insets(0, 0, 0, 0));
    expandButton.setText(">>");
    tableModel.setDataVector(rows, columnNames);
    table = new JTable(tableModel);
    table.addMouseListener(new NatMouseListener(this));
    titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
    titleLabel.setRequestFocusEnabled(true);
    titleLabel.setText("NAT");
    this.setLayout(rootLayout);
    contentPanel.setMaximumSize(new Dimension(32767, 32767));
    contentPanel.setLayout(mainBorderLayout);
    enableCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
    enableCheckBox.setText("Enable NAT Service");

    tablePanel.setLayout(tableLayout);
    tablePanel.setBorder(new TitledBorder(new EtchedBorder(),
                                          "NAT Table", TitledBorder.LEFT,
                                          TitledBorder.TOP,
                                          new Font("Dialog", Font.BOLD, 15)));

    editPanel.setLayout(rootBorderLayout);
    formPanel.setLayout(formLayout);
    protocolLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    protocolLabel.setText("Protocol");
    portLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    portLabel.setText("Port");
    commentLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    commentLabel.setText("Comment");
    statusLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    statusLabel.setText("Status");
    okButton.setText("OK");
    okButton.addActionListener(new NatOkListener(this));
    protocolBox.setBorder(BorderFactory.createLoweredBevelBorder());
    protocolBox.addItem("TCP");
    protocolBox.addItem("UDP");
    protocolBox.addItem("Both");
    activeBox.addItem("Enable");
    activeBox.addItem("Disable");
    portField.setBorder(BorderFactory.createLoweredBevelBorder());
    commentField.setBorder(BorderFactory.createLoweredBevelBorder());
    activeBox.setBorder(BorderFactory.createLoweredBevelBorder());
    editTitleLabel.setFont(new Font("Dialog", Font.BOLD, 13));
    editTitleLabel.setText("Add Table Entry");
    headerPanel.setLayout(headerBorderLayout);
    closeButton.setFont(new Font("Dialog", Font.BOLD, 11));
    closeButton.setMargin(new Insets(2, 5, 2, 5));
    closeButton.setText("X");
    closeButton.addActionListener(new NatCloseListener(this));
    buttonPanel.setLayout(buttonLayout);
    actionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    actionLabel.setText("Action");
    actionBox.setBorder(BorderFactory.createLoweredBevelBorder());
    editPanel.setBorder(BorderFactory.createEtchedBorder());
    ipLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    ipLabel.setText("IP Address");
    ipField.setBorder(BorderFactory.createLoweredBevelBorder());
    this.addComponentListener(new NatShownListener(this));

    add(titleLabel,new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 
    		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 15, 0, 10), 359, 15));
    add(contentPanel,new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
    		GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15,
            10, 10), 263, 10));
    contentPanel.add(tablePanel, BorderLayout.CENTER);
    buttonPanel.add(expandButton,new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0,
    		GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 10, 3));
    tablePanel.add(refreshButton,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
    		GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 2), 2, 0));
    tablePanel.add(tableScroll,new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
    		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0,0 ), 361, 0));
    tablePanel.add(buttonPanel,new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
    		GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 166, 0));
    buttonPanel.add(actionLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
    		GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 10, 3));
    buttonPanel.add(actionBox,new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
    		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 306, 0));
    tablePanel.add(editPanel,new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
    		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(5, 10, 0, 10), 0, 0));
    editPanel.add(formPanel, BorderLayout.CENTER);
    formPanel.add(protocolLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
    		GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 3, 0, 0), 10, 2));
    formPanel.add(protocolBox,new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
    		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 1), 177, 2));
    formPanel.add(portLabel,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
    		GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 3, 0, 0), 10, 2));
    formPanel.add(portField,new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
    		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 1), 177, 2));
    formPanel.add(ipLabel,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
    		GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 3, 0, 0), 10, 2));
    formPanel.add(ipField,new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
    		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 1), 177, 2));
    tableScroll.getViewport().add(table);
    formPanel.add(commentLabel,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
    		GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 3, 0, 0), 10, 2));
    formPanel.add(commentField,new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
    		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 1), 177, 2));
    formPanel.add(statusLabel,new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
    		GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 3, 3, 0), 10, 2));
    formPanel.add(activeBox,new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0,
    		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 3, 1), 157, 2));
    editPanel.add(okPanel, BorderLayout.SOUTH);
    okPanel.add(okButton, null);
    editPanel.add(headerPanel, BorderLayout.NORTH);
    headerPanel.add(editTitleLabel, BorderLayout.CENTER);
    headerPanel.add(closeButton, BorderLayout.EAST);

    actionBox.addItem("Please select an action..");
    actionBox.addItem("Add");
    actionBox.addItem("Edit");
    actionBox.addItem("Delete");

    contentPanel.add(enableCheckBox, BorderLayout.NORTH);
    editPanel.setVisible(false);
  }

  /**
   * Re-reads the selected row only in Edit mode, so input typed for Add is not overwritten.
   */
  final void refreshEditForm()
  {
    if(okButton.getText().equals("Edit"))
      fillForm();
  }

  final void reloadTable()
  {
    loadTable();
  }

  /**
   * Copies version, community, principal, passwords and host from target so the walk reaches the
   * same agent with the same credentials; the authentication protocol is set to the fixed value 21
   * rather than copied. For version 3 the bean's v3 tables are created before the MIB load.
   */
  final void bindTarget(SnmpTarget target)
  {
    snmpTable.setSnmpVersion(target.getSnmpVersion());
    snmpTable.setCommunity(target.getCommunity());
    snmpTable.setPrincipal(target.getPrincipal());
	snmpTable.setAuthPassword(target.getAuthPassword());
	snmpTable.setPrivPassword(target.getPrivPassword());
	snmpTable.setAuthProtocol(21);
	snmpTable.setTargetHost(target.getTargetHost());
	if (snmpTable.getSnmpVersion() == 3)
	  	snmpTable.create_v3_tables();
	try
	{
	  // The listener is added first, so walks reach tableChanged() even if the MIB load throws;
	  // that failure is shown on the status line.
	  snmpTable.addSnmpTableListener(this);
	  snmpTable.loadMibs(mibName);
	}
	catch (Exception ex)
	{
	  status.setStatusMsg(true, false);
	}
  }

  /**
   * Acts only on end-of-table events and rebuilds the view on every other one: the first rebuilds
   * and clears firstLoad, the second only sets it back, the third rebuilds again.
   */
  public void tableChanged(SnmpTableEvent ev)
  {

    if (ev.isEndOfTable())
    {
      if(firstLoad)
      {
        refreshTableView();
        firstLoad=false;
      }
      else
      {
      	firstLoad=true;
      }
    }
  }

  /**
   * Reads the enable flag first, then starts the table walk, whose rows arrive later through
   * tableChanged.
   */
  final void refresh()
  {
    loadEnabled();
    loadTable();
  }

}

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
import java.io.FileReader;
import java.io.LineNumberReader;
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

public class apconfiguratorNtp extends JPanel implements SnmpTableListener{
	/**
	 * Inserted between the enterprise prefix .1.3.6.1.4.1 and the 2.11 suffix in every OID this
	 * class builds.
	 */
	final String oidPrefix = apconfiguratorConstant.HEADER;
	final String mibName =  apconfiguratorConstant.MIB;
	/**
	 * Toggle flipped by tableChanged; it starts true, so the first end-of-table event rebuilds the
	 * rows.
	 */
	boolean initialLoad=true;
	JLabel titleLabel = new JLabel();
	JPanel buttonPanel = new JPanel();
	JPanel mainPanel = new JPanel();
	JButton saveButton = new JButton();
	JButton cancelButton = new JButton();
	BorderLayout mainLayout = new BorderLayout();
	JPanel tablePanel = new JPanel();
	JPanel topPanel = new JPanel();
	JLabel timezoneLabel = new JLabel();
	JCheckBox enableCheckBox = new JCheckBox();
	JComboBox timezoneCombo = new JComboBox();
	GridBagLayout topLayout = new GridBagLayout();
	JScrollPane tableScroll = new JScrollPane();
	GridBagLayout rootLayout = new GridBagLayout();
	SnmpTarget target;
	SnmpTable snmpTable = new SnmpTable();
	SnmpTableModel tableModel = new SnmpTableModel();
	/**
	 * Row data for tableModel; refreshRows empties and refills this same Vector rather than
	 * handing the model a new one.
	 */
	Vector rows = new Vector();
	/**
	 * Holds the five display headers set in buildUi; readForm sizes its array as this count plus
	 * one, to carry a sixth table column.
	 */
	Vector columnNames = new Vector();
	JLabel commentLabel = new JLabel();
	GridBagLayout formLayout = new GridBagLayout();
	JPanel entryPanel = new JPanel();
	JLabel minPoolLabel = new JLabel();
	BorderLayout headerLayout = new BorderLayout();
	JTextField minPoolField = new JTextField();
	JButton okButton = new JButton();
	JLabel serverLabel = new JLabel();
	JTextField commentField = new JTextField();
	JPanel okPanel = new JPanel();
	JLabel entryTitleLabel = new JLabel();
	JPanel headerPanel = new JPanel();
	JComboBox activeCombo = new JComboBox();
	JTextField serverField = new JTextField();
	JPanel formPanel = new JPanel();
	JButton closeButton = new JButton();
	BorderLayout entryLayout = new BorderLayout();
	JLabel statusLabel = new JLabel();
	JPanel actionPanel = new JPanel();
	JLabel actionLabel = new JLabel();
	JComboBox actionCombo = new JComboBox();
	GridBagLayout actionLayout = new GridBagLayout();
	GridBagLayout tableLayout = new GridBagLayout();
	JLabel maxPoolLabel = new JLabel();
	JButton actionButton = new JButton();
	JButton refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
	JTextField maxPoolField = new JTextField();
	/**
	 * In this class, setStatusMsg's first argument is true on read paths and false on write paths,
	 * and the second argument is the outcome.
	 */
	final interfaceStatus status;
	/**
	 * Created in buildUi, so the selection-based methods need buildUi to have got past that point.
	 */
	JTable ntpTable;
	/**Construct the panel*/
	public apconfiguratorNtp(SnmpTarget target,interfaceStatus status) {	
		// Must be assigned before configureSnmp runs, because configureSnmp's failure path writes
		// to status.
		this.status=status;
		this.target=target;
		
		configureSnmp(target);
		
		// UI build errors are only printed, so the panel is still constructed with whatever parts
		// were already built.
		try {
			buildUi();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	final void loadStatus() {

		String reply,timezone;
		target.setObjectID(".1.3.6.1.4.1"+oidPrefix+"2.11.1.0");
		if ((reply=target.snmpGet())==null) {
			status.setStatusMsg(true,false);
		
		} else {
			// the enable flag is the second to last character of the returned value
			reply = String.valueOf(reply.charAt(reply.length()-2));
			
			timezone = target.snmpGetNext();
			enableCheckBox.setSelected(reply.equals("1"));
			// The number is used directly as a combo position, which matches loadTimeZones, where
			// file line n sits at index n.
			timezoneCombo.setSelectedIndex(Integer.parseInt(timezone));
			status.setStatusMsg(true,true);
		}
	

	}
	
	/**
	 * Points snmpTable at the 2.11.3 table and runs the walk; the view is filled through
	 * tableChanged, not here.
	 */
	final void loadTable() {
		try {
			snmpTable.setTableOIDWoStart(".1.3.6.1.4.1"+oidPrefix+"2.11.3.");
			snmpTable.run();
			status.setStatusMsg(true,true);
		}catch (DataException e) {status.setStatusMsg(true,false);}
	}
	
	/**
	 * Writes a new row whose OID index is the current row count, one OID per readForm value.
	 */
	final void addEntry() {
		String[] values;
		int rowCount;
		int i;
		String[] oids;
		
		if ((values=readForm())==null) return;
			
		rowCount = snmpTable.getRowCount();
		
		oids = new String[columnNames.size()+1];
		// Example: with five headers and rowCount 3, this builds six OIDs for columns 2 to 7, from
		// ...2.11.3.1.2.3 to ...2.11.3.1.7.3. Column 7 receives readForm's fixed value 1.
		for (i=0;i<columnNames.size()+1;i++) {
		
			oids[i]=".1.3.6.1.4.1"+oidPrefix+"2.11.3.1."+(i+2)+"."+rowCount;
		}

		try {
		
			snmpTable.addRow(false,oids,values);	
			// Refreshes the bean, then rebuilds rows so the view shows the new entry. Any
			// exception from the add marks the write as failed and leaves the entry panel open.
			snmpTable.refreshTable();
			refreshRows();
			status.setStatusMsg(false,true);
			entryPanel.setVisible(false);
		}  catch (Exception e) { 
			status.setStatusMsg(false,false); 
		}

	}
	
	final void loadTimeZones() {
		try {
			String line;
			
			timezoneCombo.addItem("Please Select");
			// File lines are added after the placeholder, so each line's combo index is the value
			// saved for it. A read error is shown on the status line, and the combo keeps only the
			// placeholder or a partial list.
			FileReader fn = new FileReader("./Data/timezone.DAT");
			LineNumberReader ln = new LineNumberReader(fn);
			while ((line=ln.readLine())!=null)
				timezoneCombo.addItem(line);
			fn.close();
			ln.close();
	
		} catch (Exception e) {status.setStatusMsg(true,false);}
	}

	/**
	 * The index follows the item order set in buildUi: 1 is Add, 2 is Edit, 3 is Delete and 0 is
	 * the prompt. The okButton label set here is what submitForm later tests to choose between
	 * addEntry and updateEntry.
	 */
	final void onActionChanged() {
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
				fillForm();
				break;
			case 3:
				entryPanel.setVisible(false);
				deleteEntry();
			
				break;
			default:
				entryPanel.setVisible(false);
				break;
			
		}
	}
	
	/**
	 * Empties the text fields and resets Status to Enable, which is index 0.
	 */
	final void clearForm() {
		serverField.setText("");
		minPoolField.setText("");
		maxPoolField.setText("");
		commentField.setText("");
		activeCombo.setSelectedIndex(0);
	}
	
	/**
	 * Requires a selected view row. The row's position is used as the OID index in column 7, the
	 * same column addEntry writes 1 into.
	 */
	final void deleteEntry() {
		int selRow;
			
		if ((selRow=ntpTable.getSelectedRow())==-1) {
			JOptionPane.showMessageDialog(this,"Please select an entry to be deleted!","Error",JOptionPane.ERROR_MESSAGE);
			return;
			
		}
		 if (JOptionPane.showConfirmDialog(this,"Delete the selected row?","Delete?",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION) {
			// Runs only on Yes; on No or a closed dialog, nothing changes and the action combo
			// keeps its choice.
			String base = ".1.3.6.1.4.1"+oidPrefix+"2.11.3.1.7.";
			snmpTable.deleteRow(base+selRow );  
			snmpTable.refreshTable();
			ntpTable.clearSelection();
			ntpTable.repaint();
			actionCombo.setSelectedIndex(0);
			status.setStatusMsg(false,true);
			entryPanel.setVisible(false);
		}
	
	
	}
	
	
	/**
	 * Edits the selected row in place through snmpTable.setValueAt, one call per visible column,
	 * so the sixth readForm value is not written. Without a selection it returns silently.
	 */
	final void updateEntry() {
		int selRow;
		String[] values;
		int i;
		
		if ((selRow=ntpTable.getSelectedRow())==-1) return;
	
		if ((values=readForm())==null) return;
		for (i=0;i<columnNames.size();i++) {
			snmpTable.setValueAt(values[i],selRow, i);
 
		}
		refreshRows();
		status.setStatusMsg(false,true);
		entryPanel.setVisible(false);
	}
	
	/**
	 * Rebuilds rows from snmpTable cell by cell, reading as many columns as there are headers.
	 */
	final void refreshRows() {
		int i,j;
		int numRows;
	
		try {
			
			numRows = snmpTable.getRowCount();
			if (rows.size()>0)  rows.removeAllElements();
			// An empty first cell is treated as an empty table: rows stays cleared and the view is
			// not toggled.
			if (snmpTable.getValueAt(0,0) == null) return;
			// The view is hidden while rows is refilled, then revalidated before it is shown
			// again.
			ntpTable.setVisible(false);
			for (i=0;i<numRows;i++) {
				Vector row = new Vector();
	
				for (j=0;j<columnNames.size();j++) {
		
					row.addElement(snmpTable.getValueAt(i,j));
							
				}
	
				rows.addElement(row);
		
			}
		
			ntpTable.revalidate();
			ntpTable.setVisible(true);
		
		} catch (Exception e) {e.printStackTrace();}
	
	
	}


	/**
	 * Copies the selected row's first four cells into the text fields; without a selection, the
	 * form is cleared instead.
	 */
	final void fillForm() {
		int selRow;
		String activeText;
	
		if ((selRow=ntpTable.getSelectedRow())==-1) { 	
			clearForm();
			return;
		}
		serverField.setText(ntpTable.getValueAt(selRow,0).toString());
		minPoolField.setText(ntpTable.getValueAt(selRow,1).toString());
		maxPoolField.setText(ntpTable.getValueAt(selRow,2).toString());
		commentField.setText(ntpTable.getValueAt(selRow,3).toString());
		activeText = ntpTable.getValueAt(selRow,4).toString();
		// The match is case-sensitive on a lowercase prefix: text starting with "enable" selects
		// Enable, and any other text, including "Enable", selects Disable.
		if (activeText.startsWith("enable")) {
			activeCombo.setSelectedIndex(0);
		} else {
			activeCombo.setSelectedIndex(1);
		}
	}


	/**
	 * Collects the form in OID column order 2 to 7: server, min pool, max pool, comment, status
	 * code and a fixed 1.
	 */
	final String[] readForm() {
		String[] values;

		values = new String[columnNames.size()+1];
		values[0] = serverField.getText();
		values[1] = minPoolField.getText();
		values[2] = maxPoolField.getText();
		values[3] = commentField.getText();
		// Enable at index 0 becomes "1" and Disable becomes "2", the same 1/2 coding saveNtp uses
		// for the service flag.
		values[4] = (activeCombo.getSelectedIndex()+1)+"";
		values[5] = "1";
		return values;
	}
	
	final void hidePanel() {
		setVisible(false);
	}
	
	/**
	 * Dispatches on okButton's label, then resets the action combo to the prompt whether or not
	 * the add or edit succeeded.
	 */
	final void submitForm() {
		String btnText;
	
		btnText = okButton.getText();
		if (btnText.equals("Add")) addEntry();
		else if (btnText.equals("Edit")) updateEntry();
		actionCombo.setSelectedIndex(0);
	}
	
	
	/**
	 * Builds the two scalar values in the order saveValues writes them: 1 for enabled or 2 for
	 * disabled, then the time-zone combo index.
	 */
	final void saveNtp(){
		String[] values;
		
		values = new String[2];
		values[0] = (enableCheckBox.isSelected() ? "1" : "2");
		values[1] = timezoneCombo.getSelectedIndex()+"";
		// Index 0 is the "Please Select" placeholder, so nothing is written until a real zone is
		// chosen.
		if (timezoneCombo.getSelectedIndex()==0) {
			JOptionPane.showMessageDialog(this,"Please select a time zone!","Error",JOptionPane.ERROR_MESSAGE);
			status.setStatusMsg(false,false);
			return;
		}
	
		saveValues(values);
	
	}
	
	/**
	 * Returns the action controls to their idle state: the prompt is selected and the entry panel
	 * is hidden.
	 */
	final void resetAction() {
		actionCombo.setSelectedIndex(0);
		entryPanel.setVisible(false);
	}


	/**Component initialization*/
	final void buildUi() throws Exception {
		
		saveButton.addActionListener(new NtpSaveListener(this));
		// The headers must be in place before setDataVector, and before ntpTable is built on that
		// model.
		columnNames.add("Server");
		columnNames.add("Min Pool");
		columnNames.add("Max Pool");
		columnNames.add("Comment");
		columnNames.add("Active");
		tableModel.setDataVector(rows,columnNames);
		ntpTable = new JTable(tableModel);
		titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
		titleLabel.setText("NTP");
		refreshButton.setMargin(new Insets(2, 0, 2, 0));
		refreshButton.addActionListener(new NtpRefreshListener(this));
		
		
		this.setLayout(rootLayout);
		saveButton.setText("Save changes");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new NtpCancelListener(this));
		
		mainPanel.setLayout(mainLayout);
		topPanel.setLayout(topLayout);
		timezoneLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		timezoneLabel.setText("TimeZone");
		enableCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		enableCheckBox.setText("Enable NTP Service ?");
		tablePanel.setLayout(tableLayout);
		tablePanel.setBorder(new TitledBorder(new EtchedBorder(), "NTP Table", TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Dialog", Font.BOLD, 15)));
		
		timezoneCombo.setBorder(BorderFactory.createLoweredBevelBorder());
		commentLabel.setText("Comment");
		commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		
		entryPanel.setBorder(BorderFactory.createEtchedBorder());
		entryPanel.setLayout(entryLayout);
		minPoolLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		minPoolLabel.setText("Min Pool");
		minPoolField.setBorder(BorderFactory.createLoweredBevelBorder());
		minPoolField.setText("");
		okButton.setText("OK");
		okButton.addActionListener(new NtpOkListener(this));
		serverLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		serverLabel.setText("Server Name");
		commentField.setBorder(BorderFactory.createLoweredBevelBorder());
		commentField.setText("");
		entryTitleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
		entryTitleLabel.setText("Add Table Entry");
		
		
		headerPanel.setLayout(headerLayout);
		activeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
		
		serverField.setBorder(BorderFactory.createLoweredBevelBorder());
		serverField.setText("");
		formPanel.setLayout(formLayout);
		closeButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
		closeButton.setMargin(new Insets(2, 5, 2, 5));
		closeButton.setText("X");
		closeButton.addActionListener(new NtpCloseListener(this));
		statusLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		statusLabel.setText("Status");
	
		
		tableScroll.setPreferredSize(new Dimension(452, 100));
		actionPanel.setLayout(actionLayout);
		actionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		actionLabel.setText("Action");
		
		actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
		maxPoolField.setBorder(BorderFactory.createLoweredBevelBorder());
		maxPoolLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		maxPoolLabel.setText("Max Pool");
		this.addComponentListener(new NtpShownAdapter(this));
		actionButton.addActionListener(new NtpRunActionListener(this));
		this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 360, 15));
		tablePanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
		buttonPanel.add(saveButton, null);
		buttonPanel.add(cancelButton, null);
		
		this.add(mainPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 134, 10));
		mainPanel.add(tablePanel, BorderLayout.CENTER);
		tablePanel.add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -89, 0));
		tablePanel.add(entryPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 68, 0));

		formPanel.add(serverLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
		formPanel.add(serverField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
		formPanel.add(minPoolLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
		formPanel.add(minPoolField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

		formPanel.add(maxPoolLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
		formPanel.add(maxPoolField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

		formPanel.add(commentLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
		formPanel.add(commentField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

		formPanel.add(statusLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
		formPanel.add(activeCombo, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 2));
		entryPanel.add(okPanel, BorderLayout.SOUTH);
		okPanel.add(okButton, null);
		
		entryPanel.add(headerPanel,  BorderLayout.NORTH);
		entryPanel.add(formPanel, BorderLayout.CENTER);
		
		headerPanel.add(entryTitleLabel,  BorderLayout.CENTER);
		
		headerPanel.add(closeButton, BorderLayout.EAST);
		
		// This item order fixes the indexes that onActionChanged switches on.
		actionCombo.addItem("Please select an action..");
		actionCombo.addItem("Add");
		actionCombo.addItem("Edit");
		actionCombo.addItem("Delete");
		
		
		actionButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
		actionButton.setMargin(new Insets(0, 0, 0, 0));
		actionButton.setText(">>");
		
		// This order gives Enable index 0 and Disable index 1, which readForm turns into codes 1
		// and 2.
		activeCombo.addItem("Enable");
		activeCombo.addItem("Disable");
		
		
		ntpTable.addMouseListener(new NtpMouseListener(this));
		
	
		tablePanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 3));
		
		actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
		actionPanel.add(actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 1));
		actionPanel.add(actionButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
		tableScroll.getViewport().add(ntpTable, null);
		
		mainPanel.add(topPanel, BorderLayout.NORTH);
		topPanel.add(enableCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 55, 0));
		topPanel.add(timezoneLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 9));
		topPanel.add(timezoneCombo, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 176, 1));
		topPanel.add(buttonPanel, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 176, 1));
		
		// Time zones load after the combo is configured, and entryPanel starts hidden until an Add
		// or Edit action shows it.
		loadTimeZones();
		entryPanel.setVisible(false);
	}


	/**
	 * Refills the form from the current selection only in Edit mode, so an Add form keeps whatever
	 * the user typed.
	 */
	final void refreshFormIfEdit() {
		if (okButton.getText().equals("Edit"))
			fillForm();
	}

	final void reloadTable() {
		loadTable();
	}
	
	final void saveValues(String[] values) {
			int i;
						
			for (i=0;i<2;i++) {
				try {
					
					target.setObjectID(".1.3.6.1.4.1"+oidPrefix+"2.11."+(i+1)+".0");
			
					if (target.snmpSet(values[i])==null) {
						status.setStatusMsg(false,false);
						return;
					
					} 
				
					
				} catch (DataException e) { status.setStatusMsg(false,false); return; }
			
			}
			status.setStatusMsg(false,true);
				
				
			
	}
		
	/**
	 * Copies the version, community, user credentials and host from the given target, so that
	 * table walks reach the same agent with the same settings. For version 3, the bean's v3 tables
	 * are created before the MIBs load.
	 */
	final void configureSnmp(SnmpTarget requester) {
		
		snmpTable.setSnmpVersion(requester.getSnmpVersion());
		snmpTable.setCommunity(requester.getCommunity());
		snmpTable.setPrincipal(requester.getPrincipal());
		snmpTable.setAuthPassword(requester.getAuthPassword());
		snmpTable.setPrivPassword(requester.getPrivPassword());
		snmpTable.setAuthProtocol(21);
		snmpTable.setTargetHost(requester.getTargetHost());
		if (snmpTable.getSnmpVersion()==3) snmpTable.create_v3_tables();
		try {
			// The listener is registered first, so tableChanged fills the view even if loading the
			// MIBs throws; that failure is shown on the status line.
			snmpTable.addSnmpTableListener(this);
			snmpTable.loadMibs(mibName);
		
		} catch (Exception e) {
			status.setStatusMsg(true,false);
	}

	}
	
	public void tableChanged(SnmpTableEvent snmpTableEvent) {
		// rows are rebuilt on every other end-of-table event
		if (snmpTableEvent.isEndOfTable()){
			// Example: three end-of-table events cause a rebuild, a skip and another rebuild, as
			// initialLoad goes from true to false to true and back to false.
			if (initialLoad) {
				
				refreshRows();
				initialLoad=false;
			
			}else
				initialLoad=true;
			
		}
	
	}

	/**
	 * Reads the scalar settings first, then walks the table; each step posts its own status.
	 */
	final void reloadAll() {
		loadStatus();
		loadTable();
	}
}

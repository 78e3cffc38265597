/*
 * Provides a Swing panel that reads and edits a DHCP server table on an SNMP agent. A checkbox
 * mirrors one scalar enable value, a JTable shows rows walked from the table, and a form below the
 * table adds or edits a row. Version, credentials and host come from the SnmpTarget passed in, and
 * are copied onto the SnmpTable used for the DHCP rows and onto a fresh SnmpTable built for each
 * interface walk. Walked rows reach the screen through tableChanged, which copies the SnmpTable's
 * cells into the rows vector behind the JTable model. Form input passes through collectFormValues,
 * whose array feeds both addRow and updateRow, and outcomes are reported to statusReporter with a
 * read/write flag and a success flag.
 */
package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.BorderLayout;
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
 *	dhcpd page
 */
public class apconfiguratorDhcpd extends JPanel implements SnmpTableListener{

    /**
     * MIB name passed to loadMibs for both the DHCP table and each interface table.
     */
    final String mibName = apconfiguratorConstant.MIB;
    /**
     * Inserted after .1.3.6.1.4.1 in every OID this panel builds, so the enable scalar, the DHCP
     * columns and the interface columns all sit under it.
     */
    final String oidPrefix = apconfiguratorConstant.HEADER;

    /**
     * Used directly for the enable scalar get and set, and as the source of connection settings
     * copied into each SnmpTable.
     */
    SnmpTarget snmpTarget;//snmp target object for processing
    /**
     * Receives setStatusMsg(read, ok) after loads and writes; the first argument is true on every
     * read path in this class and false on every write path.
     */
    final interfaceStatus statusReporter;

	/* Swing Component*/
	BorderLayout actionLayout;
	BorderLayout mainLayout;
	BorderLayout headerLayout;
	JButton expandButton;
	/**
	 * Holds the twelve names filled in buildUi; its size sets the array and loop bounds in addRow,
	 * updateRow, reloadRows and collectFormValues, so adding a name also changes which OID columns
	 * addRow writes.
	 */
	Vector columnNames;	
	/**
	 * Toggle read and flipped by tableChanged; the constructor sets it to true so the first
	 * end-of-table event refills the rows.
	 */
	boolean loaded;
	/**
	 * Created only in buildUi; deleteRow, updateRow, fillFormFromSelection and reloadRows assume
	 * it exists.
	 */
	JTable table;
	GridBagLayout rootLayout;
	GridBagLayout tableLayout;
	GridBagLayout formLayout;
	GridBagLayout actionBarLayout;
	/**
	 * Filled by loadInterfaces with column 0 of the interface walk; its selected item becomes
	 * value 0 of a row.
	 */
	JComboBox ifaceCombo;
	JTextField routerField;
	JTextField commentField;
	/**
	 * Holds Enable then Disable; collectFormValues stores index 0 or 1 as "1" or "2".
	 */
	JComboBox activeCombo;
	JTextField subnetField;
	JTextField startIpField;
	JTextField endIpField;
	JTextField netmaskField;
	JTextField maxLeaseField;
	JTextField defaultLeaseField;
	JTextField domainField;
	JTextField dnsField;
	JButton submitButton;
	JButton closeButton;
	/**
	 * Mirrors the enable scalar: loadEnableState sets it and saveEnableState writes it back.
	 */
	JCheckBox enableCheckBox;
	/**
	 * Its four items, added in buildUi order, are cases 0 to 3 of onActionChanged.
	 */
	JComboBox actionCombo;
	JLabel titleLabel;
	JLabel ifaceLabel;
	JLabel subnetLabel;
	JLabel netStartLabel;
	JLabel statusLabel;
	JLabel actionLabel;

	JLabel netEndLabel=new JLabel("Net End");
	JLabel netmaskLabel=new JLabel("Netmask");
	JLabel maxLeaseLabel=new JLabel("Max Lease Time");
	JLabel defaultLeaseLabel=new JLabel("Default Lease Time");
	JLabel domainLabel=new JLabel("Domain");
	JLabel dnsLabel=new JLabel("DNS");
	JLabel routerLabel=new JLabel("Router");
	JLabel commentLabel=new JLabel("Comment");

	JPanel mainPanel;
	JPanel actionPanel;
	JPanel tablePanel;
	JPanel editPanel;
	JPanel formPanel;
	JPanel buttonPanel;
	JScrollPane tableScroll;
	JLabel editTitleLabel;
	JPanel headerPanel;
	JButton refreshButton;

	/**
	 * Vector handed to tableModel.setDataVector in buildUi; reloadRows refills this same object in
	 * place, one inner Vector per row, and never replaces it.
	 */
	Vector rows;	
	SnmpTableModel tableModel;
	/**
	 * SnmpTable for the DHCP rows, configured once in configureTable and walked by loadTable;
	 * reloadRows reads its cells, and addRow, updateRow and deleteRow write through it.
	 */
	SnmpTable dhcpTable;
    
    /**
     * Creates every widget before buildUi lays them out, then stores the target and reporter and
     * sets up the DHCP table.
     */
    public apconfiguratorDhcpd( SnmpTarget snmpTarget,  interfaceStatus statusReporter  ) {
    	
    	dhcpTable=new SnmpTable();
    	tableModel=new SnmpTableModel();
    	rows=new Vector();
    	columnNames=new Vector();	        
    	endIpField=new JTextField();
    	defaultLeaseField=new JTextField();
    	domainField=new JTextField();
    	startIpField=new JTextField();
    	maxLeaseField=new JTextField();
    	dnsField=new JTextField();
    	routerField=new JTextField();
    	commentField=new JTextField();
    	activeCombo=new JComboBox();
    	
    	titleLabel=new JLabel();
    	mainPanel=new JPanel();
    	mainLayout=new BorderLayout();
    	tablePanel=new JPanel();
    	tableScroll=new JScrollPane();
    	rootLayout=new GridBagLayout();
    	actionPanel=new JPanel();
    	editPanel=new JPanel();
    	formPanel=new JPanel();
    	actionLayout=new BorderLayout();
    	tableLayout=new GridBagLayout();
    	ifaceLabel=new JLabel();
    	subnetLabel=new JLabel();
    	netStartLabel=new JLabel();
    	statusLabel=new JLabel();
    	ifaceCombo=new JComboBox();
    	netmaskField=new JTextField();
    	subnetField=new JTextField();
    	actionLabel=new JLabel();
    	actionCombo=new JComboBox();
    	actionBarLayout=new GridBagLayout();
    	
    	buttonPanel=new JPanel();
    	submitButton=new JButton();
    	formLayout=new GridBagLayout();
    	editTitleLabel=new JLabel();
    	headerPanel=new JPanel();
    	headerLayout=new BorderLayout();
    	closeButton=new JButton();
    	
    	refreshButton=new JButton(new ImageIcon("./img/refresh.gif"));
    	expandButton=new JButton();
    	
    	// Starts the every-other toggle in the state that lets the first end-of-table event reload
    	// the rows.
    	loaded=true;    	
    	enableCheckBox=new JCheckBox();
    	
        this.snmpTarget = snmpTarget;
        // statusReporter must be assigned before configureTable runs, because its catch block
        // reports a failed MIB load through it.
        this.statusReporter = statusReporter;

        configureTable(snmpTarget);
        
        // A layout failure is printed and swallowed, so the panel is still constructed, possibly
        // without its JTable.
        try {
            buildUi();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    
    /************************************snmp data engine********************************/
    
    final void loadEnableState(){
        String result = null;
        snmpTarget.setObjectID(".1.3." + "6.1.4.1" + this.oidPrefix + "2.12.2.0");

        if ( (result = snmpTarget.snmpGet()) == null) {
        statusReporter.setStatusMsg(true, false);
        return;
    }

        // The reply is matched by its trailing "(1)", which corresponds to the "1" saveEnableState
        // sends when the box is ticked; any other reply clears the box.
        this.enableCheckBox.setSelected(result.endsWith("(1)"));
        statusReporter.setStatusMsg(true, true);
    }
    
    final void loadInterfaces(){
    	// A separate table from dhcpTable, but it registers this panel as listener too, so its
    	// end-of-table events also flip the loaded toggle in tableChanged.
    	SnmpTable interfaceTable = new SnmpTable();
        // Connection settings are copied field by field, the same way configureTable copies them
        // onto dhcpTable.
        interfaceTable.setSnmpVersion(snmpTarget.getSnmpVersion());
        interfaceTable.setCommunity(snmpTarget.getCommunity()); //community name
        interfaceTable.setPrincipal(snmpTarget.getPrincipal());
        interfaceTable.setAuthPassword(snmpTarget.getAuthPassword());
        interfaceTable.setPrivPassword(snmpTarget.getPrivPassword());
        interfaceTable.setAuthProtocol(21);
        interfaceTable.setTargetHost(snmpTarget.getTargetHost());
        if(interfaceTable.getSnmpVersion() == 3)
        	interfaceTable.create_v3_tables();	
        try{
            interfaceTable.loadMibs( mibName );
            interfaceTable.addSnmpTableListener(this);
            interfaceTable.setTableOIDWoStart( ".1.3." + "6.1.4.1" + oidPrefix + "2.34.1." );
            // Failures from loadMibs, listener registration or the walk all land in the catch;
            // only failure is reported here, never success.
            interfaceTable.run();            
        } //end try
        catch(Exception e){
            this.statusReporter.setStatusMsg(true, false);
        } //end catch
        final int rowCount = interfaceTable.getRowCount();
        // The combo is emptied even when the walk fails, and the failure is reported above. Only
        // column 0 of each row is shown.
        this.ifaceCombo.removeAllItems();
        for (int i = 0; i< rowCount; i++){
            this.ifaceCombo.addItem(interfaceTable.getValueAt(i,0));
        }
		// Released after its column 0 values have been added to the combo.
		interfaceTable.releaseResources();
    }
    
    final void loadTable(){        
        try{
            // Only the OID is set here; credentials and MIB were set by configureTable in the
            // constructor.
            this.dhcpTable.setTableOIDWoStart( ".1.3." + "6.1.4.1" + this.oidPrefix + "2.12.1." );
            this.dhcpTable.run();
            // Success is reported as soon as run() returns; the JTable rows are filled by
            // tableChanged, not by this method. Only DataException is caught, so other exceptions
            // reach the caller.
            this.statusReporter.setStatusMsg(true, true);
        } //end try
        catch(DataException e){
            this.statusReporter.setStatusMsg(true, false);
        } //end catch
    } //end loadTable
    
    final void addRow(){
        /* Grabs the new row's values from the form.*/
        String[] columnValues;
        
        if( (columnValues = this.collectFormValues()) == null ) //Returnes null when any checkType error.
        	return;
        /* Adds row at the next index. */
        final int rowIndex = this.dhcpTable.getRowCount();
        // With twelve column names this makes 13 OIDs, one per slot of the array from
        // collectFormValues; slot i maps to table column i+2, so slots 0 to 12 land on columns 2
        // to 14.
        final String[] oids=new String[this.columnNames.size()+1];
        for(int i=0; i<this.columnNames.size()+1; i++){
        	// Example: with 4 rows present rowIndex is 4, so slot 0 goes to column 2 as
        	// ...2.12.1.1.2.4 and slot 12, the constant "1", goes to ...2.12.1.1.14.4. The row
        	// suffix is the row count before the add.
        	oids[i]=".1.3." + "6.1.4.1" + oidPrefix + "2." + "12.1.1." + (i+2) + "." +  rowIndex ;
        }
        try{	            
            // refreshTable, reloadRows and the success report run only if addRow does not throw;
            // on failure the edit panel stays open with the form as typed.
            this.dhcpTable.addRow(false, oids, columnValues );
            this.dhcpTable.refreshTable();
            this.reloadRows();
            this.statusReporter.setStatusMsg(false, true);
            this.editPanel.setVisible(false);
            
        }catch(Exception e){
            this.statusReporter.setStatusMsg(false, false);
        }
    }
    
    /**
     * Index 1 opens an empty form for adding, 2 opens it filled from the selected row, 3 hides the
     * form and deletes the selected row, and 0 or any other index just hides the form. The submit
     * button text set here is what submitAction later dispatches on.
     */
    final void onActionChanged() {
        int index = this.actionCombo.getSelectedIndex();
        switch (index) {
        case 1:
            this.editPanel.setVisible(true);
            this.submitButton.setText("Add");
            this.editTitleLabel.setText("Add Table Entry");
            this.clearForm();
            break;
        case 2:
            this.editPanel.setVisible(true);
            this.submitButton.setText("Edit");
            this.editTitleLabel.setText("Edit Table Entry");
            this.fillFormFromSelection();
            break;
        case 3:
            this.editPanel.setVisible(false);
            this.deleteRow();
            break;
        default:
            this.editPanel.setVisible(false);
            break;
        }
    }
    
    final void clearForm(){
    	// JComboBox.setSelectedIndex(0) throws IllegalArgumentException when the combo has no
    	// items, as after a failed interface walk.
    	if(this.ifaceCombo.getItemCount() > 0)
    		this.ifaceCombo.setSelectedIndex(0);
    	this.subnetField.setText("");
    	this.netmaskField.setText("");
    	this.startIpField.setText("");
    	this.maxLeaseField.setText("");
    	this.endIpField.setText("");
    	this.defaultLeaseField.setText("");
    	this.domainField.setText("");
    	this.dnsField.setText("");
    	this.routerField.setText("");
    	this.commentField.setText("");    	
    	// Resets Status to Enable, the first item added to activeCombo in buildUi.
    	this.activeCombo.setSelectedIndex(0);
    }
    
    final void deleteRow(){
        int index = -1;

        // getSelectedRow gives a view index; with no selection an error dialog is shown and
        // nothing is sent to the agent.
        if ( (index = this.table.getSelectedRow()) == -1) {
            JOptionPane.showMessageDialog(this,
                                          "Please select an entry to be deleted!",
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }

        int yesNo = JOptionPane.showConfirmDialog(this,
                                                  "Delete the selected row?",
                                                  "Delete?",
                                                  JOptionPane.YES_NO_OPTION,
                                                  JOptionPane.QUESTION_MESSAGE
                                                 );
        // Choosing No or closing the dialog both leave the row untouched.
        if (yesNo != JOptionPane.YES_OPTION) {
            return;
        }

        // The delete is addressed through column 14, the column addRow fills with the constant
        // "1", with the selected view index as the row suffix, in the same numbering as addRow's
        // count-based suffixes. Example: selecting the third row gives suffix 2.
        final String statusColumnPrefix = ".1.3." + "6.1.4.1" + this.oidPrefix + "2." + "12.1.1." + 14 + ".";
        String rowOid = statusColumnPrefix+index;

        // Success is reported after deleteRow and refreshTable return; no reply value is
        // inspected.
        this.dhcpTable.deleteRow(rowOid);
        this.dhcpTable.refreshTable();
        this.table.clearSelection();
        this.table.repaint();
        // Resets the action combo to its placeholder, as submitAction and cancelAction also do.
        this.actionCombo.setSelectedIndex(0);
        this.statusReporter.setStatusMsg(false, true);
        this.editPanel.setVisible(false);
    }
    
    final void showEditIfNeeded() {
        // The submit button reads "Edit" only after onActionChanged case 2, so outside edit mode
        // the form is left as it is.
        if (this.submitButton.getText().equals("Edit")) {
            this.fillFormFromSelection();
        }
    }
    
    final void updateRow(){
        /* Get a new set of column values from form */
        int index = -1;

        // With no selected row nothing is written and no status is reported.
        if ( (index = this.table.getSelectedRow()) == -1) {
            return;
        }

        String[] columnValues = this.collectFormValues();

        if (columnValues == null) {
            return;
        }

        /* Set value of each textbox into respective cell of row */
        for (int i = 0; i < this.columnNames.size(); i++) {
            // Only slots 0 to 11 are written, each into the matching column of the selected row by
            // view index; slot 12, the constant used by addRow, is not written.
            this.dhcpTable.setValueAt(columnValues[i], index, i);
        }
        // Success is reported after the cells are set and the rows reloaded; unlike addRow and
        // deleteRow, no refreshTable call follows.
        this.reloadRows();
        this.statusReporter.setStatusMsg(false, true);
        this.editPanel.setVisible(false);
    }
    
    final void reloadRows(){ //Reset values in the rows vector after any editting.

        try {
            // This local int shadows the rows field, which is why the vector is reached as
            // this.rows below.
            int rows = this.dhcpTable.getRowCount();
            Vector tVector = new Vector();

            /*if there are existing rows, remove them*/
            if (this.rows.size() > 0) {
                this.rows.removeAllElements();
            }

            // The vector is already emptied when this check runs, so a null first cell leaves the
            // JTable model with no rows at all.
            if (this.dhcpTable.getValueAt(0, 0) == null) {
                return;
            }

            // The JTable is hidden while rows is refilled and shown again after revalidate.
            this.table.setVisible(false);

            for (int i = 0; i < rows; i++) {
                tVector = new Vector();

                for (int j = 0; j < this.columnNames.size(); j++) {
                    // Cells are read from dhcpTable by row and column index, so column j of the
                    // SnmpTable must line up with entry j of columnNames.
                    tVector.addElement(this.dhcpTable.getValueAt(i, j));
                }

                /*add the Vector corresponding to a single row into the
                         main Vector called 'rows'*/
                this.rows.addElement(tVector);
            }

            /*rows are added,recreate the table and set it to visible*/
            this.table.revalidate();
            this.table.setVisible(true);

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    } //end reloadRows    
    
    /**
     * Copies columns 0 to 11 of the selected JTable row into the form, in the same order as
     * columnNames; with no selection it falls back to an empty form.
     */
    final void fillFormFromSelection(){
    	int index;
        if ( (index = this.table.getSelectedRow()) == -1) {
            this.clearForm();
            return;
        }

        // JComboBox only selects a value equal to one of its items; an interface not in the combo
        // leaves the previous selection in place.
        this.ifaceCombo.setSelectedItem( this.table.getValueAt(index, 0));
        this.subnetField.setText( this.table.getValueAt(index, 1).toString());
        this.startIpField.setText( this.table.getValueAt(index, 2).toString());
        this.endIpField.setText(this.table.getValueAt(index, 3).toString());
        this.netmaskField.setText(this.table.getValueAt(index, 4).toString());
        this.maxLeaseField.setText(this.table.getValueAt(index, 5).toString());
        this.defaultLeaseField.setText(this.table.getValueAt(index, 6).toString());
        this.domainField.setText(this.table.getValueAt(index, 7).toString());
        this.dnsField.setText(this.table.getValueAt(index, 8).toString());
        this.routerField.setText(this.table.getValueAt(index, 9).toString());
        this.commentField.setText(this.table.getValueAt(index, 10).toString());
        // The match is case-sensitive: a cell starting with "enable" selects index 0 (Enable) and
        // any other text selects index 1 (Disable). Example: "enable" gives 0 and "disable" gives
        // 1.
        this.activeCombo.setSelectedIndex((this.table.getValueAt(index, 11).toString().startsWith("enable")) ? 0:1 );
        return ;
     
    }
    
    final String[] collectFormValues(){
        checkType type = new checkType();
        // There are 13 slots: one per entry in columnNames, plus the trailing "1" at index 12 that
        // addRow writes to column 14. Validation stops at the first bad field and returns null;
        // only a missing interface reports a failure from here.
        String[] columnValues = new String[this.columnNames.size()+1];

        // getSelectedItem returns null on an empty combo, as after a failed interface walk; the
        // entry is then refused and the failure reported.
        if(this.ifaceCombo.getSelectedItem() == null) {
            this.statusReporter.setStatusMsg(false, false);
            return null;
        }
        columnValues[0] = this.ifaceCombo.getSelectedItem().toString(); //column 00
        columnValues[1] = this.subnetField.getText(); //column 01        
        //Get valid data from subnet 
        if (columnValues[1].equals("")) {
            columnValues[1] = "0.0.0.0";
        }
        if(!(type.checkIPAddressType(columnValues[1])))
        	return null;
        
        columnValues[2] = this.startIpField.getText(); //column 02       
        //Get valid data from startIp 
        if (columnValues[2].equals("")) {
            columnValues[2] = "0.0.0.0";
        }
        if(!(type.checkIPAddressType(columnValues[2])))
        	return null;
     
        
        columnValues[3] = this.endIpField.getText(); //column 03    
        //Get valid data from endIp 
        if (columnValues[3].equals("")) {
            columnValues[3] = "0.0.0.0";
        }
        if(!(type.checkIPAddressType(columnValues[3])))
        	return null;
        
        columnValues[4] = this.netmaskField.getText(); //column 04        
        //Get valid data from netmask
        if (columnValues[4].equals("")) {
            columnValues[4] = "0.0.0.0";
        }
        if(!(type.checkIPAddressType(columnValues[4])))
        	return null;
                
        columnValues[5] = this.maxLeaseField.getText(); //column 05
        columnValues[6] = this.defaultLeaseField.getText(); //column 06
        // Lease fields get no default: whatever is typed, blank included, goes straight to
        // checkIntRange with the bounds 600 and 864000, and max lease is checked before default
        // lease.
        if(!(type.checkIntRange(columnValues[5], 600 , 864000)))
        	return null;
        if(!(type.checkIntRange(columnValues[6], 600 , 864000)))
        	return null;
        
        // Domain and comment are taken as typed with no check.
        columnValues[7] =this.domainField.getText(); //column 07
        columnValues[8] = this.dnsField.getText(); //column 08     
        //Get valid data from dns
        if (columnValues[8].equals("")) {
            columnValues[8] = "0.0.0.0";
        }
        if(!(type.checkIPAddressType(columnValues[8])))
        	return null;
        
        
        columnValues[9] = this.routerField.getText(); //column 09     
        //Get valid data from router
        if (columnValues[9].equals("")) {
            columnValues[9] = "0.0.0.0";
        }
        if(!(type.checkIPAddressType(columnValues[9])))
        	return null;
        
        columnValues[10] = this.commentField.getText(); //column 10              
        // Enable (index 0) becomes "1" and Disable (index 1) becomes "2", the same encoding
        // saveEnableState sends for the service checkbox.
        columnValues[11] =	(this.activeCombo.getSelectedIndex()+1)+""; //column 11
        // Only addRow uses this slot, writing it to column 14; updateRow stops at slot 11.
        columnValues[12] = "1";		
        return columnValues;
    }
    
    final void submitAction(){
        // Dispatch is on the button text set by onActionChanged; the initial "OK" from buildUi
        // matches neither branch, so submitting then only resets the combo.
        String title = this.submitButton.getText();
        if (title.equals("Add")) {
            this.addRow();
        } else if (title.equals("Edit")) {
            this.updateRow();
        }
        // The combo returns to its placeholder whether or not the add or edit succeeded.
        this.actionCombo.setSelectedIndex(0);
    }
    
    final void cancelAction(){
        // Leaves the table and the form fields untouched; only the combo and the panel's
        // visibility change.
        this.actionCombo.setSelectedIndex(0);
        this.editPanel.setVisible(false);
    }
    final void saveEnableState(){
        this.snmpTarget.setObjectID(".1.3." + "6.1.4.1" + oidPrefix +
                                        "2.12.2.0");

            try {
                // A ticked box sends "1" and a cleared one "2"; a null reply or a DataException
                // reports a write failure and skips the success message.
                if (this.snmpTarget.
                      snmpSet(this.enableCheckBox.isSelected() ? "1" : "2") ==
                    null) {
                    this.statusReporter.setStatusMsg(false, false);
                    return;
                }
            }
            catch (DataException e) {
                this.statusReporter.setStatusMsg(false, false);
                return;
            }

            this.statusReporter.setStatusMsg(false, true);
    	
    }   
    
    /*****************************snmp data engine(end)********************************/
    /*****************************build up***********************************************/

    final void buildUi() throws Exception {
    	
        // Each listener object is given this panel; the listener classes and what they call on it
        // are defined elsewhere in the package.
        expandButton.addActionListener(new DhcpdRunActionListener(this));
        refreshButton.addActionListener(new DhcpdRefreshListener(this));
    	enableCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        enableCheckBox.setText("Enable DHCPD service");
        enableCheckBox.addItemListener(new DhcpdItemListener(this));

        // The order here fixes column indices 0 to 11 as used by fillFormFromSelection,
        // collectFormValues and reloadRows, and it must be complete before setDataVector below
        // reads it for headers.
        this.columnNames.add("iface");
        this.columnNames.add("Subnet");
        this.columnNames.add("Start IP");
        this.columnNames.add("End IP");
        this.columnNames.add("Netmask");
        this.columnNames.add("Max lease");
        this.columnNames.add("Default lease");
        this.columnNames.add("Domain");    	
        this.columnNames.add("DNS");    	
        this.columnNames.add("Router");    	    	
        this.columnNames.add("Comment");    	    	
        this.columnNames.add("Active");
        
    	expandButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11)); // NOI18N
        refreshButton.setMargin(new Insets(2, 0, 2, 0));
        expandButton.setMargin(new Insets(0, 0, 0, 0));
        expandButton.setText(">>");
	    // rows and columnNames are passed as objects; reloadRows later refills rows in place
	    // rather than calling setDataVector again.
	    this.tableModel.setDataVector(this.rows, this.columnNames);	        
	    // The JTable exists from this point on; every method that reads this.table relies on this
	    // line having run.
	    this.table = new JTable(this.tableModel);	    
	    this.table.addMouseListener(new DhcpdClickAdapter(this));	    
	    this.tableScroll.getViewport().add(table);	    
	    this.titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
	    this.titleLabel.setRequestFocusEnabled(true);
	    this.titleLabel.setText("DHCP");
	    this.setLayout(rootLayout);
	    this.mainPanel.setMaximumSize(new java.awt.Dimension(32767, 32767));
	    this.mainPanel.setLayout(mainLayout);
	    this.tablePanel.setLayout(tableLayout);
	    this.tablePanel.setBorder(new TitledBorder(new EtchedBorder(), "DHCPD Table", TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Dialog", Font.BOLD, 15))); // NOI18N
	    this.editPanel.setLayout(actionLayout);
	    this.formPanel.setLayout(formLayout);
	    this.ifaceLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.ifaceLabel.setText("Iface");
	    this.subnetLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.subnetLabel.setText("Subnet");
	    this.netStartLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.netStartLabel.setText("Net Start");
	    this.statusLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.statusLabel.setText("Status");
	    this.submitButton.setText("OK");
	    this.submitButton.addActionListener(new DhcpdSubmitListener(this));	    
	    this.ifaceCombo.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.subnetField.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.subnetField.setText("");    
	    this.netmaskField.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.netmaskField.setText("");
	    this.activeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.editTitleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
	    this.editTitleLabel.setText("Add Table Entry");
	    this.headerPanel.setLayout(headerLayout);
	    this.closeButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
	    this.closeButton.setMargin(new Insets(2, 5, 2, 5));
	    this.closeButton.setText("X");
	    this.closeButton.addActionListener(new DhcpdCloseListener(this));
	    this.actionPanel.setLayout(actionBarLayout);
	    this.actionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.actionLabel.setText("Action");
	    this.actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.editPanel.setBorder(BorderFactory.createEtchedBorder());	      	    
	    this.netmaskLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.netEndLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.maxLeaseLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.defaultLeaseLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.domainLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.dnsLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.routerLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
	    this.startIpField.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.endIpField.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.maxLeaseField.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.defaultLeaseField.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.domainField.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.dnsField.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.routerField.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.commentField.setBorder(BorderFactory.createLoweredBevelBorder());	  
	    
	    
	    //End init config     	    
	    this.addComponentListener(new DhcpdShownListener(this));
	    
	    // The root grid stacks the title in row 0 and mainPanel in row 1; only row 1 has vertical
	    // weight, so extra height goes to the table area.
	    this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 359, 15));
	    this.add(mainPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(0, 15, 10, 10), 263, 10));
	    this.mainPanel.add(tablePanel, java.awt.BorderLayout.CENTER);    		  
	    this.tablePanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.EAST, java.awt.GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));    		    
	    // Inside tablePanel the refresh button, table, action bar and edit form fill rows 0 to 3,
	    // and only the scroll pane takes spare height.
	    this.tablePanel.add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 361, 0));    		    
	    this.tablePanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 166, 0));    		    	    
	    this.actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));    		    
	    this.actionPanel.add(actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 306, 0));    		    
	    this.actionPanel.add(expandButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.EAST, java.awt.GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
	    this.tablePanel.add(editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0, 0));
	    this.editPanel.add(formPanel, java.awt.BorderLayout.CENTER);
	    // The form is a four-column grid with labels in columns 0 and 2 and fields in 1 and 3, so
	    // subnet and netmask share row 1, start and end share row 2, and the two lease fields
	    // share row 4.
	    this.formPanel.add(ifaceLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 3, 4, 0), 10, 2));
	    this.formPanel.add(ifaceCombo, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 4, 1), 177, 0));
	    this.formPanel.add(subnetLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	    this.formPanel.add(subnetField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
	    this.formPanel.add(netStartLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	    this.formPanel.add(netmaskField, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
	    this.formPanel.add(netEndLabel, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	    this.formPanel.add(startIpField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
	    this.formPanel.add(netmaskLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	    this.formPanel.add(endIpField, new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
	    this.formPanel.add(maxLeaseLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(4, 3, 0, 0), 10, 2));
	    this.formPanel.add(maxLeaseField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 1), 177, 2));
	    this.formPanel.add(defaultLeaseField, new GridBagConstraints(3, 4, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 1), 177, 2));
	    this.formPanel.add(domainLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(4, 3, 0, 0), 10, 2));
	    this.formPanel.add(domainField, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 1), 177, 2));
	    this.formPanel.add(dnsLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	    this.formPanel.add(dnsField, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));    
	    this.formPanel.add(routerLabel, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	    this.formPanel.add(routerField, new GridBagConstraints(1, 8, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));    
	    this.formPanel.add(commentLabel, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
	    this.formPanel.add(commentField, new GridBagConstraints(1, 9, 2, 1, 1.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
	    // Enable must stay first: index 0 maps to "1" in collectFormValues and is the choice
	    // fillFormFromSelection makes for an enabled row.
	    this.activeCombo.addItem("Enable");
	    this.activeCombo.addItem("Disable");    
	    this.formPanel.add(statusLabel, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
	    this.formPanel.add(activeCombo, new GridBagConstraints(1, 11, 2, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 0));
	    this.formPanel.add(defaultLeaseLabel, new GridBagConstraints(2,4,1,1,0.0,0.0,java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(3,3,0,0), 10,2));
	    this.editPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);   
	    this.buttonPanel.add(submitButton, null);    
	    this.editPanel.add(headerPanel, java.awt.BorderLayout.NORTH);
	    this.headerPanel.add(editTitleLabel, java.awt.BorderLayout.CENTER);
	    this.headerPanel.add(closeButton, java.awt.BorderLayout.EAST);     
	    this.mainPanel.add(enableCheckBox, java.awt.BorderLayout.NORTH);       
	    
	    // The placeholder must stay at index 0 and Add, Edit, Delete at 1 to 3, matching the
	    // switch in onActionChanged.
	    this.actionCombo.addItem("Please select an action..");
	    this.actionCombo.addItem("Add");
	    this.actionCombo.addItem("Edit");
	    this.actionCombo.addItem("Delete");
    	    
	    // The form starts hidden; only onActionChanged cases 1 and 2 show it.
	    this.editPanel.setVisible(false);

    }
    /**********************************build up over********************************/
    final void reloadTable(){
    	// Re-walks only the DHCP table; unlike reloadAll it leaves the enable box and the
    	// interface list alone.
    	this.loadTable();
    }    

    final void configureTable(SnmpTarget t) {
        // Copies version, credentials and host from the target, as loadInterfaces does for its own
        // table. The v3 tables are created only for version 3. The listener is registered before
        // loadMibs, so a MIB that fails to load is reported and the table still fills.
        this.dhcpTable.setSnmpVersion(t.getSnmpVersion());
        this.dhcpTable.setCommunity(t.getCommunity());
        this.dhcpTable.setPrincipal(t.getPrincipal());
        this.dhcpTable.setAuthPassword(t.getAuthPassword());
        this.dhcpTable.setPrivPassword(t.getPrivPassword());
        this.dhcpTable.setAuthProtocol(21);
        this.dhcpTable.setTargetHost(t.getTargetHost());
        if(this.dhcpTable.getSnmpVersion()== 3)
        	this.dhcpTable.create_v3_tables();

        try {
            this.dhcpTable.addSnmpTableListener(this);
            this.dhcpTable.loadMibs(this.mibName);
        } //end try
        catch (Exception e) {
            this.statusReporter.setStatusMsg(true, false);
        }
    } //end configureTable
    
    
	/**
	 * Called for dhcpTable and for every interface table built by loadInterfaces, since each
	 * registers this panel; any event that is not end-of-table is ignored.
	 */
	public void tableChanged(SnmpTableEvent te) {	
	  if (te.isEndOfTable()) {       
	    // only every other end-of-table event reloads the rows
	    if (this.loaded) {
	        // The toggle counts end-of-table events from interface walks as well as DHCP walks,
	        // and it flips even when reloadRows finds no rows.
	        this.reloadRows();
	        this.loaded = false;
	    } else {
	        this.loaded = true;
	    }
	  }
	}
	
	/**
	 * Refreshes the DHCP rows, then the enable box, then the interface list, in that order; each
	 * step reports its own failure to statusReporter, and a failure in one does not stop the next.
	 */
	final void reloadAll(){
    	/*reload table*/
    	this.loadTable();
    	
    	/*reload check box*/
    	this.loadEnableState();
    	
    	/*reload ifaceCombo*/
    	this.loadInterfaces();

	}    
}

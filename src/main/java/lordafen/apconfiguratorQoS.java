/*
 * A Swing panel that shows a table fetched from an SNMP agent through an AdventNet SnmpTable, and
 * lets the user add, edit and delete its rows. Construction copies the target's SNMP settings,
 * registers the panel as table listener and loads the MIB, then builds the UI. reload fetches the
 * table, and end-of-table events copy its rows into rowData, the Vector given to the JTable's
 * model. An action combo box picks a mode, and okButton's text ("Add" or "Edit") records it for
 * onOkClicked. collectValues turns the form into strings whose positions match the table columns
 * and the OID column numbers 2 to 9, and every outcome goes to status.setStatusMsg.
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

public class apconfiguratorQoS extends JPanel
	implements SnmpTableListener
{

    /**
     * Middle part of every OID built here, placed between the fixed prefix and "2.19.10", so the
     * table OID and all row OIDs share it.
     */
    final String oidHeader = apconfiguratorConstant.HEADER;
    final String mibName = apconfiguratorConstant.MIB;

    BorderLayout editPanelLayout;
    BorderLayout outerLayout;
    BorderLayout headerLayout;

    JButton expandButton;
    /**
     * Filled with seven headings in initComponents; its size sets how many cells refreshRows
     * copies and updateEntry writes, and size+1 sets the length of the add arrays.
     */
    Vector columnNames;
    /**
     * Flipped on each end-of-table event in tableChanged; it starts true so the first completed
     * fetch rebuilds the rows.
     */
    boolean firstLoad = true;

    GridBagLayout rootLayout;
    GridBagLayout tableLayout;
    GridBagLayout fieldsLayout;
    GridBagLayout buttonLayout;

    final interfaceStatus status;

    JLabel titleLabel = new JLabel();
    JComboBox protocolBox;
    JTextField portField;
    JTextField minSizeField;
    JTextField maxSizeField;
    JComboBox priorityBox;
    JTextField commentField;
    JComboBox activeBox;
    /**
     * Its text doubles as the mode flag: "Add" or "Edit" as set by onActionChanged, or the initial
     * "OK", which onOkClicked and reloadIfEditing both ignore.
     */
    JButton okButton;

    JButton closeButton;
    JComboBox actionBox;

    JLabel protocolLabel;
    JLabel portLabel;
    JLabel statusLabel;
    JLabel actionLabel;

    JLabel minSizeLabel;
    JLabel maxSizeLabel;
    JLabel priorityLabel;
    JLabel commentLabel;


    JPanel mainPanel = new JPanel();
    JPanel actionPanel;
    JPanel tablePanel;
    JPanel editPanel;
    JPanel fieldsPanel;
    JPanel buttonBar;
    JScrollPane tableScroll;
    JLabel editTitle;

    JPanel titleBar;
    JButton refreshButton;
    /**
     * Vector of row Vectors handed to tableModel in initComponents; refreshRows clears and refills
     * this same object instead of replacing it.
     */
    Vector rowData;
    JTable qosTable;
    SnmpTableModel tableModel;
    SnmpTable snmpTable;

    /**
     * Components are created first, then configureSnmp registers the listener and loads the MIB,
     * then initComponents lays out and wires the UI; an exception from initComponents is only
     * printed, leaving a partly built panel.
     */
    public apconfiguratorQoS(SnmpTarget target, interfaceStatus status)
    {
        outerLayout = new BorderLayout();
        tablePanel = new JPanel();
        tableScroll = new JScrollPane();
        rootLayout = new GridBagLayout();
        actionPanel = new JPanel();
        editPanel = new JPanel();
        fieldsPanel = new JPanel();
        editPanelLayout = new BorderLayout();
        tableLayout = new GridBagLayout();

        protocolLabel = new JLabel();
        portLabel = new JLabel();
        statusLabel = new JLabel();
        protocolBox = new JComboBox();
        portField = new JTextField();
        refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));

        expandButton = new JButton();
        minSizeLabel = new JLabel();
        maxSizeLabel = new JLabel();
        priorityLabel = new JLabel();
        commentLabel = new JLabel();
        snmpTable = new SnmpTable();
        tableModel = new SnmpTableModel();
        rowData = new Vector();
        columnNames = new Vector();

        minSizeField = new JTextField();
        maxSizeField = new JTextField();
        priorityBox = new JComboBox();
        commentField = new JTextField();
        activeBox = new JComboBox();
        buttonBar = new JPanel();
        okButton = new JButton();
        fieldsLayout = new GridBagLayout();
        editTitle = new JLabel();
        titleBar = new JPanel();
        headerLayout = new BorderLayout();
        closeButton = new JButton();

        actionLabel = new JLabel();
        actionBox = new JComboBox();
        buttonLayout = new GridBagLayout();

        this.status = status;

        // Runs before initComponents, so qosTable does not exist yet; status must already be
        // assigned because a MIB load failure reports through it.
        configureSnmp(target);

        try
        {
            initComponents();
        }
        catch (Exception err)
        {
            err.printStackTrace();
        }
    }

    /**
     * Points snmpTable at the table OID and fetches it; the rows reach rowData later through
     * tableChanged, not here. The first setStatusMsg argument is true on this read path and false
     * on the add, edit and delete paths, and the second tells success.
     */
    final void reload() {
    	try {
	        // Same prefix as the row OIDs in addEntry and deleteEntry, which append
	        // "1.<column>.<index>" to it.
	        snmpTable.setTableOIDWoStart(".1.3.6." + "1.4.1" + oidHeader + "2.19.10.");

	        snmpTable.run();
	        status.setStatusMsg( true, true );
    	} catch( DataException err ) {
            status.setStatusMsg( true, false );
    	}
    }

    /**
     * Adds a row whose index equals the current row count, with one OID per value, then updates
     * the table and rowData. Invalid form input (collectValues returns null) returns with no
     * message here, and on failure the edit panel stays open with the entered values.
     */
    final void addEntry() {
        String[] values = collectValues();

        if (values == null)
            return;

        int rows = snmpTable.getRowCount();
        // Length is columnNames.size()+1 = 8, matching collectValues' array, so the extra last
        // value also gets its own OID.
        String[] addOid = new String[columnNames.size() + 1];

        for (int i=0; i<columnNames.size() + 1; i++)
        {
            // Column numbers run from 2 to 9 for i = 0..7; e.g. with 3 existing rows, value 0
            // (protocol) goes to "...2.19.10.1.2.3" and value 7 to "...2.19.10.1.9.3".
            addOid[i] = ".1.3.6" + ".1.4.1" + oidHeader + "2.19.10.1." + (i + 2) + "." + rows;
        }

        try
        {
            snmpTable.addRow(false, addOid, values);
            // refreshTable is called on snmpTable first, then refreshRows copies its rows into
            // rowData for the JTable.
            snmpTable.refreshTable();

            refreshRows();

            status.setStatusMsg(false, true);
            editPanel.setVisible(false);
        }
        catch (Exception err)
        {
            status.setStatusMsg(false, false);
        }
    }

    /**
     * Maps actionBox's index to a mode; the indexes follow the item order added at the end of
     * initComponents (0 prompt, 1 Add, 2 Edit, 3 Delete). Add and Edit set okButton's text, the
     * only record of the mode that onOkClicked later reads.
     */
    final void onActionChanged()
    {
        switch (actionBox.getSelectedIndex())
        {
            // Index 0, or any index without a case, just hides the form.
            default:
                editPanel.setVisible(false);
                break;
            case 1:
                editPanel.setVisible(true);

                okButton.setText("Add");
                editTitle.setText("Add Table Entry");

                clearFields();

                break;
            case 2:
                editPanel.setVisible(true);

                okButton.setText("Edit");
                editTitle.setText("Edit Table Entry");

                // Fills the form from the selected row, or clears it when nothing is selected.
                loadSelectedRow();
                break;
            case 3:
                editPanel.setVisible(false);
                // Delete acts at once through a confirmation dialog; the form is not shown.
                deleteEntry();
                break;
        }
    }

    /**
     * Resets every input to its first choice or empty text; the combo boxes must already be filled
     * by initComponents, since selecting index 0 of an empty JComboBox throws.
     */
    final void clearFields()
    {
        protocolBox.setSelectedIndex(0);
        portField.setText("");
        minSizeField.setText("");
        maxSizeField.setText("");
        priorityBox.setSelectedIndex(0);
        commentField.setText("");
        activeBox.setSelectedIndex(0);
    }

    /**
     * Deletes the selected row after a yes/no dialog; the JTable's selected row index is used
     * directly as the SNMP row index.
     */
    final void deleteEntry() {
	    int selectedRow = qosTable.getSelectedRow();

	    if ( selectedRow == -1 ) {
            JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!",
				"Error", JOptionPane.ERROR_MESSAGE); return ;
        }

        int yesno = JOptionPane.showConfirmDialog(this, "Delete the selected row?", "Delete?",
			JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        if (yesno == JOptionPane.YES_OPTION) {
	        // Targets column 9 of the entry, the column addEntry fills with values[7]; e.g.
	        // selected row 2 gives "...2.19.10.1.9.2".
	        String delOid = ".1.3.6" + ".1.4.1" + oidHeader + "2.19.10.1.9.";
            snmpTable.deleteRow(delOid + selectedRow);
            snmpTable.refreshTable();
            qosTable.clearSelection();
            qosTable.repaint();
            // Only a Yes answer resets actionBox to the prompt; No leaves it on Delete and leaves
            // the table unchanged.
            actionBox.setSelectedIndex(0);

            status.setStatusMsg( false, true );
            editPanel.setVisible(false);
    	}
    }

    /**
     * Writes the form values into the selected row cell by cell; with no selection or invalid
     * input it returns without a message.
     */
    final void updateEntry()
    {
        int selectedRow = qosTable.getSelectedRow();

        if (selectedRow == -1)
            return;

        String[] values = collectValues();

        if (values == null)
            return;

        // Loops over the seven visible columns only, so values[7] is not written on edit;
        // values[i] goes to column i in columnNames order.
        for (int i=0; i<columnNames.size(); i++)
        {
            snmpTable.setValueAt(values[i], selectedRow, i);
        }

        refreshRows();
        status.setStatusMsg(false, true);
        editPanel.setVisible(false);
    }

    /**
     * Rebuilds rowData from snmpTable, copying columnNames.size() cells per row, and hides
     * qosTable while the Vector is refilled. Any exception is printed and not reported on the
     * status line.
     */
    final void refreshRows() {
        try {
	        int rows = snmpTable.getRowCount();
        	Vector row;

	        // rowData is emptied before the empty-table check, so an empty snmpTable leaves the
	        // JTable with no rows.
	        if( rowData.size() > 0 ) rowData.removeAllElements();
    	    // A null first cell counts as an empty table, and the copy loop is skipped.
    	    if( snmpTable.getValueAt( 0, 0) == null ) return ;

        	qosTable.setVisible( false );

			for( int i=0; i < rows; i++ ) {
	    		row = new Vector();

            	for( int j=0; j < columnNames.size(); j++ ) {
					row.addElement( snmpTable.getValueAt( i, j ) );
            	}

	        	rowData.addElement(row);
        	}

        	qosTable.revalidate();
        	qosTable.setVisible( true );
		} catch( Exception err ) {
            err.printStackTrace();
        }
    }

    /**
     * Copies the selected row into the form; the three enumerated columns are matched by the
     * number in parentheses at the end of the cell text.
     */
    final void loadSelectedRow() {
        int selectedRow = qosTable.getSelectedRow();

	    if ( selectedRow == -1 ) {
			clearFields();
			return ;
	    }

	    String cellText = qosTable.getValueAt(selectedRow, 0).toString();

	    // A suffix "(n)" selects index n-1, the inverse of collectValues' index+1; e.g. text
	    // ending "(2)" selects UDP, which collectValues writes back as "2". If no suffix matches,
	    // the box keeps its previous choice.
	    if ( cellText.endsWith("(1)") )
	    	protocolBox.setSelectedIndex( 0 );
	    else if ( cellText.endsWith("(2)") )
	    	protocolBox.setSelectedIndex( 1 );
	    else if ( cellText.endsWith("(3)") )
	    	protocolBox.setSelectedIndex( 2 );

	    portField.setText( qosTable.getValueAt( selectedRow, 1 ).toString() );

	    minSizeField.setText( qosTable.getValueAt( selectedRow, 2 ).toString() );
	    maxSizeField.setText( qosTable.getValueAt( selectedRow, 3 ).toString() );
			
	    cellText = qosTable.getValueAt(selectedRow, 4).toString();

	    // Priority accepts (1) to (4), one for each priorityBox item.
	    if ( cellText.endsWith("(1)") )
	    	priorityBox.setSelectedIndex( 0 );
	    else if ( cellText.endsWith("(2)") )
	    	priorityBox.setSelectedIndex( 1 );
	    else if ( cellText.endsWith("(3)") )
	    	priorityBox.setSelectedIndex( 2 );
	    else if ( cellText.endsWith("(4)") )
	    	priorityBox.setSelectedIndex( 3 );

	    commentField.setText( qosTable.getValueAt( selectedRow, 5 ).toString() );

	    cellText = qosTable.getValueAt( selectedRow, 6 ).toString();

	    // Status accepts (1) for Enable or (2) for Disable, matching activeBox's order.
	    if( cellText.endsWith( "(1)" ) )
	    	activeBox.setSelectedIndex( 0 );
	    else if( cellText.endsWith( "(2)" ) )
	    	activeBox.setSelectedIndex( 1 );
    }

    /**
     * Turns the form into columnNames.size()+1 = 8 strings in column order, or returns null when a
     * numeric field fails its check. Each combo selection becomes its index plus one.
     */
    final String[] collectValues() {
	    // okay let's start checking
        String[] values = new String[columnNames.size() + 1];

	    values[0 ] = "" + ( protocolBox.getSelectedIndex() + 1 );
	    checkType checker = new checkType();
	    values[1] = portField.getText();
	    values[2] = minSizeField.getText();
	    values[3] = maxSizeField.getText();

    	// Port, min size and max size (values[1..3]) must each pass checkIntRange with bounds 1
    	// and 65535; the first failure returns null before the remaining slots are filled.
    	for( int i=0; i < 3; i++ )
        	if( !checker.checkIntRange( values[i+1], 1, 65535 ) )
            	return null;

       	values[4] = "" + ( priorityBox.getSelectedIndex() + 1 );
    	values[5] = commentField.getText();
    	values[6] = "" + ( activeBox.getSelectedIndex() + 1 );
    	// The eighth value has no form field; addEntry sends it to OID column 9, the column
    	// deleteEntry uses, while updateEntry skips it.
    	values[7] = "1";

        return values;
    }

    /**
     * Dispatches on okButton's text; with the initial "OK" neither branch runs. actionBox goes
     * back to the prompt even when validation failed, in which case the form stays visible.
     */
    final void onOkClicked()
    {
        String whichAction = okButton.getText();

        if (whichAction.equals("Add"))
        {
            addEntry();
        }
        else if (whichAction.equals("Edit"))
        {
            updateEntry();
        }

        actionBox.setSelectedIndex(0);
    }

    /**
     * Resets the action choice and hides the form without touching the fields or the agent.
     */
    final void cancelEdit()
    {
        actionBox.setSelectedIndex(0);
        editPanel.setVisible(false);
    }

    /**
     * Wires the listeners, sets the column headings and the model, lays out the panels with
     * GridBagLayout and fills the combo boxes. The item order of each combo box fixes the numbers
     * that collectValues writes and loadSelectedRow parses.
     */
    final void initComponents() throws Exception
    {
        expandButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        refreshButton.setMargin(new Insets(2, 0, 2, 0));
        // Each listener object receives this panel.
        refreshButton.addActionListener(new QoSRefreshListener(this));
        expandButton.setMargin(new Insets(0, 0, 0, 0));
        expandButton.setText(">>");
        expandButton.addActionListener(new QoSRunActionListener(this));
        closeButton.addActionListener(new QoSCloseListener(this));

        okButton.addActionListener(new QoSOkListener(this));

        commentLabel.setText("Comment");

        this.addComponentListener(new QoSShownListener(this));

        // Heading order defines the column indexes used by refreshRows, loadSelectedRow and
        // updateEntry, and matches values[0..6] in collectValues.
        columnNames.add("Protocol");
        columnNames.add("Port");
        columnNames.add("Min Size");
        columnNames.add("Max Size");
        columnNames.add("Priority");
        columnNames.add("Comment");
        columnNames.add("Active");

        tableModel.setDataVector(rowData, columnNames);
        // qosTable is created only here, after configureSnmp has already registered the table
        // listener.
        qosTable = new JTable(tableModel);
        qosTable.addMouseListener(new QoSMouseListener(this));

        this.setLayout(rootLayout);
        titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
        titleLabel.setRequestFocusEnabled(true);
        titleLabel.setText("QoS");
        mainPanel.setMaximumSize(new Dimension(32767, 32767));
        mainPanel.setLayout(outerLayout);
        tablePanel.setLayout(tableLayout);
        tablePanel.setBorder(new TitledBorder(new EtchedBorder(), "QoS Table", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 15)));
        editPanel.setLayout(editPanelLayout);
        fieldsPanel.setLayout(fieldsLayout);
        protocolLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        protocolLabel.setText("Protocol");
        portLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        portLabel.setText("Port");
        statusLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        statusLabel.setText("Status");
        okButton.setText("OK");
        protocolBox.setBorder(BorderFactory.createLoweredBevelBorder());
        portField.setBorder(BorderFactory.createLoweredBevelBorder());
        portField.setText("");
        activeBox.setBorder(BorderFactory.createLoweredBevelBorder());
        editTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
        editTitle.setText("Add Table Entry");
        titleBar.setLayout(headerLayout);
        closeButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        closeButton.setMargin(new Insets(2, 5, 2, 5));
        closeButton.setText("X");
        actionPanel.setLayout(buttonLayout);
        actionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        actionLabel.setText("Action");
        actionBox.setBorder(BorderFactory.createLoweredBevelBorder());
        editPanel.setBorder(BorderFactory.createEtchedBorder());
        maxSizeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        maxSizeLabel.setText("Max Size");
        minSizeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        minSizeLabel.setText("Min Size");
        priorityLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        priorityLabel.setText("Priority");
        commentLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        minSizeField.setBorder(BorderFactory.createLoweredBevelBorder());
        maxSizeField.setBorder(BorderFactory.createLoweredBevelBorder());
        priorityBox.setBorder(BorderFactory.createLoweredBevelBorder());
        commentField.setBorder(BorderFactory.createLoweredBevelBorder());

        // Root grid: the title in row 0 and mainPanel in row 2, which takes all extra height.
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                               , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 359, 15));

        add(mainPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                                              , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 10, 10), 263, 10));
        mainPanel.add(tablePanel, java.awt.BorderLayout.CENTER);

        // tablePanel rows: refresh button 0, table 1, action bar 2, edit form 3.
        tablePanel.add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                                           , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 361, 0));

        tablePanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 166, 0));

        actionPanel.add(expandButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0
                                                             , GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
        tablePanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                             , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
        actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
        actionPanel.add(actionBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                                                          , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 306, 0));
        tablePanel.add(editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                                                         , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0, 0));
        editPanel.add(fieldsPanel, java.awt.BorderLayout.CENTER);
        fieldsPanel.add(protocolLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                              , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        fieldsPanel.add(protocolBox, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
                                                            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 0));
        fieldsPanel.add(portLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                          , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        fieldsPanel.add(portField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                                                          , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

        fieldsPanel.add(minSizeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        fieldsPanel.add(minSizeField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

        fieldsPanel.add(maxSizeLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        fieldsPanel.add(maxSizeField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

        fieldsPanel.add(priorityLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                                                              , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        fieldsPanel.add(priorityBox, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                                                            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));

        fieldsPanel.add(commentLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        fieldsPanel.add(commentField, new GridBagConstraints(1, 5, 2, 1, 1.0, 0.0
                                                             , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));


        tableScroll.getViewport().add(qosTable);

        protocolBox.addItem("TCP");
        protocolBox.addItem("UDP");

        priorityBox.addItem("Background");
        priorityBox.addItem("Video");
        priorityBox.addItem("Voice");
        priorityBox.addItem("Best Effort");

        // Added after the priority items but still third in protocolBox, so Both maps to 3 after
        // TCP 1 and UDP 2.
        protocolBox.addItem("Both");

        activeBox.addItem("Enable");
        activeBox.addItem("Disable");

        fieldsPanel.add(statusLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                                                            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
        fieldsPanel.add(activeBox, new GridBagConstraints(1, 6, 2, 1, 1.0, 0.0
                                                          , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 2));
        editPanel.add(buttonBar, java.awt.BorderLayout.SOUTH);

        buttonBar.add(okButton, null);

        editPanel.add(titleBar, java.awt.BorderLayout.NORTH);
        titleBar.add(editTitle, java.awt.BorderLayout.CENTER);
        titleBar.add(closeButton, java.awt.BorderLayout.EAST);

        // Item order must match the cases in onActionChanged.
        actionBox.addItem("Please select an action..");
        actionBox.addItem("Add");
        actionBox.addItem("Edit");
        actionBox.addItem("Delete");

        editPanel.setVisible(false);            // set the update panel to be hidden
    }

    /**
     * Delegates to reload.
     */
    final void onRefresh()
    {
        reload();
    }

    /**
     * Copies the target's version, credentials and host into snmpTable, creates the v3 tables for
     * version 3, then registers the listener and loads the MIB. The table OID is not set here, so
     * no rows are fetched until reload.
     */
    final void configureSnmp( SnmpTarget target )
    {
        snmpTable.setSnmpVersion( target.getSnmpVersion() );
        snmpTable.setCommunity( target.getCommunity() );
        snmpTable.setPrincipal( target.getPrincipal() );
        snmpTable.setAuthPassword( target.getAuthPassword() );
        snmpTable.setPrivPassword( target.getPrivPassword() );
        // The authentication protocol is fixed at 21 instead of being taken from the target.
        snmpTable.setAuthProtocol( 21 );
        snmpTable.setTargetHost( target.getTargetHost() );

        if (snmpTable.getSnmpVersion() == 3)
            snmpTable.create_v3_tables();

        try
        {
            // The listener is registered before the MIBs load, so tableChanged still fires if
            // loading throws; that failure is shown on the status line.
            snmpTable.addSnmpTableListener(this);

            snmpTable.loadMibs(mibName);
        }
        catch (Exception err)
        {
            status.setStatusMsg(true, false);
        }
    }

    /**
     * Re-fills the form from the current selection only in Edit mode; in Add mode the typed values
     * are kept.
     */
    final void reloadIfEditing()
    {
        if (okButton.getText().equals("Edit"))
        {
            loadSelectedRow();
        }
    }

    /**
     * Events that are not end-of-table are ignored. Since firstLoad starts true, the first, third,
     * fifth and later odd end-of-table events call refreshRows, and the others only flip the flag.
     */
    public void tableChanged(SnmpTableEvent event)
    {
        if (event.isEndOfTable())
        {
            // rows are rebuilt on every other end-of-table event
            if (firstLoad)
            {
                refreshRows();
            }

            firstLoad = !firstLoad;
        }
    }

    /**
     * Delegates to reload, like onRefresh.
     */
    final void onReload()
    {
        reload();
    }

}

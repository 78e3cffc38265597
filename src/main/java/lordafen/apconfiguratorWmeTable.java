/*
 * Reads the WMM table over SNMP into a private SnmpTable, copies its rows into a Swing table model
 * and lets the user change the four numeric parameters of one selected row. The constructor copies
 * connection settings from a shared SnmpTarget in configureSnmp before initComponents builds the
 * widgets. reload points the SnmpTable at the table OID and runs it, and end-of-table events
 * arriving in tableChanged rebuild the view rows through refreshRows. Choosing Edit and pressing
 * ">>" shows the form filled from the selected row; OK checks the fields and writes them back cell
 * by cell. Showing the panel, the refresh icon and "X" each close the form and read the table
 * again.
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import totalmeshnms.checkType;

/**
 * A panel that lists the WMM parameters read over SNMP from table 2.19.11, one row per access
 * category, and edits them. The rows are fixed, so Edit is the only action.
 */
public class apconfiguratorWmeTable extends JPanel
	implements SnmpTableListener
{

    /**
     * Concatenated into the table OID in reload; mibName is loaded by configureSnmp so the
     * SnmpTable can resolve the columns.
     */
    final String oidHeader = apconfiguratorConstant.HEADER;
    final String mibName = apconfiguratorConstant.MIB;

    /**
     * Receives the read outcome from reload with action true and the write outcome from
     * saveSelectedRow with action false.
     */
    final interfaceStatus status;
    /**
     * Starts true so the first end-of-table event after construction rebuilds the rows;
     * tableChanged flips it on every such event.
     */
    boolean firstLoad = true;

    JLabel titleLabel = new JLabel();
    JButton refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
    JComboBox actionBox = new JComboBox();
    JButton expandButton = new JButton();
    JPanel tablePanel = new JPanel();
    JPanel actionPanel = new JPanel();
    JPanel editPanel = new JPanel();
    JPanel fieldsPanel = new JPanel();
    JPanel titleBar = new JPanel();
    JPanel buttonBar = new JPanel();
    JLabel editTitle = new JLabel();
    JButton closeButton = new JButton();
    JButton okButton = new JButton();
    JLabel categoryLabel = new JLabel();
    JLabel categoryValue = new JLabel();
    JLabel aifsnLabel = new JLabel();
    JTextField aifsnField = new JTextField();
    JLabel cwMinLabel = new JLabel();
    JTextField cwMinField = new JTextField();
    JLabel cwMaxLabel = new JLabel();
    JTextField cwMaxField = new JTextField();
    JLabel txopLabel = new JLabel();
    JTextField txopField = new JTextField();
    JScrollPane tableScroll = new JScrollPane();
    /**
     * initComponents hands these two vectors to setDataVector; refreshRows clears and refills
     * rowData and then fires fireTableDataChanged instead of setting a new vector.
     */
    Vector columnNames = new Vector();
    Vector rowData = new Vector();
    SnmpTableModel tableModel = new SnmpTableModel();
    /**
     * Created in initComponents, so every method that reads the selection depends on
     * initComponents having run.
     */
    JTable wmmTable;
    /**
     * Gets its version, credentials and host from the target in configureSnmp and reports to this
     * panel through tableChanged.
     */
    SnmpTable snmpTable = new SnmpTable();

    public apconfiguratorWmeTable(SnmpTarget target, interfaceStatus status)
    {
        this.status = status;
        // Runs before initComponents so the SnmpTable is set up before any listener can call
        // reload.
        configureSnmp(target);
        try
        {
            initComponents();
        }
        catch (Exception err)
        {
            // On failure the panel stays partly built and the exception is only printed; the
            // constructor still returns.
            err.printStackTrace();
        }
    }

    final void configureSnmp(SnmpTarget target)
    {
        snmpTable.setSnmpVersion(target.getSnmpVersion());
        snmpTable.setCommunity(target.getCommunity());
        snmpTable.setPrincipal(target.getPrincipal());
        snmpTable.setAuthPassword(target.getAuthPassword());
        snmpTable.setPrivPassword(target.getPrivPassword());
        // The auth protocol is set to code 21 here rather than copied from the target, and
        // SnmpPrompt sets the same code for v3.
        snmpTable.setAuthProtocol(21);
        snmpTable.setTargetHost(target.getTargetHost());
        // The v3 tables are only created when the copied version is 3; v1 and v2c skip this step.
        if (snmpTable.getSnmpVersion() == 3)
            snmpTable.create_v3_tables();
        try
        {
            // If loadMibs throws, the next line is skipped, the panel is never registered as a
            // listener, and tableChanged gets no events; the exception is swallowed.
            snmpTable.loadMibs(mibName);
            snmpTable.addSnmpTableListener(this);
        }
        catch (Exception err)
        {
        }
    }

    final void reload()
    {
        try
        {
            // Joins the enterprise prefix, oidHeader and the table suffix; the trailing dot is
            // part of the string passed to setTableOIDWoStart.
            snmpTable.setTableOIDWoStart(".1.3.6.1.4.1" + oidHeader + "2.19.11.");
            snmpTable.run();
            // The four rows are always there, so an empty table means the read failed.
            status.setStatusMsg(true, snmpTable.getRowCount() > 0);
        }
        catch (DataException err)
        {
            // A DataException is reported as a failed Load, the same as an empty result.
            status.setStatusMsg(true, false);
        }
    }

    /** ">>": index 1 is Edit, which opens the form on the selected row; the prompt closes it. */
    final void onActionChanged()
    {
        // Index 0 is the prompt, so it and any other index hide the form; the rows are loaded
        // after the form is shown so it opens with current values.
        if (actionBox.getSelectedIndex() == 1)
        {
            editPanel.setVisible(true);
            loadSelectedRow();
        }
        else
        {
            editPanel.setVisible(false);
        }
    }

    /** OK: checks the four fields and writes them to the selected row. */
    final void saveSelectedRow()
    {
        int selectedRow = wmmTable.getSelectedRow();
        // With no row selected the method returns without writing anything and without a status
        // message.
        if (selectedRow == -1)
            return;
        checkType checker = new checkType();
        JTextField[] fields = { aifsnField, cwMinField, cwMaxField, txopField };
        // Allowed ranges, matched by index to fields: AIFSN 1..15, CWmin and CWmax 1..32767, TXOP
        // Limit 0..65535.
        int[] max = { 15, 32767, 32767, 65535 };
        int[] min = { 1, 1, 1, 0 };
        String[] values = new String[4];
        // Every field is checked before any write, so a bad value in the last field means none of
        // the four cells is changed.
        for (int i = 0; i < 4; i++)
        {
            if (!checker.checkIntRange(fields[i].getText(), min[i], max[i]))
                return;
            // Normalizes the text before it is sent, e.g. " 07" becomes "7", which is also the
            // string the read-back in the next loop compares against.
            values[i] = "" + Integer.parseInt(fields[i].getText().trim());
        }
        // Columns 1 to 4 hold the parameters; the table keeps a cell's old value when a set fails.
        boolean ok = true;
        // Column 0 holds the access category, so parameter i goes to column i + 1.
        for (int i = 0; i < 4; i++)
        {
            snmpTable.setValueAt(values[i], selectedRow, i + 1);
            // Once ok is false, && skips the read-back, but the remaining sets still run; a failed
            // CWmin (i = 1) still lets CWmax and TXOP be written.
            ok = ok && values[i].equals(snmpTable.getValueAt(selectedRow, i + 1));
        }
        // Rebuilds the view from what the SnmpTable now holds, so failed cells show their kept
        // value.
        refreshRows();
        status.setStatusMsg(false, ok);
        if (ok)
        {
            // Only a fully successful save resets the combo and hides the form; on failure the
            // form stays open with the user's values.
            actionBox.setSelectedIndex(0);
            editPanel.setVisible(false);
        }
    }

    /** The refresh icon and "X": closes the form and reloads the table. */
    final void closeAndReload()
    {
        // actionBox has no listener of its own, so this only resets the shown choice; the form is
        // hidden directly on the next line.
        actionBox.setSelectedIndex(0);
        editPanel.setVisible(false);
        reload();
    }

    /** A click on a row refills the form while it is open for Edit. */
    final void handleMouseClick()
    {
        if (editPanel.isVisible())
            loadSelectedRow();
    }

    /**
     * Reads from the Swing table, not the SnmpTable, so the form shows what refreshRows last
     * copied; with no selection all five values are cleared.
     */
    final void loadSelectedRow()
    {
        int selectedRow = wmmTable.getSelectedRow();
        JTextField[] fields = { aifsnField, cwMinField, cwMaxField, txopField };
        categoryValue.setText(selectedRow == -1 ? "" : String.valueOf(wmmTable.getValueAt(selectedRow, 0)));
        for (int i = 0; i < 4; i++)
            fields[i].setText(selectedRow == -1 ? "" : String.valueOf(wmmTable.getValueAt(selectedRow, i + 1)));
    }

    final void refreshRows()
    {
        // Saved first because the JTable drops its selection when the model reports that all data
        // changed.
        int selectedRow = wmmTable.getSelectedRow();
        rowData.removeAllElements();
        // Copies every SnmpTable row and, in each, as many columns as columnNames holds, five
        // here.
        for (int i = 0; i < snmpTable.getRowCount(); i++)
        {
            Vector row = new Vector();
            for (int j = 0; j < columnNames.size(); j++)
                row.addElement(snmpTable.getValueAt(i, j));
            rowData.addElement(row);
        }
        tableModel.fireTableDataChanged();
        // The old selection comes back only if that row still exists; e.g. row 3 selected and two
        // rows read leaves no selection.
        if (selectedRow != -1 && selectedRow < rowData.size())
            wmmTable.setRowSelectionInterval(selectedRow, selectedRow);
    }

    public void tableChanged(SnmpTableEvent event)
    {
        // Only end-of-table events act; per-row events are ignored.
        if (event.isEndOfTable())
        {
            // rows are rebuilt on every other end-of-table event
            if (firstLoad)
                refreshRows();
            firstLoad = !firstLoad;
        }
    }

    final void initComponents() throws Exception
    {
        setLayout(new GridBagLayout());
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        titleLabel.setText("WMM");
        // The order of these names sets the column indices that saveSelectedRow and
        // loadSelectedRow assume: 0 is the category, 1 to 4 are the parameters.
        columnNames.add("Access Category");
        columnNames.add("AIFSN");
        columnNames.add("CWmin");
        columnNames.add("CWmax");
        columnNames.add("TXOP Limit");
        tableModel.setDataVector(rowData, columnNames);
        wmmTable = new JTable(tableModel);
        wmmTable.addMouseListener(new WmeTableClickAdapter(this));
        tableScroll.getViewport().add(wmmTable);

        refreshButton.setMargin(new Insets(2, 0, 2, 0));
        refreshButton.addActionListener(new WmeTableReloadListener(this));
        expandButton.setFont(new Font("Dialog", Font.BOLD, 11));
        expandButton.setMargin(new Insets(0, 0, 0, 0));
        expandButton.setText(">>");
        expandButton.addActionListener(new WmeTableEditListener(this));
        // Adding the prompt first puts Edit at index 1, the value onActionChanged tests.
        actionBox.addItem("Please select an action..");
        actionBox.addItem("Edit");
        closeButton.setFont(new Font("Dialog", Font.BOLD, 11));
        closeButton.setMargin(new Insets(2, 5, 2, 5));
        closeButton.setText("X");
        closeButton.addActionListener(new WmeTableReloadListener(this));
        okButton.setText("OK");
        okButton.addActionListener(new WmeTableSaveListener(this));
        // Every time the panel becomes visible the form is closed and the table read again.
        addComponentListener(new WmeTableShownListener(this));

        tablePanel.setLayout(new GridBagLayout());
        tablePanel.setBorder(new TitledBorder(new EtchedBorder(), "WMM Table", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 15)));
        actionPanel.setLayout(new GridBagLayout());
        editPanel.setLayout(new BorderLayout());
        editPanel.setBorder(BorderFactory.createEtchedBorder());
        fieldsPanel.setLayout(new GridBagLayout());
        titleBar.setLayout(new BorderLayout());
        editTitle.setFont(new Font("Dialog", Font.BOLD, 13));
        editTitle.setText("Edit Table Entry");
        categoryLabel.setText("Access Category");
        aifsnLabel.setText("AIFSN");
        cwMinLabel.setText("CWmin");
        cwMaxLabel.setText("CWmax");
        txopLabel.setText("TXOP Limit");

        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 359, 15));
        add(tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 10, 10), 263, 10));
        tablePanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
        tablePanel.add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 361, 0));
        tablePanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 166, 0));
        tablePanel.add(editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0, 0));
        actionPanel.add(new JLabel("Action"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
        actionPanel.add(actionBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 306, 0));
        actionPanel.add(expandButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0
                , GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
        editPanel.add(titleBar, BorderLayout.NORTH);
        titleBar.add(editTitle, BorderLayout.CENTER);
        titleBar.add(closeButton, BorderLayout.EAST);
        editPanel.add(fieldsPanel, BorderLayout.CENTER);
        // Parallel arrays: label i and value i share grid row i, with the label in column 0 and
        // the value in column 1.
        JLabel[] labels = { categoryLabel, aifsnLabel, cwMinLabel, cwMaxLabel, txopLabel };
        java.awt.Component[] values = { categoryValue, aifsnField, cwMinField, cwMaxField, txopField };
        for (int i = 0; i < labels.length; i++)
        {
            labels[i].setFont(new Font("Dialog", Font.PLAIN, 12));
            fieldsPanel.add(labels[i], new GridBagConstraints(0, i, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
            fieldsPanel.add(values[i], new GridBagConstraints(1, i, 1, 1, 1.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        }
        editPanel.add(buttonBar, BorderLayout.SOUTH);
        buttonBar.add(okButton, null);
        // Stays hidden until Edit is chosen and ">>" pressed.
        editPanel.setVisible(false);
    }
}

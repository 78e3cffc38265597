/*
 * Builds a Swing panel that reads and edits a device's SNMP trap settings. Nine scalar on/off
 * flags are read into check boxes by one get and eight get-next calls, and written back by one set
 * per flag. A trap table is fetched through an SnmpTable; refreshRows copies four of its columns
 * into tableRows, which backs the JTable. The action combo switches an editor form between add,
 * edit and delete: buildRowFromForm checks the form and turns it into nine values, which addRow
 * sends as a new row and updateRow copies into the selected row. Both target and snmpTable use the
 * same agent settings, and every outcome goes to the shared statusDisplay.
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
import java.awt.GridLayout;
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
 * A panel that also listens to its own snmpTable, so it can rebuild the visible rows when the
 * library signals the end of the table.
 */
public class apconfiguratorTrap extends JPanel implements
    SnmpTableListener
{

    /**
     * Text placed between the fixed OID prefix and each per-object suffix in every OID this class
     * builds.
     */
    final String headerOid = apconfiguratorConstant.HEADER;
    /**
     * The MIB that applyTarget loads into snmpTable.
     */
    final String mibName = apconfiguratorConstant.MIB;
    JCheckBox enableTrapCheck;
    JCheckBox configCheck;
    JCheckBox securityCheck;
    JNewPasswordField privPassField;
    JNewPasswordField authPassField;
    JTextField userNameField;
    JComboBox enableCombo;
    JTextField commentField;
    JTextField ipAddressField;
    JNewPasswordField communityField;
    JNewPasswordField confirmCommunityField;
    JNewPasswordField confirmAuthField;
    JNewPasswordField confirmPassPhraseField;
    JLabel titleLabel;
    JCheckBox wirelessCheck;
    JCheckBox operationalCheck;
    JCheckBox flashCheck;
    JCheckBox tftpCheck;
    JCheckBox imageCheck;
    JCheckBox authFailTrapCheck;
    JLabel confirmCommunityLabel;
    JLabel confirmAuthLabel;
    JLabel confirmPassPhraseLabel;
    JPanel editHeaderPanel;
    JPanel checkboxPanel;
    JButton refreshButton;
    /**
     * Rows of the visible JTable, one Vector of four cells per snmpTable row. They are handed to
     * tableModel in initComponents and refilled in place by refreshRows.
     */
    Vector tableRows;
    Vector columnNames;
    SnmpTableModel tableModel;
    SnmpTable snmpTable;
    SnmpTarget target;
    JTable table;
    /**
     * Alternates on each end-of-table event so that only every other event rebuilds the rows (see
     * tableChanged).
     */
    boolean pendingRefresh;
    GridBagLayout mainLayout;
    BorderLayout borderLayout1;
    GridBagLayout topPanelLayout;
    BorderLayout borderLayout2;
    BorderLayout headerLayout;
    GridBagLayout formLayout;
    GridBagLayout actionLayout;
    GridBagLayout tableLayout;
    GridLayout checkboxLayout;
    /**
     * Receives every outcome. The first argument is true on the read paths in this class and false
     * on the write paths, and the second tells success.
     */
    final interfaceStatus statusDisplay;
    JLabel communityLabel;
    JLabel ipAddressLabel;
    JLabel versionLabel;
    JLabel commentLabel;
    JLabel statusLabel;
    JLabel actionLabel;
    JLabel userNameLabel;
    JLabel passwordLabel;
    JLabel passPhraseLabel;
    JComboBox versionCombo;
    JComboBox actionCombo;
    JPanel buttonPanel;
    JPanel mainPanel;
    JPanel tablePanel;
    JPanel topPanel;
    JPanel formPanel;
    JPanel okPanel;
    JPanel editPanel;
    JButton cancelButton;
    JButton okButton;
    JButton saveButton;
    JButton closeButton;
    JPanel actionPanel;
    JScrollPane tableScrollPane;
    JButton expandButton;
    JLabel editTitleLabel;

    /**
     * Only sets the check boxes after all nine reads return non-null. A null at any step reports a
     * read failure and leaves every box as it was. The nine values come back in walk order, and
     * the box order below matches the order of saveConfigFlags.
     */
    final void loadConfigFlags()
    {
        String s[] = new String[9];
        // The walk starts at instance .0 of scalar 1. writeConfigFlags sets scalars 1 to 9 in this
        // same order, so s[i] lines up with scalar i+1 as long as each get-next lands on the next
        // of those scalars.
        target.setObjectID(".1.3.6.1.4.1" + headerOid + "2.27.1.0");
        s[0] = target.snmpGet();
        if(s[0] == null)
        {
            statusDisplay.setStatusMsg(true, false);
            return;
        }
        for(int i = 1; i < s.length; i++)
        {
            s[i] = target.snmpGetNext();
            if(s[i] == null)
            {
                statusDisplay.setStatusMsg(true, false);
                return;
            }
        }

        // A box is ticked only when the returned text ends in "(1)", the same value 1 that
        // saveConfigFlags writes for a ticked box. Any other ending, such as "(2)", clears it.
        enableTrapCheck.setSelected(s[0].endsWith("(1)"));
        configCheck.setSelected(s[1].endsWith("(1)"));
        securityCheck.setSelected(s[2].endsWith("(1)"));
        wirelessCheck.setSelected(s[3].endsWith("(1)"));
        operationalCheck.setSelected(s[4].endsWith("(1)"));
        flashCheck.setSelected(s[5].endsWith("(1)"));
        tftpCheck.setSelected(s[6].endsWith("(1)"));
        imageCheck.setSelected(s[7].endsWith("(1)"));
        authFailTrapCheck.setSelected(s[8].endsWith("(1)"));
        statusDisplay.setStatusMsg(true, true);
    }

    /**
     * Every widget is created before applyTarget and initComponents run, because both methods use
     * these fields right away. snmpTable in particular must exist before applyTarget configures
     * it.
     */
    public apconfiguratorTrap(SnmpTarget snmptarget, interfaceStatus interfacestatus)
    {
        pendingRefresh = true;
        titleLabel = new JLabel();
        userNameLabel = new JLabel();
        passwordLabel = new JLabel();
        confirmAuthLabel = new JLabel();
        passPhraseLabel = new JLabel();
        confirmPassPhraseLabel = new JLabel();
        buttonPanel = new JPanel();
        mainPanel = new JPanel();
        checkboxPanel = new JPanel();
        saveButton = new JButton();
        cancelButton = new JButton();
        borderLayout1 = new BorderLayout();
        tablePanel = new JPanel();
        topPanel = new JPanel();
        authFailTrapCheck = new JCheckBox();
        enableTrapCheck = new JCheckBox();
        topPanelLayout = new GridBagLayout();
        tableScrollPane = new JScrollPane();
        mainLayout = new GridBagLayout();
        tableModel = new SnmpTableModel();
        snmpTable = new SnmpTable();
        commentLabel = new JLabel();
        communityLabel = new JLabel();
        communityField = new JNewPasswordField();
        formLayout = new GridBagLayout();
        editPanel = new JPanel();
        headerLayout = new BorderLayout();
        okButton = new JButton();
        ipAddressLabel = new JLabel();
        commentField = new JTextField();
        okPanel = new JPanel();
        editTitleLabel = new JLabel();
        editHeaderPanel = new JPanel();
        enableCombo = new JComboBox();
        ipAddressField = new JTextField();
        formPanel = new JPanel();
        closeButton = new JButton();
        borderLayout2 = new BorderLayout();
        statusLabel = new JLabel();
        actionPanel = new JPanel();
        actionLabel = new JLabel();
        actionCombo = new JComboBox();
        // The icon file path is resolved against the process working directory, not the classpath.
        refreshButton = new JButton(new ImageIcon("./img/refresh.gif"));
        expandButton = new JButton();
        actionLayout = new GridBagLayout();
        tableLayout = new GridBagLayout();
        tableRows = new Vector();
        columnNames = new Vector();
        confirmCommunityLabel = new JLabel();
        confirmCommunityField = new JNewPasswordField();
        confirmAuthField = new JNewPasswordField();
        confirmPassPhraseField = new JNewPasswordField();
        privPassField = new JNewPasswordField();
        authPassField = new JNewPasswordField();
        // Declared as a JTextField but built as a JNewPasswordField. buildRowFromForm reads it
        // with getText, while it reads the secret fields with getOtherText.
        userNameField = new JNewPasswordField();
        checkboxLayout = new GridLayout();
        configCheck = new JCheckBox();
        operationalCheck = new JCheckBox();
        imageCheck = new JCheckBox();
        wirelessCheck = new JCheckBox();
        tftpCheck = new JCheckBox();
        securityCheck = new JCheckBox();
        flashCheck = new JCheckBox();
        versionLabel = new JLabel();
        versionCombo = new JComboBox();
        // target and statusDisplay are assigned before applyTarget, because applyTarget may report
        // a MIB load failure through statusDisplay.
        statusDisplay = interfacestatus;
        target = snmptarget;
        applyTarget(snmptarget);
        try
        {
            // A layout failure is only printed, so the panel is still constructed, possibly with
            // only part of its layout built.
            initComponents();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Fetches the trap table under column group 27.10. Rows are not copied into the view here;
     * tableChanged calls refreshRows when snmpTable signals the end of the table. Success is
     * reported once run returns without a DataException.
     */
    final void loadTable()
    {
        try
        {
            snmpTable.setTableOIDWoStart(".1.3.6.1.4.1" + headerOid + "2.27.10.");
            snmpTable.run();
            statusDisplay.setStatusMsg(true, true);
        }
        catch(DataException dataexception)
        {
            statusDisplay.setStatusMsg(true, false);
        }
    }

    /**
     * The new row gets the current row count as its instance index. With three rows, index 3 is
     * used, so s[0] goes to column OID "...2.27.10.1.2.3" and s[8], the row status "1", goes to
     * "...2.27.10.1.10.3". On any exception the failure is reported and the editor stays open so
     * the user can retry.
     */
    final void addRow()
    {
        String s[];
        if((s = buildRowFromForm()) == null)
            return;
        int i = snmpTable.getRowCount();
        String oids[] = new String[9];
        // table columns 2..10, new row appended at index rowCount
        for(int j = 0; j < oids.length; j++)
            oids[j] = ".1.3.6.1.4.1" + headerOid + "2.27.10.1." + (j + 2) + "." + i;

        try
        {
            snmpTable.addRow(false, oids, s);
            snmpTable.refreshTable();
            // Rebuilds the view right away rather than waiting for a table event.
            refreshRows();
            statusDisplay.setStatusMsg(false, true);
            editPanel.setVisible(false);
        }
        catch(Exception exception)
        {
            statusDisplay.setStatusMsg(false, false);
        }
    }

    /**
     * The switch indexes follow the order of the items added in initComponents: 0 is the prompt,
     * then Add, Edit and Delete. The OK button's text is used as a mode flag: applyEdit and
     * onRowSelected compare it with "Add" and "Edit". Renaming these labels would stop both
     * methods from dispatching.
     */
    final void onActionChanged()
    {
        int i = actionCombo.getSelectedIndex();
        switch(i)
        {
        case 0: // '\0'
        default:
            editPanel.setVisible(false);
            break;

        case 1: // '\001'
            editPanel.setVisible(true);
            okButton.setText("Add");
            editTitleLabel.setText("Add Table Entry");
            // An add starts from an empty form rather than from values left by an earlier edit.
            clearForm();
            break;

        case 2: // '\002'
            editPanel.setVisible(true);
            okButton.setText("Edit");
            editTitleLabel.setText("Edit Table Entry");
            fillFormFromSelection();
            break;

        case 3: // '\003'
            editPanel.setVisible(false);
            deleteRow();
            break;
        }
    }

    /**
     * Resets both combos to their first items, "Enable" and "2c". It clears every text field,
     * including the confirmation fields.
     */
    final void clearForm()
    {
        ipAddressField.setText("");
        communityField.setText("");
        commentField.setText("");
        confirmCommunityField.setText("");
        enableCombo.setSelectedIndex(0);
        versionCombo.setSelectedIndex(0);
        userNameField.setText("");
        authPassField.setText("");
        privPassField.setText("");
        confirmAuthField.setText("");
        confirmPassPhraseField.setText("");
    }

    /**
     * Deletes by writing the row status of the selected view row. View row i matches snmpTable row
     * i because refreshRows builds the view rows in snmpTable order. For example, selecting the
     * third row deletes instance 2 of column 10. On "No" or on closing the dialog, nothing
     * changes.
     */
    final void deleteRow()
    {
        int i = table.getSelectedRow();
        if(i == -1)
        {
            JOptionPane.showMessageDialog(this, "Please select an entry to be deleted!", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int j = JOptionPane.showConfirmDialog(this, "Delete the selected row?", "Delete?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if(j == JOptionPane.YES_OPTION)
        {
            // row status column of the trap table
            String s = ".1.3.6.1.4.1" + headerOid + "2.27.10.1.10.";
            snmpTable.deleteRow(s + i);
            snmpTable.refreshTable();
            table.clearSelection();
            table.repaint();
            // Returning the action combo to the prompt ends Delete mode, so the next pick of
            // Delete is a new choice.
            actionCombo.setSelectedIndex(0);
            statusDisplay.setStatusMsg(false, true);
            editPanel.setVisible(false);
        }
    }

    /**
     * With no selection it returns silently, unlike deleteRow, which shows an error. With the
     * column order of buildRowFromForm, snmpTable columns 0 to 7 hold the IP, community, user,
     * auth password, pass phrase, version, comment and status.
     */
    final void updateRow()
    {
        int i = table.getSelectedRow();
        if(i == -1)
            return;
        String s[];
        if((s = buildRowFromForm()) == null)
            return;
        // Copies s[0..7] into snmpTable columns 0..7 of the selected row and leaves out the row
        // status in s[8]. The credential columns 1..4 get whatever the form holds, which
        // fillFormFromSelection fills with the stored values.
        for(int j = 0; j < s.length - 1; j++)
            snmpTable.setValueAt(s[j], i, j);

        // Rebuilds the view so that the edited IP, version, comment and status show at once.
        refreshRows();
        statusDisplay.setStatusMsg(false, true);
        editPanel.setVisible(false);
    }

    /**
     * Rebuilds tableRows from snmpTable. It keeps columns 0, 5, 6 and 7, in that order, under the
     * headers "IP Address", "Version", "Comment" and "Active". For example, an eight-cell row
     * becomes a four-cell row. If the first cell is null, it returns after emptying tableRows, so
     * an empty agent table shows no rows.
     */
    final void refreshRows()
    {
        try
        {
            int i = snmpTable.getRowCount();
            if(tableRows.size() > 0)
                tableRows.removeAllElements();
            if(snmpTable.getValueAt(0, 0) == null)
                return;
            // The table is hidden while tableRows is refilled, then revalidated and shown again
            // once every row is in.
            table.setVisible(false);
            for(int j = 0; j < i; j++)
            {
                Vector row = new Vector();
                // skip the community and SNMPv3 credential columns
                for(int k = 0; k < 8; k++)
                    if(k < 1 || k > 4)
                        row.addElement(snmpTable.getValueAt(j, k));

                tableRows.addElement(row);
            }

            table.revalidate();
            table.setVisible(true);
        }
        catch(Exception exception)
        {
            // An exception partway through is only printed. tableRows may then hold only the rows
            // built before it.
            exception.printStackTrace();
        }
    }

    /**
     * Fills the IP, version, comment and status fields from the displayed row, and the community
     * and v3 credentials (with their confirmations) from the same row of snmpTable, so an edit
     * keeps the stored credentials unless they are retyped.
     */
    final void fillFormFromSelection()
    {
        clearForm();
        int i = table.getSelectedRow();
        if(i == -1)
        {
            clearForm();
            return;
        }
        // Display columns 0 to 3 are the IP, version, comment and status cells that refreshRows
        // kept.
        ipAddressField.setText(table.getValueAt(i, 0).toString());
        // Version text ending in "(1)" selects index 0 ("2c"); anything else selects "3". This is
        // the reverse of buildRowFromForm, which writes the selected index plus one.
        versionCombo.setSelectedIndex(table.getValueAt(i, 1).toString().endsWith("(1)") ? 0 : 1);
        commentField.setText(table.getValueAt(i, 2).toString());
        // The match is case-sensitive and looks for the lowercase prefix "enable"; any other
        // status text selects "Disable".
        enableCombo.setSelectedIndex(table.getValueAt(i, 3).toString().startsWith("enable") ? 0 : 1);
        // The credentials are read by the same row index from snmpTable, because the view leaves
        // out columns 1 to 4. Each secret is also copied into its confirmation field, so an
        // unchanged edit passes the confirmation check.
        communityField.setText((String)snmpTable.getValueAt(i, 1));
        confirmCommunityField.setText((String)snmpTable.getValueAt(i, 1));
        userNameField.setText((String)snmpTable.getValueAt(i, 2));
        authPassField.setText((String)snmpTable.getValueAt(i, 3));
        confirmAuthField.setText((String)snmpTable.getValueAt(i, 3));
        privPassField.setText((String)snmpTable.getValueAt(i, 4));
        confirmPassPhraseField.setText((String)snmpTable.getValueAt(i, 4));
    }

    /**
     * Returns null when the IP check fails or when a confirmation does not match. For a mismatch
     * it also shows a dialog and reports a write failure. Callers treat null as "do nothing".
     */
    final String[] buildRowFromForm()
    {
        // ip, community, user, auth password, privacy pass phrase, version, comment, status, row status
        String s[] = new String[9];
        s[0] = ipAddressField.getText();
        // The version value is the combo index plus one: "2c" gives "1" and "3" gives "2". Only
        // the credential group of the chosen version is read. The other group is sent as empty
        // strings, so a row never carries both a community and v3 credentials.
        s[5] = "" + (versionCombo.getSelectedIndex() + 1);
        if(!(new checkType()).checkIPAddressType(s[0]))
            return null;
        if(s[5].equals("1"))
        {
            s[1] = communityField.getOtherText();
            String confirmCommunity = confirmCommunityField.getOtherText();
            if(!s[1].equals(confirmCommunity))
            {
                JOptionPane.showMessageDialog(this, "Please reconfirm your password!", "Error", JOptionPane.ERROR_MESSAGE);
                statusDisplay.setStatusMsg(false, false);
                return null;
            }
            s[2] = "";
            s[3] = "";
            s[4] = "";
        } else
        if(s[5].equals("2"))
        {
            s[1] = "";
            s[2] = userNameField.getText();
            s[3] = authPassField.getOtherText();
            String confirmAuth = confirmAuthField.getOtherText();
            s[4] = privPassField.getOtherText();
            String confirmPassPhrase = confirmPassPhraseField.getOtherText();
            // Both the auth password and the pass phrase must match their confirmations. A
            // mismatch in either one rejects the whole row.
            if(!s[3].equals(confirmAuth) || !s[4].equals(confirmPassPhrase))
            {
                JOptionPane.showMessageDialog(this, "Please reconfirm your password!", "Error", JOptionPane.ERROR_MESSAGE);
                statusDisplay.setStatusMsg(false, false);
                return null;
            }
        }
        s[6] = commentField.getText();
        // Enable gives "1" and Disable gives "2". The row status in s[8] is always "1"; addRow
        // sends it with the new row, and updateRow does not copy it.
        s[7] = "" + (enableCombo.getSelectedIndex() + 1);
        s[8] = "1";
        return s;
    }

    /**
     * Hides the whole panel, not just the editor.
     */
    final void hidePanel()
    {
        setVisible(false);
    }

    /**
     * Dispatches on the OK button text set by onActionChanged. The initial text "OK" matches
     * neither branch. The combo returns to the prompt even when addRow or updateRow stopped early
     * on bad input; the editor then stays as that method left it.
     */
    final void applyEdit()
    {
        String action;
        if((action = okButton.getText()).equals("Add"))
            addRow();
        else
        if(action.equals("Edit"))
            updateRow();
        actionCombo.setSelectedIndex(0);
    }

    /**
     * Encodes a ticked box as "1" and a cleared one as "2", in the order loadConfigFlags reads
     * them. writeConfigFlags sends s[i] to scalar i+1.
     */
    final void saveConfigFlags()
    {
        String s[] = new String[9];
        s[0] = enableTrapCheck.isSelected() ? "1" : "2";
        s[1] = configCheck.isSelected() ? "1" : "2";
        s[2] = securityCheck.isSelected() ? "1" : "2";
        s[3] = wirelessCheck.isSelected() ? "1" : "2";
        s[4] = operationalCheck.isSelected() ? "1" : "2";
        s[5] = flashCheck.isSelected() ? "1" : "2";
        s[6] = tftpCheck.isSelected() ? "1" : "2";
        s[7] = imageCheck.isSelected() ? "1" : "2";
        s[8] = authFailTrapCheck.isSelected() ? "1" : "2";
        writeConfigFlags(s);
    }

    /**
     * Leaves the form contents in place; the next Add clears them, and the next Edit refills them.
     */
    final void cancelEdit()
    {
        actionCombo.setSelectedIndex(0);
        editPanel.setVisible(false);
    }

    /**
     * Index 0 is "2c", which uses a community. Index 1 is "3", which uses a user name, an auth
     * password and a pass phrase. Exactly one group is enabled at a time, matching the group
     * buildRowFromForm reads. initComponents starts every one of these fields disabled.
     */
    final void updateSecurityFields()
    {
        boolean useCommunity = versionCombo.getSelectedIndex() == 0;
        communityField.setEnabled(useCommunity);
        confirmCommunityField.setEnabled(useCommunity);
        userNameField.setEnabled(!useCommunity);
        authPassField.setEnabled(!useCommunity);
        privPassField.setEnabled(!useCommunity);
        confirmAuthField.setEnabled(!useCommunity);
        confirmPassPhraseField.setEnabled(!useCommunity);
    }

    /**
     * Wires the listeners, styles the widgets and builds the nested layout. It runs once from the
     * constructor, after every field exists. The table is created here, so nothing that uses table
     * can run before this method.
     */
    final void initComponents()
        throws Exception
    {
        expandButton.addActionListener(new TrapRunActionListener(this));
        saveButton.addActionListener(new TrapSaveListener(this));
        cancelButton.addActionListener(new TrapCancelListener(this));
        addComponentListener(new TrapShownAdapter(this));
        okButton.addActionListener(new TrapOkListener(this));
        closeButton.addActionListener(new TrapCloseListener(this));
        refreshButton.addActionListener(new TrapRefreshListener(this));
        communityLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        communityLabel.setText("Community");
        commentField.setBorder(BorderFactory.createLoweredBevelBorder());
        confirmCommunityField.setEnabled(false);
        confirmCommunityField.setBorder(BorderFactory.createLoweredBevelBorder());
        confirmCommunityLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        confirmCommunityLabel.setText("Confirm");
        checkboxPanel.setLayout(checkboxLayout);
        checkboxLayout.setColumns(2);
        checkboxLayout.setRows(4);
        configCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        configCheck.setText("Configuration");
        operationalCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        operationalCheck.setText("Operational");
        imageCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        imageCheck.setText("Image");
        wirelessCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        wirelessCheck.setText("Wireless");
        tftpCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        tftpCheck.setText("TFTP");
        securityCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        securityCheck.setText("Security");
        flashCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        flashCheck.setText("Flash");
        checkboxPanel.setBorder(BorderFactory.createEtchedBorder());
        versionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        versionLabel.setText("Version");
        versionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        versionCombo.addItemListener(new TrapVersionListener(this));
        confirmAuthLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        confirmAuthLabel.setText("Confirm");
        confirmPassPhraseLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        confirmPassPhraseLabel.setText("Confirm");
        userNameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        userNameLabel.setText("User Name");
        passPhraseLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        passPhraseLabel.setText("Pass Phrase");
        passwordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        passwordLabel.setText("Password");
        privPassField.setEnabled(false);
        privPassField.setBorder(BorderFactory.createLoweredBevelBorder());
        userNameField.setEnabled(false);
        userNameField.setBorder(BorderFactory.createLoweredBevelBorder());
        confirmPassPhraseField.setEnabled(false);
        confirmPassPhraseField.setBorder(BorderFactory.createLoweredBevelBorder());
        confirmAuthField.setBorder(BorderFactory.createLoweredBevelBorder());
        authPassField.setEnabled(false);
        authPassField.setBorder(BorderFactory.createLoweredBevelBorder());
        formPanel.setEnabled(false);
        communityField.setEnabled(false);
        // These four headers must match, in count and order, the columns 0, 5, 6 and 7 that
        // refreshRows keeps.
        columnNames.add("IP Address");
        columnNames.add("Version");
        columnNames.add("Comment");
        columnNames.add("Active");
        expandButton.setFont(new Font("Dialog", Font.BOLD, 11));
        refreshButton.setMargin(new Insets(2, 0, 2, 0));
        expandButton.setMargin(new Insets(0, 0, 0, 0));
        expandButton.setText(">>");
        tableModel.setDataVector(tableRows, columnNames);
        table = new JTable(tableModel);
        table.addMouseListener(new TrapTableMouseListener(this));
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        titleLabel.setText("SNMP Trap");
        setLayout(mainLayout);
        saveButton.setText("Save changes");
        cancelButton.setText("Cancel");
        mainPanel.setLayout(borderLayout1);
        topPanel.setLayout(topPanelLayout);
        authFailTrapCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        authFailTrapCheck.setText("Enable Trap on Authentication Failure");
        enableTrapCheck.setFont(new Font("Dialog", Font.PLAIN, 12));
        enableTrapCheck.setText("Enable Trap ?");
        tablePanel.setLayout(tableLayout);
        tablePanel.setBorder(new TitledBorder(new EtchedBorder(), "SNMP Trap Table", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 15)));
        commentLabel.setText("Comment");
        commentLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        editPanel.setBorder(BorderFactory.createEtchedBorder());
        editPanel.setLayout(borderLayout2);
        okButton.setText("OK");
        ipAddressLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        ipAddressLabel.setText("IP Address");
        communityField.setBorder(BorderFactory.createLoweredBevelBorder());
        communityField.setText("");
        editTitleLabel.setFont(new Font("Dialog", Font.BOLD, 13));
        editTitleLabel.setText("Add Table Entry");
        editHeaderPanel.setLayout(headerLayout);
        enableCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        ipAddressField.setBorder(BorderFactory.createLoweredBevelBorder());
        ipAddressField.setText("");
        formPanel.setLayout(formLayout);
        closeButton.setFont(new Font("Dialog", Font.BOLD, 11));
        closeButton.setMargin(new Insets(2, 5, 2, 5));
        closeButton.setText("X");
        statusLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        statusLabel.setText("Status");
        tableScrollPane.setPreferredSize(new Dimension(452, 100));
        actionPanel.setLayout(actionLayout);
        actionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        actionLabel.setText("Action");
        actionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        // The order of the items is part of the encoding. The enable and version combos both map
        // index 0 to "1" and index 1 to "2" in buildRowFromForm, and the action combo's order is
        // the order of the switch in onActionChanged.
        enableCombo.addItem("Enable");
        enableCombo.addItem("Disable");
        versionCombo.addItem("2c");
        versionCombo.addItem("3");
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 360, 15));
        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);
        add(mainPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 134, 10));
        mainPanel.add(tablePanel, BorderLayout.CENTER);
        tablePanel.add(tableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -89, 0));
        tablePanel.add(editPanel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 68, 0));
        formPanel.add(ipAddressLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(ipAddressField, new GridBagConstraints(1, 0, 3, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        formPanel.add(communityLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(communityField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        formPanel.add(confirmCommunityLabel, new GridBagConstraints(2, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(confirmCommunityField, new GridBagConstraints(3, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        formPanel.add(userNameLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(userNameField, new GridBagConstraints(1, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        formPanel.add(passwordLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(authPassField, new GridBagConstraints(1, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        formPanel.add(confirmAuthLabel, new GridBagConstraints(2, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(confirmAuthField, new GridBagConstraints(3, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        formPanel.add(passPhraseLabel, new GridBagConstraints(0, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 2));
        formPanel.add(privPassField, new GridBagConstraints(1, 5, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        formPanel.add(confirmPassPhraseLabel, new GridBagConstraints(2, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(confirmPassPhraseField, new GridBagConstraints(3, 5, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        actionPanel.add(expandButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 10, 3));
        tablePanel.add(refreshButton, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 2, 0));
        formPanel.add(commentLabel, new GridBagConstraints(0, 6, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(commentField, new GridBagConstraints(1, 6, 3, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 177, 2));
        formPanel.add(statusLabel, new GridBagConstraints(0, 7, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 2));
        formPanel.add(enableCombo, new GridBagConstraints(1, 7, 3, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 1), 157, 2));
        formPanel.add(versionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        formPanel.add(versionCombo, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        editPanel.add(okPanel, BorderLayout.SOUTH);
        okPanel.add(okButton, null);
        editPanel.add(editHeaderPanel, BorderLayout.NORTH);
        editPanel.add(formPanel, BorderLayout.CENTER);
        editHeaderPanel.add(editTitleLabel, BorderLayout.CENTER);
        editHeaderPanel.add(closeButton, BorderLayout.EAST);
        actionCombo.addItem("Please select an action..");
        actionCombo.addItem("Add");
        actionCombo.addItem("Edit");
        actionCombo.addItem("Delete");
        tablePanel.add(actionPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 3));
        actionPanel.add(actionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
        actionPanel.add(actionCombo, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 308, 1));
        tableScrollPane.getViewport().add(table, null);
        mainPanel.add(topPanel, BorderLayout.NORTH);
        topPanel.add(enableTrapCheck, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 55, 0));
        // The 4-by-2 grid holds the seven category boxes. The master enable box and the
        // auth-failure box sit outside it on topPanel.
        topPanel.add(checkboxPanel, new GridBagConstraints(0, 1, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 10, 2));
        checkboxPanel.add(configCheck, null);
        checkboxPanel.add(flashCheck, null);
        checkboxPanel.add(securityCheck, null);
        checkboxPanel.add(tftpCheck, null);
        checkboxPanel.add(wirelessCheck, null);
        checkboxPanel.add(imageCheck, null);
        checkboxPanel.add(operationalCheck, null);
        topPanel.add(authFailTrapCheck, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        topPanel.add(buttonPanel, new GridBagConstraints(0, 3, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 176, 1));
        // The editor starts hidden; onActionChanged shows it for Add and Edit.
        editPanel.setVisible(false);
    }

    /**
     * Sets scalar i+1 for each element: element 0 goes to "...2.27.1.0" and element 8 to
     * "...2.27.9.0". It stops at the first null result or DataException and reports failure, so
     * earlier flags may already be written. Success is reported only after all nine sets succeed.
     */
    final void writeConfigFlags(String as[])
    {
        for(int i = 0; i < as.length; i++)
            try
            {
                target.setObjectID(".1.3.6.1.4.1" + headerOid + "2.27." + (i + 1) + ".0");
                if(target.snmpSet(as[i]) == null)
                {
                    statusDisplay.setStatusMsg(false, false);
                    return;
                }
            }
            catch(DataException dataexception)
            {
                statusDisplay.setStatusMsg(false, false);
                return;
            }

        statusDisplay.setStatusMsg(false, true);
    }

    /**
     * Copies the agent address, the SNMP version and all credentials from the given target, so
     * snmpTable talks to the same agent as target. The auth protocol is fixed rather than copied.
     */
    final void applyTarget(SnmpTarget snmptarget)
    {
        snmpTable.setSnmpVersion(snmptarget.getSnmpVersion());
        snmpTable.setCommunity(snmptarget.getCommunity());
        snmpTable.setPrincipal(snmptarget.getPrincipal());
        snmpTable.setAuthPassword(snmptarget.getAuthPassword());
        snmpTable.setPrivPassword(snmptarget.getPrivPassword());
        snmpTable.setAuthProtocol(21);
        snmpTable.setTargetHost(snmptarget.getTargetHost());
        // For version 3 the library's v3 tables are also created before the listener is registered
        // and the MIB is loaded.
        if(snmpTable.getSnmpVersion() == 3)
            snmpTable.create_v3_tables();
        try
        {
            // The listener is added before loading the MIB. A failure in either step is reported
            // as a read failure, and construction goes on.
            snmpTable.addSnmpTableListener(this);
            snmpTable.loadMibs(mibName);
        }
        catch(Exception exception)
        {
            statusDisplay.setStatusMsg(true, false);
        }
    }

    /**
     * Rows are rebuilt only on every other end-of-table event. pendingRefresh starts true in the
     * constructor, so the first end-of-table event rebuilds, the second only re-arms the flag, and
     * so on. applyTarget registers this listener before it loads the MIB.
     */
    public void tableChanged(SnmpTableEvent snmptableevent)
    {
        // rows are rebuilt only on every other end-of-table event
        if(snmptableevent.isEndOfTable())
            if(pendingRefresh)
            {
                refreshRows();
                pendingRefresh = false;
            } else
            {
                pendingRefresh = true;
            }
    }

    /**
     * Loads the table first, then the flags. Each step reports its own status, so the message from
     * the flag read is sent last.
     */
    final void reloadAll()
    {
        loadTable();
        loadConfigFlags();
    }

    /**
     * In Edit mode the form follows the selected row. In Add mode a row click leaves what the user
     * typed untouched.
     */
    final void onRowSelected()
    {
        if(okButton.getText().equals("Edit"))
            fillFormFromSelection();
    }
}

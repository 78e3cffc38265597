package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/*
    PPPoE settings
*/
public class apconfiguratorPppoe extends JPanel {
    /**
     * Settings panel for PPPoE. Every OID is built as ".1.3.6.1.4.1" + header + relative suffix,
     * with no dots added between them, so the header must supply both separators.
     */
    final String enterpriseOid = apconfiguratorConstant.HEADER;         // Enterprise OID (with header included)

    // controls
    JLabel titleLabel = new JLabel();   // title label
    JPanel buttonPanel = new JPanel();  // put the save and back buttons in here
    JPanel settingsPanel = new JPanel();// group the settings panels together
    JCheckBox enablePppoeBox;           // enable PPPoE?
    JTextField usernameField;           // PPPoE username
    JPasswordField passwordField;       // PPPoE password
    JPasswordField confirmPasswordField;// confirm PPPoE password
    SnmpTarget snmpTarget;              // SNMP communication object

    // layouts
    GridBagLayout settingsLayout;       // layout manager for inner panels
    GridBagLayout mainLayout;           // layout manager for main panel

    // buttons
    JButton backButton;
    JButton saveButton;

    // labels
    JLabel passwordLabel;
    JLabel usernameLabel;
    JLabel confirmLabel;

    // object to update when settings are applied/ discarded
    final interfaceStatus status;

    /* Description : Initialize MIB component objects
     -----------------------------------------------------------------------------
     INPUT       : snmpTarget - SNMP communication object
                   status - object to update
     OUTPUT      : None
    */
    public apconfiguratorPppoe(SnmpTarget snmpTarget, interfaceStatus status) {
        backButton = new JButton();
        saveButton = new JButton();
        passwordLabel = new JLabel();
        usernameLabel = new JLabel();
        confirmLabel = new JLabel();
        confirmPasswordField = new JPasswordField();
        usernameField = new JTextField();
        enablePppoeBox = new JCheckBox();
        passwordField = new JPasswordField();
        settingsLayout = new GridBagLayout();
        mainLayout = new GridBagLayout();
        this.status = status;
        this.snmpTarget = snmpTarget;

        // Exceptions from building the GUI are printed and swallowed, so the constructor always
        // returns.
        try {
            initComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    } // end of constructor

    /* Description : Load settings from device
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void loadFromDevice() {
        String settings;    // to hold returned object value
        clearFields();      // clear the fields first

        // 1. request PPPoE status
        // a. PPPoE status
        snmpTarget.setObjectID(".1.3.6.1.4.1" + enterpriseOid + "2.20.1.0");
        settings = snmpTarget.snmpGet();
        // A null reply stops the load with the fields cleared.
        if (settings == null) {
            status.setStatusMsg(true, false);
            return;
        } // end of if
        // Only a "(1)" suffix checks the box.
        enablePppoeBox.setSelected((settings.endsWith("(1)")));

        // get the next 2 elements
        String connectionDetails[] = new String[2];
        // Both GETNEXTs are issued before either reply is checked. A null in either one fails the
        // whole load, and nothing is filled in.
        connectionDetails[0] = snmpTarget.snmpGetNext();
        connectionDetails[1] = snmpTarget.snmpGetNext();
        if (connectionDetails[0] == null || connectionDetails[1] == null) {
            status.setStatusMsg(true, false);
            return;
        } // end of if

        // set the strings into the fields
        usernameField.setText(connectionDetails[0]);
        passwordField.setText(connectionDetails[1]);
        // The password goes into both boxes, so an unchanged form passes the confirmation.
        confirmPasswordField.setText(connectionDetails[1]);

        // display success message
        status.setStatusMsg(true, true);
    } // end of function loadFromDevice

    /* Description : Clear all fields
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void clearFields() {
        enablePppoeBox.setSelected(false);
        usernameField.setText("");
        passwordField.setText("");
        confirmPasswordField.setText("");
    } // end of function clearFields

    /* Description : Hide this panel
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void hidePanel() {
        this.setVisible(false);
    } // end of function hidePanel

    /* Description : Save current settings into device
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void saveSettings() {
        // declarations
        String settings[] = new String[3];
        char passwordChar[];
        String confirmPasswordStr = "";

        // retrieve the status (enable/disable)
        settings[0] = (enablePppoeBox.isSelected()) ? "1" : "2";
        settings[1] = usernameField.getText();

        // retrieve the password
        settings[2] = "";
        passwordChar = passwordField.getPassword();
        // Both passwords are rebuilt one char at a time. Two empty boxes match and send an empty
        // password.
        for (int index = 0; index < passwordChar.length; index++)
            settings[2] += passwordChar[index];

        // retrieve the string to confirm for password field
        passwordChar = confirmPasswordField.getPassword();
        for (int index = 0; index < passwordChar.length; index++)
            confirmPasswordStr += passwordChar[index];

        // check if the password fields are identical
        if (settings[2].equals(confirmPasswordStr))
            saveToDevice(settings);
        else {
            JOptionPane.showMessageDialog(this, "Please reconfirm your password!", "Error", JOptionPane.ERROR_MESSAGE);
            // Nothing is sent on a mismatch, and false, false reports a failed save.
            status.setStatusMsg(false, false);
        } // end of else
    } // end of function saveSettings

    /* Description : Initialize GUI components
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void initComponents() throws Exception {
        // title label
        titleLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 15));
        // Runs once from the constructor. The constructor creates every control before calling it.
        titleLabel.setText("PPPoE");

        // main layout manager
        this.setLayout(mainLayout);

        // back button
        backButton.setText("Back");
        backButton.addActionListener(new PppoeBackListener(this));

        // save button
        saveButton.setText("Save Changes");
        saveButton.addActionListener(new PppoeSaveListener(this));

        // settings panel layout
        settingsPanel.setLayout(settingsLayout);

        // other labels
        enablePppoeBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        enablePppoeBox.setText("Enable PPPoE");
        usernameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        usernameLabel.setText("Username");
        passwordLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        passwordLabel.setText("Password");
        usernameField.setBorder(BorderFactory.createLoweredBevelBorder());
        usernameField.setText("");
        passwordField.setBorder(BorderFactory.createLoweredBevelBorder());
        passwordField.setText("");

        // event listener
        addComponentListener(new PppoeShownListener(this));

        confirmPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
        confirmLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        confirmLabel.setText("Confirm");

        // add the components
        // title
        this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 336, 0));
        this.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 217, 0));
        buttonPanel.add(saveButton, null);
        buttonPanel.add(backButton, null);

        // put default sub-panel
        this.add(settingsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 10), 83, 0));
        // Row 0 holds the enable box. Rows 1 and 2 hold the username, then the password with its
        // confirmation.
        settingsPanel.add(enablePppoeBox, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 10, 2));
        settingsPanel.add(usernameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        settingsPanel.add(usernameField, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
        settingsPanel.add(passwordLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 10, 2));
        settingsPanel.add(passwordField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 196, 2));
        settingsPanel.add(confirmLabel, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 1, 0), 10, 2));
        settingsPanel.add(confirmPasswordField, new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 196, 2));
    } // end of function initComponents

    /* Description : Save current settings into device
     -----------------------------------------------------------------------------
     INPUT       : settings - PPPoE settings
     OUTPUT      : None
    */
    final void saveToDevice(String settings[]) {
        // submit settings to device
        try {
            // Writes settings[count] to 2.20.(count+1).0 and stops at the first null reply. SETs
            // done before that stay on the device.
            for (int count = 0; count < 3; count++) {
                snmpTarget.setObjectID(".1.3.6.1.4.1" + enterpriseOid + "2.20." + (count + 1) + ".0");
                if (snmpTarget.snmpSet(settings[count]) == null) {
                    status.setStatusMsg(false, false);
                    return;
                } // end of unsuccessful SNMP SET
            } // end of count for
            // Reached only after all three PPPoE values were accepted.
            snmpTarget.setObjectID(".1.3.6.1.4.1" + enterpriseOid + "2.6.1.1.3.0");
            if (snmpTarget.snmpSet("3") == null) {
                status.setStatusMsg(false, false);
                return;
            } // end of unsuccessful SNMP SET
        } // end of try
        catch (DataException ex) {
            // A DataException from any SET in the block ends the save with a failure message, and
            // values already written remain.
            status.setStatusMsg(false, false);
            return;
        } // end of catch(DataException)

        // display successful message
        status.setStatusMsg(false, true);
        // Only a successful save hides the panel. On failure it stays open for another try.
        this.setVisible(false);
    } // end of function saveToDevice

    /* Description : Clear all fields and load settings from device
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void refresh() {
        // load from device without any confirmation
        loadFromDevice();
    } // end of function refresh
} // end of class apconfiguratorPppoe

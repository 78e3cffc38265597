/*
 * Shows a Swing form for a device's dynamic DNS settings and exchanges them with an SNMP agent
 * through the shared SnmpTarget. loadSettings reads five consecutive objects under the enterprise
 * subtree (enable flag, provider, username, hostname, password) into the widgets. saveChanges
 * checks that both password fields match, then storeSettings writes the same five objects back in
 * that order. Every result is reported through status.setStatusMsg, whose first argument is true
 * on the load path and false on the save path, and whose second argument reports success.
 */
package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class apconfiguratorDdns extends JPanel {

    /**
     * Spliced between the standard enterprises prefix .1.3.6.1.4.1 and the "2.28.n.0" suffix to
     * build every object ID this panel reads or writes.
     */
    final String oidHeader;
    /**
     * Chooses what the back button does: true returns to the "WAN Type" page, false (set by
     * hideWAN) only hides this panel.
     */
    boolean backToWan;
    GridBagLayout formLayout;
    GridBagLayout mainLayout;
    JCheckBox enableBox;
    JComboBox providerBox;
    JTextField usernameField;
    JTextField hostnameField;
    JPasswordField passwordField;
    JButton backButton;
    JButton saveButton;
    JLabel titleLabel;
    JLabel hostnameLabel = new JLabel();
    JLabel usernameLabel;
    JLabel passwordLabel;
    JLabel providerLabel;
    JPanel formPanel;
    JPanel buttonPanel;
    JPasswordField confirmPasswordField;
    JLabel confirmLabel;
    final interfaceStatus status;
    /**
     * Mutable and shared by loadSettings and storeSettings; each call sets its object ID before
     * each get or set.
     */
    SnmpTarget target;

    public apconfiguratorDdns(SnmpTarget target, interfaceStatus status) {
        hostnameField = new JTextField();
        saveButton = new JButton();
        titleLabel = new JLabel();
        usernameField = new JTextField();
        formPanel = new JPanel();
        backButton = new JButton();
        passwordLabel = new JLabel();
        buttonPanel = new JPanel();
        providerBox = new JComboBox();
        usernameLabel = new JLabel();
        providerLabel = new JLabel();
        formLayout = new GridBagLayout();
        mainLayout = new GridBagLayout();
        enableBox = new JCheckBox();
        passwordField = new JPasswordField();
        confirmLabel = new JLabel();
        confirmPasswordField = new JPasswordField();
        oidHeader = apconfiguratorConstant.HEADER;
        backToWan = true;
        this.status = status;
        this.target = target;

        // Any exception from building the widgets is only printed, so the panel is still
        // constructed even if its layout is incomplete.
        try {
            initComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final void loadSettings() {
        // Blanking first means a failed read leaves empty fields rather than values from an
        // earlier load.
        clearFields();
        String[] settings = new String[5];
        target.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.28.1.0");

        if ((settings[0] = target.snmpGet()) == null) {
             status.setStatusMsg(true, false);
             return;
        }
        
        // Stops at the first null reply and leaves the widgets untouched, so the form is filled
        // only when all five values arrived.
        for (int currSetting = 1; currSetting < 5; currSetting++) {
            if ((settings[currSetting] = target.snmpGetNext()) == null) {
                status.setStatusMsg(true, false);
                return;
            }
        }

        // The enable object is taken as on only when its text ends in "(1)", which pairs with
        // saveChanges writing "1" for enabled and "2" otherwise.
        enableBox.setSelected(settings[0].endsWith("(1)"));
        usernameField.setText(settings[2]);
        hostnameField.setText(settings[3]);
        passwordField.setText(settings[4]);
        confirmPasswordField.setText(settings[4]);
        // Keeps only the character just before the closing parenthesis, so a reply such as
        // "no-ip(3)" becomes "3" and selects combo index 2.
        settings[1] = settings[1].charAt(settings[1].length() - 2) + "";
        providerBox.setSelectedIndex(Integer.parseInt(settings[1])-1);
        status.setStatusMsg(true, true);
    }

    final void clearFields() {
        usernameField.setText("");
        hostnameField.setText("");
        passwordField.setText("");
        confirmPasswordField.setText("");
        providerBox.setSelectedIndex(0);
    }

    /**
     * Switches the panel to cancel mode, where goBack hides it instead of loading the WAN page.
     */
    public void hideWAN() {
        backToWan = false;
        backButton.setText("Cancel");
    }

    final void goBack() {
        if (backToWan) {
            status.loadPage("WAN Type");
        } else {
            this.setVisible(false);
        }
    }

    final void saveChanges() {
        String[] settings = new String[5];
        // Array positions 0 to 4 map to objects 2.28.1 to 2.28.5 in storeSettings, matching the
        // order loadSettings reads them.
        settings[0] = enableBox.isSelected() ? "1" : "2";
        // Provider codes are one-based combo positions; for example "zoneedit" at index 3 is
        // written as "4".
        settings[1] = (providerBox.getSelectedIndex() + 1) + "";
        settings[2] = usernameField.getText();
        settings[3] = hostnameField.getText();
        settings[4] = "";
        String confirm = "";
        // Builds both passwords as strings so they can be compared; two empty fields compare equal
        // and are saved as an empty password.
        char[] password = passwordField.getPassword();
        for(int i = 0; i < password.length; i++){
            settings[4] += password[i];
        }
        char[] confirmPassword = confirmPasswordField.getPassword();
        for(int i = 0; i < confirmPassword.length; i++){
            confirm += confirmPassword[i];
        }

        // Nothing is written unless the two password entries match; on a mismatch the user sees a
        // dialog and a failed save status is reported.
        if (settings[4].equals(confirm)) {
            storeSettings(settings);
        } else {
            JOptionPane.showMessageDialog(this, "Please reconfirm your password!", "Error", JOptionPane.ERROR_MESSAGE);
            status.setStatusMsg(false, false);
        }
    }

    final void initComponents() throws Exception {
        formPanel.setLayout(formLayout);
        
        titleLabel.setText("Dynamic DNS");
        titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
        
        saveButton.setText("Save Changes");
        // Button clicks go to listener objects that receive this panel, which they can use to call
        // back into it.
        saveButton.addActionListener(new DdnsSaveListener(this));
        
        hostnameLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        hostnameLabel.setRequestFocusEnabled(true);
        hostnameLabel.setText("Hostname");
        
        setLayout(mainLayout);
        
        backButton.setText("Back");
        backButton.addActionListener(new DdnsBackListener(this));
        
        passwordLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        passwordLabel.setText("Password");
        
        usernameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        usernameLabel.setText("Username");
        
        providerLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        providerLabel.setText("DNS Provider");
        
        hostnameField.setBorder(BorderFactory.createLoweredBevelBorder());
        hostnameField.setText("");
        
        usernameField.setBorder(BorderFactory.createLoweredBevelBorder());
        usernameField.setText("");
        
        providerBox.setBorder(BorderFactory.createLoweredBevelBorder());
        addComponentListener(new DdnsShownListener(this));
        
        enableBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        enableBox.setText("Enable Dynamic DNS Service");
        
        passwordField.setBorder(BorderFactory.createLoweredBevelBorder());
        passwordField.setText("");
        addComponentListener(new DdnsShownListener(this));
        
        confirmLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        confirmLabel.setText("Confirm");
        
        confirmPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
        // The form grid puts the enable box across row 0, then provider, username and hostname in
        // rows 1 to 3 with the field spanning columns 1 to 3; row 4 holds the password and confirm
        // pairs side by side.
        formPanel.add(providerLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        formPanel.add(providerBox, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 1));
        formPanel.add(hostnameLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        formPanel.add(usernameField, new GridBagConstraints(1, 2, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
        formPanel.add(usernameLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        formPanel.add(hostnameField, new GridBagConstraints(1, 3, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
        formPanel.add(passwordLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        formPanel.add(enableBox, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        formPanel.add(passwordField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 0));
        formPanel.add(confirmLabel, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
        formPanel.add(confirmPasswordField, new GridBagConstraints(3, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 0));
        // In the outer grid, row 0 is the title, row 1 the form and row 2 the buttons; only the
        // button row takes extra vertical space (weighty 1.0).
        add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 273, 0));
        buttonPanel.add(saveButton, null);
        buttonPanel.add(backButton, null);
        
        
        // The order of these items fixes the provider codes exchanged with the agent: dyndns is 1
        // through tzo at 5, via the plus one and minus one in save and load.
        providerBox.addItem("dyndns");
        providerBox.addItem("easydns");
        providerBox.addItem("no-ip");
        providerBox.addItem("zoneedit");
        providerBox.addItem("tzo");
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 324, 15));
        add(formPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 89, 0));
    }

    //Notes: This will handle the storing of the settings via snmpSet. The
    //settings array contains the values of the objects to be changed. Each
    //value is written to the next object on each iteration.
    final void storeSettings(String[] settings) {
        for (int i = 0; i < 5; i++) {
            try {
                target.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.28." + (i + 1) + ".0");
                if (target.snmpSet(settings[i]) == null) {
                    status.setStatusMsg(false, false);
                    return;
                }
            } catch (DataException dataException) {
                status.setStatusMsg(false, false);
                return;
            }
        }
        // Success is reported only after all five sets returned a non-null reply.
        status.setStatusMsg(false, true);
        
    }
    
    /**
     * Re-reading from the agent is the whole refresh; it also discards any unsaved edits in the
     * form.
     */
    final void refresh(){
        loadSettings();
    }
}

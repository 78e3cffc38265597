/*
 * Fills the SnmpTarget passed in with the host, SNMP version and credentials the user enters;
 * lordafen panels later copy these in configureSnmp. The constructor pre-fills host and community
 * from the target and builds a two-column grid of labels and fields. Pressing OK writes every
 * field back, sets up v3 when chosen, loads the MIB, marks the dialog as accepted and hides it.
 * Any other action source disposes the dialog and leaves the target untouched.
 */
package totalmeshnms;

import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import lordafen.apconfiguratorConstant;

/**
 * The connection prompt shown before the main window. It asks for the unit's host and the SNMP
 * settings the panels copy from the target. It is modal: setVisible(true) returns once OK or
 * Cancel is pressed or the window is closed, and isOk tells which.
 */
public class SnmpPrompt extends JDialog implements ActionListener {

    final SnmpTarget target;
    /**
     * Set only by the OK branch; Cancel and closing the window both leave it false.
     */
    boolean ok = false;
    JTextField hostField = new JTextField();
    // Item order gives the version codes 0 (v1), 1 (v2c) and 3 (v3).
    JComboBox versionCombo = new JComboBox(new String[] { "v1", "v2c", "v3" });
    JTextField communityField = new JTextField();
    JTextField userField = new JTextField();
    JPasswordField authPasswordField = new JPasswordField();
    JPasswordField privPasswordField = new JPasswordField();
    JButton okButton = new JButton("OK");
    JButton cancelButton = new JButton("Cancel");

    public SnmpPrompt(SnmpTarget target) {
        this.target = target;
        setTitle(VersionClass.CONFIGURATOR_NAME + " - Connect");
        setModal(true);
        // Closing through the window frame disposes the dialog, which also ends the modal wait
        // with ok still false.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        hostField.setText(target.getTargetHost());
        communityField.setText(target.getCommunity());
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fields.add(new JLabel("Host"));
        fields.add(hostField);
        fields.add(new JLabel("SNMP Version"));
        fields.add(versionCombo);
        fields.add(new JLabel("Community (v1/v2c)"));
        fields.add(communityField);
        fields.add(new JLabel("User (v3)"));
        fields.add(userField);
        fields.add(new JLabel("Auth Password (v3)"));
        fields.add(authPasswordField);
        fields.add(new JLabel("Priv Password (v3)"));
        fields.add(privPasswordField);
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancelButton);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        getContentPane().add(fields, "Center");
        getContentPane().add(buttons, "South");
        pack();
        // A null argument centers the dialog on the screen.
        setLocationRelativeTo(null);
    }

    public boolean isOk() {
        return ok;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            target.setTargetHost(hostField.getText().trim());
            // Only the third item needs remapping, since for v1 and v2c the index already equals
            // the code; choosing "v3" at index 2 gives 3.
            int version = versionCombo.getSelectedIndex() == 2 ? 3 : versionCombo.getSelectedIndex();
            target.setSnmpVersion(version);
            // Every field is copied whatever version was chosen, so unused ones still overwrite
            // the target's values.
            target.setCommunity(communityField.getText());
            target.setPrincipal(userField.getText());
            target.setAuthPassword(new String(authPasswordField.getPassword()));
            target.setPrivPassword(new String(privPasswordField.getPassword()));
            if (version == 3) {
                // The same auth protocol code 21 that configureSnmp sets on each panel's
                // SnmpTable.
                target.setAuthProtocol(21);
                target.create_v3_tables();
            }
            target.loadMibs(apconfiguratorConstant.MIB);
            ok = true;
            // Hiding ends the modal setVisible(true) call in the caller, which can then check
            // isOk.
            setVisible(false);
        } else {
            // Reached by Cancel; the target is not changed and ok stays false.
            dispose();
        }
    }
}

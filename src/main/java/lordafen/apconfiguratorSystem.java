package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Color;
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

public class apconfiguratorSystem extends JPanel {

    /**
     * It is joined to the enterprises root and to each suffix without added dots.
     */
    final String oidPrefix = apconfiguratorConstant.HEADER;

    GridBagLayout panelLayout;
    GridBagLayout mainLayout;
    final interfaceStatus status;
    /**
     * False selects the five-entry mode list with codes 1 to 5, and true selects the two-entry
     * list with codes 6 and 7. Only useApModes sets it, and nothing here resets it.
     */
    boolean legacyMode = false;
    JTextField nameField;
    JTextField locationField;
    JTextField contactNameField;
    JTextField contactEmailField;
    JTextField contactPhoneField;
    JTextField descriptionField;
    JTextField objectIdField;
    JComboBox modeComboBox;
    JButton cancelButton;
    JButton saveButton;
    JLabel titleLabel;
    JLabel nameLabel;
    JLabel locationLabel;
    JLabel contactNameLabel;
    JLabel contactEmailLabel;
    JLabel contactPhoneLabel;
    JLabel descriptionLabel;
    JLabel objectIdLabel = new JLabel();
    JLabel modeLabel;
    JPanel fieldsPanel;
    JPanel buttonPanel;
    SnmpTarget target;

    /**
     * Widgets are created here and configured in initLayout. The target is assigned inside the try
     * but before initLayout, so it is set even when the layout throws and the error is only
     * printed.
     */
    public apconfiguratorSystem(SnmpTarget t, interfaceStatus s) {
        contactNameLabel = new JLabel();
        contactEmailField = new JTextField();
        saveButton = new JButton();
        descriptionField = new JTextField();
        titleLabel = new JLabel();
        locationLabel = new JLabel();
        descriptionLabel = new JLabel();
        contactNameField = new JTextField();
        fieldsPanel = new JPanel();
        nameLabel = new JLabel();
        nameField = new JTextField();
        cancelButton = new JButton();
        contactPhoneLabel = new JLabel();
        buttonPanel = new JPanel();
        locationField = new JTextField();
        contactPhoneField = new JTextField();
        modeComboBox = new JComboBox();
        contactEmailLabel = new JLabel();
        modeLabel = new JLabel();
        objectIdField = new JTextField();
        panelLayout = new GridBagLayout();
        mainLayout = new GridBagLayout();
        status = s;
        try {
            target = t;
            initLayout();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    final void load() {
        clear();
        // Holds eight values in read order: name, location, contact name, email, phone,
        // description, object ID, then the mode.
        String param[] = new String[8];
        target.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.1.1.0");
        param[0] = target.snmpGet();
        if(param[0] == null)  {
            status.setStatusMsg(true, false);
            return;
        }
        nameField.setText(param[0]);
        // Each get-next continues from the object returned before it, so the fields rely on the
        // agent keeping these eight objects consecutive. The first null aborts with a failed-read
        // status, leaving only the name field filled.
        for(int i = 1; i < 8; i++) {
            param[i] = target.snmpGetNext();
            if(param[i] == null) {
                status.setStatusMsg(true, false);
                return;
            }        
        }
        locationField.setText(param[1]);
        contactNameField.setText(param[2]);
        contactEmailField.setText(param[3]);
        contactPhoneField.setText(param[4]);
        descriptionField.setText(param[5]);
        objectIdField.setText(param[6]);
        // Keeps just the character before the last one. This is the code when the value ends with
        // one digit and one closing character: for example, "x(3)" has length 4 and yields "3".
        // Only one-digit codes are read this way.
        param[7] = String.valueOf(param[7].charAt(param[7].length() - 2));
        // Any code not matched below leaves index 0, which is also where code 1 lands in the
        // five-entry list.
        int i = 0;
        // In the two-entry list, code 6 gives index 0 and code 7 gives index 1, the inverse of
        // save's index + 6.
        if(legacyMode) {
            if(param[7].equals("6"))
                i = 0;
            else
            if(param[7].equals("7"))
                i = 1;
        } else {
            // In the five-entry list, code n gives index n - 1, so code 4 selects index 3, Layer 2
            // Gateway. This inverts save's index + 1.
            if(param[7].equals("2"))
                i = 1;
            else
            if(param[7].equals("3"))
                i = 2;
            else
            if(param[7].equals("4"))
                i = 3;
            else
            if(param[7].equals("5"))
                i = 4;
        }
        modeComboBox.setSelectedIndex(i);
        status.setStatusMsg(true, true);
    }

    /**
     * Resets every field and returns the combo to its first entry, so a failed read shows no
     * values left from an earlier load.
     */
    final void clear() {
        nameField.setText("");
        locationField.setText("");
        contactNameField.setText("");
        contactEmailField.setText("");
        contactPhoneField.setText("");
        descriptionField.setText("");
        objectIdField.setText("");
        modeComboBox.setSelectedIndex(0);
    }

    /**
     * Replaces the five entries added by initLayout with two and switches the code mapping. It
     * must run after construction; a load done before it maps the code under the five-entry list.
     */
    final void useApModes() {
        legacyMode = true;
        modeComboBox.removeAllItems();
        modeComboBox.addItem("AP Bridge");
        modeComboBox.addItem("AP Router");
    }

    final void hidePanel() {
        setVisible(false);
    }

    final void save() {
        String param[] = new String[8];
        param[0] = nameField.getText();
        param[1] = locationField.getText();
        param[2] = contactNameField.getText();
        param[3] = contactEmailField.getText();
        param[4] = contactPhoneField.getText();
        param[5] = descriptionField.getText();
        param[6] = objectIdField.getText();
        // For example, index 1 is sent as 7 in legacy mode and as 2 otherwise, and load maps each
        // of these codes back to index 1.
        param[7] = (legacyMode ? (modeComboBox.getSelectedIndex() + 6) : (modeComboBox.getSelectedIndex() + 1)) + "";
        store(param);
    }

    final void initLayout() throws Exception  {
        fieldsPanel.setLayout(panelLayout);
        descriptionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        descriptionLabel.setRequestFocusEnabled(true);
        descriptionLabel.setText("Description");
        locationLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        locationLabel.setText("System Location");
        titleLabel.setText("System ");
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        saveButton.setText("Save Changes");
        saveButton.addActionListener(new SystemSaveListener(this));
        contactNameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        contactNameLabel.setRequestFocusEnabled(true);
        contactNameLabel.setText("Contact Name");
        objectIdLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        objectIdLabel.setText("Object ID");
        setLayout(mainLayout);
        nameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        nameLabel.setText("System Name");
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new SystemCancelListener(this));
        contactPhoneLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        contactPhoneLabel.setText("Contact Phone");
        contactEmailLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        contactEmailLabel.setText("Contact Email");
        modeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        modeLabel.setText("System Mode");
        objectIdField.setBorder(BorderFactory.createLoweredBevelBorder());
        objectIdField.setCaretColor(Color.black);
        objectIdField.setEditable(false);
        objectIdField.setText("");
        descriptionField.setBorder(BorderFactory.createLoweredBevelBorder());
        descriptionField.setText("");
        contactPhoneField.setBorder(BorderFactory.createLoweredBevelBorder());
        contactPhoneField.setText("");
        contactEmailField.setBorder(BorderFactory.createLoweredBevelBorder());
        contactEmailField.setText("");
        contactNameField.setBorder(BorderFactory.createLoweredBevelBorder());
        contactNameField.setText("");
        modeComboBox.setBorder(BorderFactory.createLoweredBevelBorder());
        locationField.setBorder(BorderFactory.createLoweredBevelBorder());
        locationField.setText("");
        nameField.setBorder(BorderFactory.createLoweredBevelBorder());
        nameField.setText("");
        addComponentListener(new SystemShownListener(this));
        fieldsPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        fieldsPanel.add(nameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
        fieldsPanel.add(locationLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        fieldsPanel.add(locationField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
        fieldsPanel.add(modeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        fieldsPanel.add(modeComboBox, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 1));
        fieldsPanel.add(contactNameLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        fieldsPanel.add(contactNameField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
        fieldsPanel.add(contactEmailLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        fieldsPanel.add(contactEmailField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
        fieldsPanel.add(contactPhoneLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        fieldsPanel.add(contactPhoneField, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
        fieldsPanel.add(descriptionLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        fieldsPanel.add(descriptionField, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
        fieldsPanel.add(objectIdLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 20, 2));
        fieldsPanel.add(objectIdField, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 196, 2));
        // The button row is the only component with a vertical weight of 1.0, so extra height goes
        // below the fields. The title sits in row 0 and the fields in row 1.
        add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 273, 0));
        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);
        // These five entries fix the index order that load and save translate to codes 1 to 5.
        modeComboBox.addItem("Gateway");
        modeComboBox.addItem("Relay");
        modeComboBox.addItem("Client Relay");
        modeComboBox.addItem("Layer 2 Gateway");
        modeComboBox.addItem("Layer 2");
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 324, 15));
        add(fieldsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 89, 0));
    }

    final void store(String param[]) {
        // A null reply or DataException on any set stops at once with a failed-write status. Sets
        // that already succeeded are not undone.
        for(int i = 0; i < 6; i++)
            try {
                target.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.1." + (i + 1) + ".0");
                if(target.snmpSet(param[i]) == null) {
                    status.setStatusMsg(false, false);
                    return;
                }
            } catch(DataException e) {
                status.setStatusMsg(false, false);
                return;
            }
        target.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.1.9.0");
        try {
            if(target.snmpSet(param[7]) == null) {
                status.setStatusMsg(false, false);
                return;
            }
        } catch(DataException e) {
            status.setStatusMsg(false, false);
            return;
        }
        // Reached only when all seven sets succeed.
        status.setStatusMsg(false, true);
    }

    final void reload() {
        load();
    }

}

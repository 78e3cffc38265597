package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Dimension;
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
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import totalmeshnms.checkType;

/*
    OLSR settings
*/
public class apconfiguratorOlsr extends JPanel {
    /**
     * Inserted between ".1.3.6.1.4.1" and the "2.9." suffix with no separator added here, so any
     * dots around it must come from the constant itself.
     */
    final String enterpriseOid;         // Enterprise OID (with header included)

    // controls
    JLabel titleLabel = new JLabel();   // title label
    /**
     * Laid out by the default layout of JPanel, so the save and cancel buttons sit side by side in
     * the order they were added.
     */
    JPanel buttonPanel = new JPanel();  // put the save and cancel buttons in here
    /**
     * Holds the label and input grid and sits in row 0 of scrollContent.
     */
    JPanel settingsPanel = new JPanel();// group the settings panels together
    JCheckBox enableOlsrBox;            // enable OLSR?
    JComboBox tosCombo;                 // TOS value
    JCheckBox willingnessBox;           // enable willingness?
    /**
     * Must match sharedKeyField character for character, or saveSettings stops before sending
     * anything.
     */
    JPasswordField confirmPasswordField;// confirm shared key
    JTextField willingnessField;        // willingness level
    JCheckBox hysteresisBox;            // enable hysteresis?
    JTextField hysteresisScalingField;  // hysteresis scaling
    JTextField hysteresisHighField;     // hysteresis threshold
    JTextField hysteresisLowField;      // hysteresis threshold
    JComboBox linkQualityTypeCombo;     // link quality type
    JTextField linkQualitySizeField;    // link quality size
    JTextField pollRateField;           // poll rate
    JComboBox tcTypeCombo;              // TC type
    /**
     * Label for confirmPasswordField, placed in column 2 of the shared-key row.
     */
    JLabel confirmLabel;
    JTextField mprField;                // MPR
    JPasswordField sharedKeyField;      // shared key
    /**
     * Shows scrollContent as its viewport view, with horizontal scrolling turned off.
     */
    JScrollPane scrollPane;             // scroll pane
    /**
     * Holds the current object ID between calls, so each snmpGetNext in loadFromDevice continues
     * from the object fetched just before it.
     */
    SnmpTarget snmpTarget;              // SNMP communication object
    /**
     * Stacks settingsPanel in row 0 above buttonPanel in row 1, which puts the buttons inside the
     * scrolled area.
     */
    JPanel scrollContent;               // scroll pane's panel

    // layouts
    GridBagLayout panelLayout;          // layout manager for settings panel
    /**
     * Used by the panel itself: the title sits in row 0 and the scroll pane in row 1.
     */
    GridBagLayout mainLayout;           // layout manager for main panel
    GridBagLayout scrollLayout;         // layout manager for scroll panes

    // labels
    JLabel linkQualitySizeLabel;
    JLabel pollRateLabel;
    JLabel tcTypeLabel;
    JLabel mprLabel;
    JLabel sharedKeyLabel;              // label for shared key
    JLabel tosLabel;
    JLabel willingnessLabel;
    JLabel hysteresisScalingLabel;
    JLabel hysteresisHighLabel;
    JLabel hysteresisLowLabel;
    JLabel linkQualityTypeLabel;

    // buttons
    JButton cancelButton;
    JButton saveButton;

    // object to update when settings are applied/ discarded
    final interfaceStatus status;

    /* Description : Initialize MIB component objects
     -----------------------------------------------------------------------------
     INPUT       : snmpTarget - SNMP communication object
                   status - object to update
     OUTPUT      : None
    */
    public apconfiguratorOlsr(SnmpTarget snmpTarget,interfaceStatus status) {
        // Every control is created here, before initComponents runs, because initComponents
        // configures and places these objects and would fail on a null field.
        linkQualityTypeCombo = new JComboBox();
        linkQualitySizeField = new JTextField();
        hysteresisLowField = new JTextField();
        mprField = new JTextField();
        sharedKeyField = new JPasswordField();
        willingnessBox = new JCheckBox();
        enableOlsrBox = new JCheckBox();
        hysteresisBox = new JCheckBox();
        hysteresisHighField = new JTextField();
        tosCombo = new JComboBox();
        willingnessField = new JTextField();
        hysteresisScalingField = new JTextField();
        cancelButton = new JButton();
        saveButton = new JButton();
        mprLabel = new JLabel();
        sharedKeyLabel = new JLabel();
        tosLabel = new JLabel();
        willingnessLabel = new JLabel();
        hysteresisHighLabel = new JLabel();
        hysteresisLowLabel = new JLabel();
        linkQualityTypeLabel = new JLabel();
        linkQualitySizeLabel = new JLabel();
        pollRateLabel = new JLabel();
        tcTypeLabel = new JLabel();
        hysteresisScalingLabel = new JLabel();
        scrollPane = new JScrollPane();
        scrollContent = new JPanel();
        pollRateField = new JTextField();
        tcTypeCombo = new JComboBox();
        panelLayout = new GridBagLayout();
        mainLayout = new GridBagLayout();
        confirmLabel = new JLabel();
        confirmPasswordField = new JPasswordField();
        // The final field gets its only value here, from apconfiguratorConstant.HEADER.
        enterpriseOid = apconfiguratorConstant.HEADER;
        scrollLayout = new GridBagLayout();

        // Stored for later use by loadFromDevice and saveSettings; initComponents does not read
        // either one.
        this.status = status;
        this.snmpTarget = snmpTarget;

        // Any exception from layout setup is printed and swallowed, so the constructor still
        // returns a panel that may be only partly built.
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
        // declarations
        String settings[] = new String[14];

        // 1. clear the fields first
        clearFields();

        // 2. load settings from device
        // (a) OLSR related settings
        snmpTarget.setObjectID(".1.3.6.1.4.1" + enterpriseOid + "2.9.1.0");
        // The first object is read with GET so that the later GETNEXT calls walk forward from
        // 2.9.1.0.
        settings[0] = snmpTarget.snmpGet();
        // A null reply means the GET failed; the controls stay at the defaults that clearFields
        // set, and a failed load is reported.
        if (settings[0] == null) {
            status.setStatusMsg(true, false);
            return;
        } // end of unsuccessful SNMP GET

        for (int count = 1; count < 14; count++) {
            settings[count] = snmpTarget.snmpGetNext();
            if (settings[count] == null) {
                status.setStatusMsg(true, false);
                return;
            } // end of unsuccessful SNMP GET
        } // end of count for

        // 3. fill up the fields
        enableOlsrBox.setSelected((settings[0].endsWith("(1)")));

        // TOS replies are compared as exact decimal strings, the reverse of the save mapping: "0",
        // "2", "4" and "8" pick indexes 0 to 3. Anything else, including "16", falls to index 4.
        // For example, a reply of "8" selects "Maximize throughput".
        if (settings[1].equals("0"))
            tosCombo.setSelectedIndex(0);
        else if (settings[1].equals("2"))
            tosCombo.setSelectedIndex(1);
        else if (settings[1].equals("4"))
            tosCombo.setSelectedIndex(2);
        else if (settings[1].equals("8"))
            tosCombo.setSelectedIndex(3);
        else
            tosCombo.setSelectedIndex(4);

        // Enumerated replies are matched by their suffix: a reply ending in "(1)" checks the box,
        // and any other reply unchecks it. Save writes "1" or "2" back.
        willingnessBox.setSelected((settings[2].endsWith("(1)")));
        // willingnessField holds the value beside the Willingness Level label, and saveSettings
        // accepts only whole numbers 0 to 7 for it.
        willingnessField.setText(settings[3]);
        // Uses the same "(1)" suffix rule as the other checkboxes.
        hysteresisBox.setSelected((settings[4].endsWith("(1)")));
        // The hysteresis values are copied verbatim, so whatever numeric text the device returns
        // is what saveSettings later checks against 0.0 to 1.0.
        hysteresisScalingField.setText(settings[5]);
        hysteresisHighField.setText(settings[6]);
        hysteresisLowField.setText(settings[7]);

        // If the reply ends in none of "(0)", "(1)" or "(2)", no branch runs and the combo keeps
        // index 0 from clearFields.
        if (settings[8].endsWith("(0)"))
            linkQualityTypeCombo.setSelectedIndex(0);
        else if (settings[8].endsWith("(1)"))
            linkQualityTypeCombo.setSelectedIndex(1);
        else if (settings[8].endsWith("(2)"))
            linkQualityTypeCombo.setSelectedIndex(2);

        // Copied verbatim; saveSettings accepts only whole numbers 3 to 128 here.
        linkQualitySizeField.setText(settings[9]);
        // Copied verbatim; saveSettings checks it as a decimal between 0.02 and 10.0.
        pollRateField.setText(settings[10]);

        // Uses the same suffix matching as the link quality type, and an unmatched reply also
        // leaves index 0.
        if (settings[11].endsWith("(0)"))
            tcTypeCombo.setSelectedIndex(0);
        else if (settings[11].endsWith("(1)"))
            tcTypeCombo.setSelectedIndex(1);
        else if (settings[11].endsWith("(2)"))
            tcTypeCombo.setSelectedIndex(2);

        // Copied verbatim; saveSettings accepts only whole numbers 1 to 20 here.
        mprField.setText(settings[12]);
        // The key is written into both password fields, so an unchanged load passes the equality
        // check in saveSettings.
        sharedKeyField.setText(settings[13]);
        confirmPasswordField.setText(settings[13]);

        // display success message
        status.setStatusMsg(true, true);
    } // end of function loadFromDevice

    /* Description : Clear all fields
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void clearFields() {
        // Resets every control to its default, so a failed load never shows values left over from
        // an earlier device read.
        enableOlsrBox.setSelected(false);
        // Index 4 is also the fallback that loadFromDevice uses for an unrecognised TOS reply.
        tosCombo.setSelectedIndex(4);
        willingnessBox.setSelected(false);
        willingnessField.setText("");
        hysteresisBox.setSelected(false);
        hysteresisScalingField.setText("");
        hysteresisHighField.setText("");
        hysteresisLowField.setText("");
        linkQualityTypeCombo.setSelectedIndex(0);
        linkQualitySizeField.setText("");
        pollRateField.setText("");
        tcTypeCombo.setSelectedIndex(0);
        mprField.setText("");
        sharedKeyField.setText("");
        confirmPasswordField.setText("");
    } // end of function clearFields

    /* Description : Hide this panel
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void hidePanel() {
        // Changes only visibility; the field contents stay as they were.
        this.setVisible(false);
    } // end of function hidePanel

    /* Description : Save current settings into device
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void saveSettings() {
        // declarations and initializations
        String settings[] = new String[14];

        // A checked box sends "1" and an unchecked one sends "2"; the same encoding is used at
        // indexes 2 and 4.
        settings[0] = (enableOlsrBox.isSelected()) ? "1" : "2";

        // The reverse of the mapping in loadFromDevice: indexes 0 to 3 send "0", "2", "4" and "8".
        switch (tosCombo.getSelectedIndex()) {
            case 0:
            {settings[1] = "0"; break;}
            case 1:
            {settings[1] = "2"; break;}
            case 2:
            {settings[1] = "4"; break;}
            case 3:
            {settings[1] = "8"; break;}

            // Covers index 4 ("Minimize delay"), and also -1 if nothing is selected; both send
            // "16".
            default:
            {settings[1] = "16"; break;}
        } // end of switch

        settings[2] = (willingnessBox.isSelected()) ? "1" : "2";
        settings[3] = willingnessField.getText();
        settings[4] = (hysteresisBox.isSelected()) ? "1" : "2";
        settings[5] = hysteresisScalingField.getText();
        settings[6] = hysteresisHighField.getText();
        settings[7] = hysteresisLowField.getText();
        // The combo index is sent as a plain digit, so item order in initComponents decides the
        // value. For example, "Use for MPR" at index 1 sends "1".
        settings[8] = linkQualityTypeCombo.getSelectedIndex() + "";
        settings[9] = linkQualitySizeField.getText();
        settings[10] = pollRateField.getText();
        // Like the link quality type, the TC type is sent as its index, for example "Send all
        // Neighbours" sends "2".
        settings[11] = tcTypeCombo.getSelectedIndex() + "";
        settings[12] = mprField.getText();
        // Starts empty so that the character loop below can append to it.
        settings[13] = "";

        String confirmSharedKey = "";
        char securityKey[];

        // checking
        checkType check = new checkType();
        // The checks run in array order, and the first failure returns before any SET is sent.
        // This method sets no status message on that path. Willingness is passed the bounds 0 and
        // 7.
        if (!check.checkIntRange(settings[3], 0, 7)) {
            return;
        } // end of if

        // Hysteresis scaling is passed the bounds 0.0 and 1.0, the same bounds used for both
        // thresholds below.
        if (!check.checkDoubleRange(settings[5], 0.0, 1.0)) {
            return;
        } // end of if

        // Checks the high threshold against the same bounds as the scaling value.
        if (!check.checkDoubleRange(settings[6], 0.0, 1.0)) {
            return;
        } // end of if

        // Checks the low threshold against the same bounds; this check does not compare it with
        // the high threshold.
        if (!check.checkDoubleRange(settings[7], 0.0, 1.0)) {
            return;
        } // end of if

        // Link quality size is checked as an integer with the bounds 3 and 128.
        if (!check.checkIntRange(settings[9], 3, 128)) {
            return;
        } // end of if

        // Poll rate is checked as a decimal with the bounds 0.02 and 10.0.
        if (!check.checkDoubleRange(settings[10], 0.02, 10.0)) {
            return;
        } // end of if

        // MPR is checked as an integer with the bounds 1 and 20.
        if (!check.checkIntRange(settings[12], 1, 20)) {
            return;
        } // end of if

        // retrieve the shared key
        securityKey = sharedKeyField.getPassword();
        // getPassword returns a char array, which is appended one character at a time; an empty
        // field yields "".
        for (int index = 0; index < securityKey.length; index++)
            settings[13] += securityKey[index];

        // retrieve the confirm shared key
        securityKey = confirmPasswordField.getPassword();
        // Builds the confirmation string the same way, so the two strings can be compared with
        // equals.
        for (int index = 0; index < securityKey.length; index++)
            confirmSharedKey += securityKey[index];

        // check if the password fields are identical
        if (!confirmSharedKey.equals(settings[13])) {
            // display error message
            JOptionPane.showMessageDialog(this, "Please reconfirm your password!", "Error", JOptionPane.ERROR_MESSAGE);
            // A mismatch sends nothing and reports a failed save after the dialog closes. This
            // check runs only after all the range checks pass.
            status.setStatusMsg(false, false);
            return;
        } // end of if

        // submit settings to device
        for (int count = 0; count < 14; count++) {
            snmpTarget.setObjectID(".1.3.6.1.4.1" + enterpriseOid + "2.9." + (count + 1) + ".0");
            try {
                // A null reply or a DataException stops the loop at that object; objects set
                // earlier in the loop keep their new values on the device.
                if (snmpTarget.snmpSet(settings[count]) == null) {
                    status.setStatusMsg(false, false);
                    return;
                } // end of unsuccessful SNMP SET
            } // end of try
            catch (DataException ex) {
                status.setStatusMsg(false, false);
                return;
            } // end of catch(DataException)
        } // end of count for

        // display successful message
        status.setStatusMsg(false, true);
    } // end of function saveSettings

    /* Description : Initialize GUI components
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void initComponents() throws Exception {
        // title label
        titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
        // The bold size-20 font makes this label taller than the other labels.
        titleLabel.setText("OLSR");

        // main layout manager
        this.setLayout(mainLayout);

        // cancel button
        cancelButton.setText("Cancel");
        // The listener receives this panel, so it can reach the panel's methods.
        cancelButton.addActionListener(new OlsrCancelListener(this));

        // save button
        saveButton.setText("Save Changes");
        // The save listener also receives this panel.
        saveButton.addActionListener(new OlsrSaveListener(this));

        // settings panel layout
        settingsPanel.setLayout(panelLayout);

        // labels
        mprLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        mprLabel.setText("MPR");
        sharedKeyLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        sharedKeyLabel.setText("Shared Key");
        tosLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        tosLabel.setToolTipText("");
        tosLabel.setText("TOS Value");
        willingnessLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        willingnessLabel.setToolTipText("");
        willingnessLabel.setText("Willingness Level");
        hysteresisHighLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        hysteresisHighLabel.setText("Hysteresis THR High");
        hysteresisLowLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        hysteresisLowLabel.setText("Hysteresis THR Low");
        linkQualityTypeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        linkQualityTypeLabel.setText("Link Quality Type");
        linkQualitySizeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        linkQualitySizeLabel.setText("Link Quality Size");
        pollRateLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        pollRateLabel.setText("Poll Rate");
        tcTypeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        tcTypeLabel.setText("TC Type");
        hysteresisScalingLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        hysteresisScalingLabel.setText("Hysteresis Scaling");
        willingnessBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        willingnessBox.setText("Enable Willingness");
        enableOlsrBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        enableOlsrBox.setText("Enable OLSR");
        hysteresisBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        hysteresisBox.setText("Enable Hysteresis");

        // Item order must match the index mappings in loadFromDevice and saveSettings, with index
        // 4 last.
        tosCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        tosCombo.addItem("Normal service");
        tosCombo.addItem("Minimize monetary cost");
        tosCombo.addItem("Maximize reliability");
        tosCombo.addItem("Maximize throughput");
        tosCombo.addItem("Minimize delay");

        willingnessField.setBorder(BorderFactory.createLoweredBevelBorder());
        willingnessField.setText("");
        mprField.setBorder(BorderFactory.createLoweredBevelBorder());
        mprField.setText("");
        hysteresisHighField.setBorder(BorderFactory.createLoweredBevelBorder());
        hysteresisHighField.setText("");
        hysteresisLowField.setBorder(BorderFactory.createLoweredBevelBorder());
        hysteresisLowField.setText("");

        linkQualityTypeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        // The position of each item is the value sent to the device, so inserting or reordering
        // items changes what is written.
        linkQualityTypeCombo.addItem("Disable");
        linkQualityTypeCombo.addItem("Use for MPR");
        linkQualityTypeCombo.addItem("Use for MPR and Routing");

        linkQualitySizeField.setBorder(BorderFactory.createLoweredBevelBorder());
        linkQualitySizeField.setText("");
        pollRateField.setBorder(BorderFactory.createLoweredBevelBorder());
        pollRateField.setText("");
        hysteresisScalingField.setBorder(BorderFactory.createLoweredBevelBorder());
        hysteresisScalingField.setText("");
        tcTypeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        // As with the link quality items, indexes 0 to 2 are sent directly as the TC type.
        tcTypeCombo.addItem("Send only MPR Selectors");
        tcTypeCombo.addItem("Send only MPR Selectors and MPRs");
        tcTypeCombo.addItem("Send all Neighbours");

        sharedKeyField.setBorder(BorderFactory.createLoweredBevelBorder());
        sharedKeyField.setText("");

        // scrollbar panel
        scrollContent.setLayout(scrollLayout);
        // Minimum and preferred size are both fixed at 283 by 327, so the scroll pane scrolls once
        // the viewport is smaller than that.
        scrollContent.setMinimumSize(new Dimension(283, 327));
        scrollContent.setOpaque(true);
        scrollContent.setPreferredSize(new Dimension(283, 327));

        // scroll pane initialization
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // scrollContent becomes the viewport view, so everything added to it scrolls together.
        scrollPane.getViewport().add(scrollContent);
        // Fills row 0 of scrollContent, above the button panel that is added at the end of
        // initComponents.
        scrollContent.add(settingsPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // event listener
        addComponentListener(new OlsrShownListener(this));

        // Same lowered bevel border as the main shared-key field.
        confirmPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
        confirmLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        confirmLabel.setText("Confirm");

        // add the components
        // title
        this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 345, 15));
        // Save is added before Cancel, so it appears to the left.
        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);

        // put default sub-panel
        this.add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 74, 0));
        // In the settings grid, column 0 holds the labels and columns 1 to 3 hold the inputs.
        // Checkboxes span all four columns, and the negative ipady of -8 trims their height.
        settingsPanel.add(enableOlsrBox, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 99, -8));
        // Labels keep their natural width plus 10 pixels and do not stretch.
        settingsPanel.add(tosLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 10, 1));
        // The combos span three columns, while the text fields below span two.
        settingsPanel.add(tosCombo, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 196, 0));
        settingsPanel.add(willingnessBox, new GridBagConstraints(0, 2, 4, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 67, -8));
        settingsPanel.add(willingnessLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 10, 1));
        // Weight 1.0 with HORIZONTAL fill lets the field take the spare width of its row.
        settingsPanel.add(willingnessField, new GridBagConstraints(1, 3, 2, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 196, 0));
        settingsPanel.add(hysteresisBox, new GridBagConstraints(0, 4, 4, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 73, -8));
        settingsPanel.add(hysteresisScalingLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
        settingsPanel.add(hysteresisScalingField, new GridBagConstraints(1, 5, 2, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 0));
        settingsPanel.add(hysteresisHighLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
        settingsPanel.add(hysteresisHighField, new GridBagConstraints(1, 6, 2, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 0));
        settingsPanel.add(hysteresisLowLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 10, 1));
        settingsPanel.add(hysteresisLowField, new GridBagConstraints(1, 7, 2, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 196, 0));
        settingsPanel.add(linkQualityTypeLabel, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
        settingsPanel.add(linkQualityTypeCombo, new GridBagConstraints(1, 8, 3, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 0));
        settingsPanel.add(linkQualitySizeLabel, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 10, 1));
        settingsPanel.add(linkQualitySizeField, new GridBagConstraints(1, 9, 2, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 196, 0));
        settingsPanel.add(pollRateLabel, new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
        settingsPanel.add(pollRateField, new GridBagConstraints(1, 10, 2, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 0));
        settingsPanel.add(tcTypeLabel, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
        settingsPanel.add(tcTypeCombo, new GridBagConstraints(1, 11, 3, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 0));
        settingsPanel.add(mprLabel, new GridBagConstraints(0, 12, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 10, 1));
        settingsPanel.add(mprField, new GridBagConstraints(1, 12, 2, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 196, 0));
        // The shared-key row is the only one with four cells: key label, key field, confirm label
        // and confirm field.
        settingsPanel.add(sharedKeyLabel, new GridBagConstraints(0, 13, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 10, 1));
        settingsPanel.add(sharedKeyField, new GridBagConstraints(1, 13, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 196, 0));
        settingsPanel.add(confirmLabel, new GridBagConstraints(2, 13, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 3, 0), 10, 1));
        // Placed in column 3, the last column, which only the combos and checkboxes otherwise
        // reach.
        settingsPanel.add(confirmPasswordField, new GridBagConstraints(3, 13, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 196, 0));

        // button panel
        scrollContent.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    } // end of function initComponents

    /* Description : Clear all fields and load settings from device
     -----------------------------------------------------------------------------
     INPUT       : None
     OUTPUT      : None
    */
    final void refresh() {
        // load from device without any confirmation
        loadFromDevice();
    } // end of function refresh
} // end of class apconfiguratorOlsr

/*
 * Builds a modal Swing dialog that shows four encryption keys read over SNMP and lets the user
 * pick one to pass to a wirelessInternalInterface. The constructor records the radio name and
 * starting key number and lays out the widgets, but keys are fetched only when refresh calls
 * loadKeys. loadKeys fills the four fields from one snmpGet and three snmpGetNext calls and
 * preselects a radio. On commit, saveSelection reads the selected radio and its field, rejects
 * non-hex text with an error box, and otherwise sets the key number and key on the device before
 * hiding the dialog. OK, Cancel and component events go to small listener objects, each built
 * around this dialog.
 */
package lordafen;

import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class staticKeySelectionDialog extends JDialog {        

    /**
     * Spliced between the enterprise arc .1.3.6.1.4.1 and the key table suffix when loadKeys
     * builds its starting OID.
     */
    final String vendorOidPrefix = apconfiguratorConstant.HEADER;
    
    /**
     * Set from the constructor argument and overwritten by saveSelection when a radio is selected;
     * it stays -1 if the argument was not "0" to "3" and no radio has been chosen.
     */
    int selectedKeyNo = -1; // undefined
    /**
     * Text of the chosen field, filled by saveSelection and checked by validateHexKey before it is
     * handed to wirelessDevice.
     */
    String keyText = "";
    // true when the radio is wifi0
    boolean wifi0Radio = true;
    /**
     * This class sets only the object ID before each request; host and other session settings come
     * from the caller.
     */
    SnmpTarget snmpTarget;
    
    JPanel contentPanel = new JPanel();
    /**
     * Holds the four radios so at most one is selected at a time; created in initComponents.
     */
    ButtonGroup keyGroup;
    JPanel keyFieldsPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JButton cancelButton = new JButton();
    JButton okButton = new JButton();
    JPanel titlePanel = new JPanel();
    JLabel titleLabel = new JLabel();
    BorderLayout borderLayout = new BorderLayout();
    JRadioButton key0Radio = new JRadioButton();
    JRadioButton key2Radio = new JRadioButton();
    JRadioButton key3Radio = new JRadioButton();
    JRadioButton key1Radio = new JRadioButton();
    JTextField key0Field = new JTextField();
    JTextField key3Field = new JTextField();
    JTextField key2Field = new JTextField();
    JTextField key1Field = new JTextField();
    GridBagLayout keyPanelLayout = new GridBagLayout();
    GridBagLayout mainLayout = new GridBagLayout();
    
    /**
     * Receives the key number and key text, written only by saveSelection after the hex check
     * passes.
     */
    final wirelessInternalInterface wirelessDevice;
    
    /**
     * @param radioName The name of the radio device; "wifi0" selects the first key table.
     * @param keyNoText The key No. ("0", "1", "2" or "3")
     */
    public staticKeySelectionDialog(Frame parentFrame, String radioName, String keyNoText,
            SnmpTarget snmpTarget, wirelessInternalInterface wirelessDevice) {        
        // Modal, so a caller's setVisible(true) blocks until the dialog is hidden or disposed.
        super(parentFrame, "Encryption Keys", true);
        // Case-insensitive match; any other name, such as "wifi1", makes loadKeys read the second
        // key object. A null radioName or keyNoText throws here, before any widget is set up.
        wifi0Radio = radioName.equalsIgnoreCase("wifi0");
        selectedKeyNo = parseKeyNo(keyNoText);
        this.wirelessDevice = wirelessDevice;
        this.snmpTarget = snmpTarget;
        // Layout errors are printed and swallowed, so the constructor still returns a dialog,
        // possibly only partly built.
        try {
            initComponents();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Keys 1 to 3 come from three successive snmpGetNext calls on the same target after the first
     * snmpGet, so the order of these calls fixes which value lands in which field.
     */
    private void loadKeys() {
        if (wifi0Radio) {
            snmpTarget.setObjectID(".1.3.6.1.4.1" + vendorOidPrefix + "2.45.1.0");
        } else {
            snmpTarget.setObjectID(".1.3.6.1.4.1" + vendorOidPrefix + "2.45.5.0");
        }
        String key0 = snmpTarget.snmpGet();
        String key1 = snmpTarget.snmpGetNext();
        String key2 = snmpTarget.snmpGetNext();
        String key3 = snmpTarget.snmpGetNext();
        
        // A null result clears its field, since JTextField.setText treats null as empty text.
        key0Field.setText(key0);
        key1Field.setText(key1);
        key2Field.setText(key2);
        key3Field.setText(key3);  
        
        // Preselects the radio from the current selectedKeyNo; for -1 no radio is touched here.
        if (selectedKeyNo == 0) {
            key0Radio.setSelected(true);
        } else if (selectedKeyNo == 1) {
            key1Radio.setSelected(true);
        } else if (selectedKeyNo == 2) {
            key2Radio.setSelected(true);
        } else if (selectedKeyNo == 3) {
            key3Radio.setSelected(true);
        }
    }
    
    /**
     * Valid if key string is hex-string or not.
     */
    private boolean validateHexKey() {
        // Checks every character of keyText against 0-9, a-f and A-F; the first other character
        // shows an error and returns false, so "12G4" fails at 'G'. Length is not checked, and an
        // empty string passes because the loop never runs.
        char [] keyChars = keyText.toCharArray();
        for (int i = 0; i < keyChars.length; i++) {
            if ((keyChars[i] >= '0' && keyChars[i] <= '9') ||
                    (keyChars[i] >= 'a' && keyChars[i] <= 'f') ||
                    (keyChars[i] >= 'A' && keyChars[i] <= 'F')) {
                
            } else {
                // Parented to the dialog's owner and blocking, so saveSelection resumes only after
                // the user dismisses the message.
                JOptionPane.showMessageDialog(getParent(), "The Key should be Hex-String!",
                        "Error",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }
    
    /**
     * Maps exactly "0" through "3" to their numbers; anything else, such as "01" or " 1", gives
     * -1, and a null argument throws NullPointerException.
     */
    private static int parseKeyNo(String keyNoText) {
        if (keyNoText.equals("0")) {
            return 0;
        } else if (keyNoText.equals("1")) {
            return 1;
        } else if (keyNoText.equals("2")) {
            return 2;
        } else if (keyNoText.equals("3")) {
            return 3;
        }
        return -1;
    }

    final void closeDialog() {
        // Hides without disposing, so selectedKeyNo and keyText keep their values and the dialog
        // can be shown again.
        this.setVisible(false);
    }

    /**
     * Takes the key number from the selected radio, reads the matching field and passes both to
     * wirelessDevice only if validateHexKey accepts the text; on rejection the dialog stays open
     * for editing.
     */
    final void saveSelection() {
        if (this.key0Radio.isSelected()) {
            selectedKeyNo = 0;
        } else if (this.key1Radio.isSelected()) {
            selectedKeyNo = 1;
        } else if (this.key2Radio.isSelected()) {
            selectedKeyNo = 2;
        } else if (this.key3Radio.isSelected()) {
            selectedKeyNo = 3;
        }
        // Reads selectedKeyNo rather than the radios, so with no radio selected the constructor's
        // number still picks a field; with -1, keyText keeps its previous value.
        if (selectedKeyNo == 0) {
            keyText = this.key0Field.getText();
        } else if (selectedKeyNo == 1) {
            keyText = this.key1Field.getText();
        } else if (selectedKeyNo == 2) {
            keyText = this.key2Field.getText();
        } else if (selectedKeyNo == 3) {
            keyText = this.key3Field.getText();
        }
        
        // Validation runs before both setters, so a rejected key leaves wirelessDevice unchanged.
        if (!validateHexKey()) {
            return;
        }
        // The receiver gets the key number before the key text.
        wirelessDevice.setKeyNo(selectedKeyNo);
        wirelessDevice.setEncryptionKey(keyText);
        // Hidden, not disposed, so a later refresh and show reuse the same widgets.
        this.setVisible(false);
    }
    
    private void initComponents() throws Exception {

        cancelButton.addActionListener(new StaticKeyCancelListener(this));

        
        
        // Keys are not read in the constructor; loadKeys runs only through refresh, and this
        // listener is the dialog's hook for its own component events such as being shown.
        this.addComponentListener(new StaticKeyShownListener(this));
        
        
        // Closing from the window frame disposes the dialog without running saveSelection, so that
        // path leaves wirelessDevice unchanged.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);        
        // Grouping order does not affect layout or selection; the grid positions below decide
        // where each radio appears.
        keyGroup = new ButtonGroup();
        keyGroup.add(key0Radio);
        keyGroup.add(key2Radio);
        keyGroup.add(key3Radio);
        keyGroup.add(key1Radio);
        contentPanel.setLayout(mainLayout);
        cancelButton.setText("Cancel");
        okButton.setText("OK");
        titleLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
        titleLabel.setText("Select the enryption key to use");
        titlePanel.setLayout(borderLayout);
        keyFieldsPanel.setLayout(keyPanelLayout);
        key0Radio.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        key0Radio.setText("Key 0");
        key2Radio.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        key2Radio.setRequestFocusEnabled(true);
        key2Radio.setText("Key 2");
        key3Radio.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        key3Radio.setRequestFocusEnabled(true);
        key3Radio.setText("Key 3");
        key1Radio.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        key1Radio.setRequestFocusEnabled(true);
        key1Radio.setText("Key 1");
        key0Field.setBorder(BorderFactory.createLoweredBevelBorder());
        key3Field.setBorder(BorderFactory.createLoweredBevelBorder());
        key2Field.setBorder(BorderFactory.createLoweredBevelBorder());
        key1Field.setBorder(BorderFactory.createLoweredBevelBorder());
        this.getContentPane().add(contentPanel);
            // Main grid: title in row 0, key rows in row 1, buttons in row 2; only the button row
            // has vertical weight, so extra height goes there.
            contentPanel.add(      keyFieldsPanel,         new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 0, 0));
                keyFieldsPanel.add(key0Radio,      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
                // Each field sits in column 1 with horizontal weight 1.0 and 240 px internal
                // padding, so fields widen with the dialog while the radios in column 0 keep their
                // size.
                keyFieldsPanel.add(key0Field,       new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 240, 2));
                keyFieldsPanel.add(key1Radio,      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
                keyFieldsPanel.add(key1Field,     new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 240, 2));
                keyFieldsPanel.add(key2Radio,      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 0));
                keyFieldsPanel.add(key2Field,     new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 240, 2));
                keyFieldsPanel.add(key3Radio,      new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 10, 0));
                keyFieldsPanel.add(key3Field,     new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 1), 240, 2));
            contentPanel.add(      buttonPanel,         new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 362, 0));
                buttonPanel.add(okButton, null);
                buttonPanel.add(cancelButton, null);
            contentPanel.add(      titlePanel,         new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 0, 15));
                titlePanel.add(titleLabel, BorderLayout.CENTER);
        okButton.addActionListener(new StaticKeySaveListener(this));
    }
    
    final void refresh() {
        // Re-reads all four keys from the agent and resets the radio from selectedKeyNo, so each
        // call replaces any unsaved edits in the fields.
        loadKeys();
    }
}

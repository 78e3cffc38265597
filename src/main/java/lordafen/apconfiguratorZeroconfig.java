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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import totalmeshnms.checkType;

public class apconfiguratorZeroconfig extends JPanel {
    /**
     * Inserted between ".1.3.6.1.4.1" and each object suffix, so every OID read or written here
     * shares it.
     */
    final String oidPrefix;
    checkType validator = new checkType();
    GridBagLayout  panelLayout;
    GridBagLayout  mainLayout;
    final interfaceStatus status;
    JCheckBox  enableZeroConfig;
    JCheckBox  handleClientProxy;
    JTextField  proxyPort;
    JCheckBox  handleStaticIp;
    JButton  cancelButton;
    JButton  saveButton;
    JLabel  titleLabel   = new JLabel();
    JLabel  proxyPortLabel;
    JPanel  buttonPanel   = new JPanel();
    JPanel  optionsPanel;
    /**
     * The object ID is overwritten before each get and set, so whatever OID was set last decides
     * what the next call reads or writes.
     */
    SnmpTarget  snmpTarget;


    public apconfiguratorZeroconfig(SnmpTarget snmpTarget, interfaceStatus status) {
        this.cancelButton = new JButton();
        this.saveButton = new JButton();
        this.panelLayout = new GridBagLayout();
        this.proxyPort = new JTextField();
        this.proxyPortLabel = new JLabel();
        this.optionsPanel = new JPanel();
        this.enableZeroConfig = new JCheckBox();
        this.handleStaticIp = new JCheckBox();
        this.mainLayout = new GridBagLayout();
        this.handleClientProxy = new JCheckBox();
        this.oidPrefix = apconfiguratorConstant.HEADER;
        this.status = status;
        this.snmpTarget = snmpTarget;

        // Any failure while building the UI is only printed, so the panel is still constructed,
        // possibly with some components missing.
        try {
            this.buildUi();
        } catch(Exception ex) {
            ex.printStackTrace();
        }

    }

    final void loadSettings() {
        // Clearing the port first means that a failed read leaves the field empty rather than
        // stale; the checkboxes keep their earlier state on failure.
        this.clearPort();
        String enableValue;
        this.snmpTarget.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(this.oidPrefix).append("2.29.1.0").toString());
        if((enableValue = this.snmpTarget.snmpGet())!= null) { 
                // Only a reply ending in "(1)" selects the box; any other ending, such as "(2)",
                // clears it.
                this.enableZeroConfig.setSelected(enableValue.endsWith("(1)"));
                // The three get-next results are taken as client proxy, port and static IP, the
                // same order that saveValues writes at .2, .3 and .4.
                String[] settings = new String[]{this.snmpTarget.snmpGetNext(), this.snmpTarget.snmpGetNext(), this.snmpTarget.snmpGetNext()};
                // If any of the three replies is null, none of them is applied, although the
                // enable checkbox has already been updated.
                if(settings[0] != null && settings[1] != null && settings[2] != null) {
                    this.handleClientProxy.setSelected(settings[0].endsWith("(1)"));
                    this.handleStaticIp.setSelected(settings[2].endsWith("(1)"));
                    this.proxyPort.setText(settings[1]);
                    this.status.setStatusMsg(true, true);
                } else {
                    this.status.setStatusMsg(true, false);
                }
            }else { this.status.setStatusMsg(true, false); }
    }

    final void clearPort() {
        this.proxyPort.setText("");
    }

    final void hidePanel() {
        this.setVisible(false);
    }

    final void onSave() {
        // Example: enable checked, proxy unchecked, port "8080" and static IP checked give
        // {"1","2","8080","1"}.
        String[] settings = new String[]{this.enableZeroConfig.isSelected()?"1":"2", this.handleClientProxy.isSelected()?"1":"2", this.proxyPort.getText(), this.handleStaticIp.isSelected()?"1":"2"};
        // When checkIntRange rejects the port text for 1000 to 65535, nothing is written and no
        // status message is sent.
        if(this.validator.checkIntRange(settings[2], 1000, 65535)) {
            this.saveValues(settings);
        }
    }

    /**
     * Rows of the main layout are title 0, options 1 and buttons 2; only the button row has
     * vertical weight, so it takes any extra height.
     */
    final void buildUi() throws Exception {
        this.titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        this.titleLabel.setText("Zero Config");
        this.setLayout(this.mainLayout);
        this.cancelButton.setText("Cancel");
        this.cancelButton.addActionListener(new ZeroconfigActionListener(this));
        this.saveButton.setText("Save Changes");
        this.saveButton.addActionListener(new ZeroconfigSaveListener(this));
        this.proxyPort.setText("");
        this.proxyPort.setBorder(BorderFactory.createLoweredBevelBorder());
        this.proxyPortLabel.setText("Proxy Port");
        this.proxyPortLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.optionsPanel.setLayout(this.panelLayout);
        this.enableZeroConfig.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.enableZeroConfig.setText("Enable Zero Config Service");
        this.addComponentListener(new ZeroconfigShownListener(this));
        this.handleClientProxy.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.handleClientProxy.setText("Handle Client Proxy");
        this.handleStaticIp.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.handleStaticIp.setText("Handle Static IP Client");
        this.add(this.titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 204, 15));
        this.add(this.buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 217, 0));
        this.buttonPanel.add(this.saveButton, null);
        this.buttonPanel.add(this.cancelButton, null);
        this.add(this.optionsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 131, 10));
        this.optionsPanel.add(this.enableZeroConfig, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 10, 2));
        this.optionsPanel.add(this.proxyPortLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 10, 2));
        this.optionsPanel.add(this.proxyPort, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 196, 2));
        this.optionsPanel.add(this.handleStaticIp, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 10, 2));
        this.optionsPanel.add(this.handleClientProxy, new GridBagConstraints(0, 1, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    // Writes the four values to the consecutive OIDs 2.29.1.0 through 2.29.4.0
    final void saveValues(String[] newSettings) {
        try {
            for (int index = 0; index < 4; ++index) {
                this.snmpTarget.setObjectID(new StringBuffer().append(".1.3.6.1.4.1").append(this.oidPrefix).append("2.29.").append(index + 1).append(".0").toString());
                if (this.snmpTarget.snmpSet(newSettings[index])==null) {
                    this.status.setStatusMsg(false, false);
                    return;
                }
            }
        } catch (DataException ex) {
            // A DataException from snmpSet is reported the same way as a null reply.
            this.status.setStatusMsg(false, false);
            return;
        }

        // Reached only after all four sets have returned non-null.
        this.status.setStatusMsg(false, true);
    }

    final void refresh() {
        this.loadSettings();
    }

}

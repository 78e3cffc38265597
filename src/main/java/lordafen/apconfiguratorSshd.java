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

public class apconfiguratorSshd extends JPanel  {

    /**
     * It is joined to the enterprises root and to each object suffix with no dots added, so any
     * separators must come from the constant itself.
     */
    final String oidPrefix = apconfiguratorConstant.HEADER;
    GridBagLayout portPanelLayout;
    GridBagLayout mainLayout;
    final interfaceStatus status;
    JCheckBox enableCheckBox;
    JTextField portField;
    JButton cancelButton;
    JButton saveButton;
    JLabel titleLabel = new JLabel();
    JLabel portLabel;
    JPanel buttonPanel = new JPanel();
    JPanel portPanel;
    SnmpTarget target;

    /**
     * All widgets are created before initLayout wires them. An exception from the layout is only
     * printed, which can leave the panel partly assembled.
     */
    public apconfiguratorSshd(SnmpTarget t, interfaceStatus s) {
	cancelButton = new JButton();
	saveButton = new JButton();
	portLabel = new JLabel();
	portPanelLayout = new GridBagLayout();
	portField = new JTextField();
	portPanel = new JPanel();
	enableCheckBox = new JCheckBox();
	mainLayout = new GridBagLayout();
        status = s;
        target = t;
	try {
            initLayout();
        } catch (Exception e) {
	    e.printStackTrace();
        }
    }

    final void load() {
        clear();
        // The flag is read with a plain get so that the following snmpGetNext starts from it and
        // returns the port object that comes next in the tree.
        target.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.39.1.0");
        String state = target.snmpGet();
        if(state == null) {
            status.setStatusMsg(true, false);
            return;
        }
        // Only a value whose text ends in (1) ticks the box. Any other code, such as one ending in
        // (2), leaves it clear; this matches the 1 or 2 that save writes.
        enableCheckBox.setSelected(state.endsWith("(1)"));
        String port = target.snmpGetNext();
        if(port == null) {
            status.setStatusMsg(true, false);
            return;
        }
        portField.setText(port);
        status.setStatusMsg(true, true);
    }

    /**
     * Only the port field is reset here. The checkbox keeps its last state until load sets it
     * again.
     */
    final void clear() {
        portField.setText("");
    }

    final void hidePanel() {
        setVisible(false);
    }

    final void save() {
        String param[] = new String[2];
        // A checked box writes 1, the code that load looks for as (1); an unchecked box writes 2.
        param[0] = enableCheckBox.isSelected() ? "1" : "2";
        param[1] = portField.getText();
        // If checkIntRange rejects the port against 1 to 65535, the save stops before any SNMP
        // write, and this method sets no status.
        if(!(new checkType().checkIntRange(param[1], 1, 65535)))
            return;
        store(param);
    }

    final void initLayout() throws Exception  {
	titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
	titleLabel.setText("SSHD");
	setLayout(mainLayout);
	cancelButton.setText("Cancel");
	cancelButton.addActionListener(new SshdCancelListener(this));
	saveButton.setText("Save Changes");
	saveButton.addActionListener(new SshdActionListener(this));
	portLabel.setText("Port ");
	portLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	portLabel.setRequestFocusEnabled(true);
	portField.setText("");
	portField.setBorder(BorderFactory.createLoweredBevelBorder());
	portPanel.setLayout(portPanelLayout);
	enableCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
	enableCheckBox.setText("Enable SSHD Service");
        addComponentListener(new SshdShownListener(this));
	add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 204, 15));
	add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 217, 0));
	buttonPanel.add(saveButton, null);
	buttonPanel.add(cancelButton, null);
	add(portPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 131, 0));
        portPanel.add(enableCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 10, 2));
        portPanel.add(portLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        portPanel.add(portField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
    }

    final void store(String param[]) {
        try {
            // Index i writes object 2.39.(i+1).0, so the flag goes to .1 and the port to .2. The
            // first null reply or DataException stops the loop, and an earlier successful set
            // stays in place.
            for(int i = 0; i < 2; i++) {
                target.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.39." + (i + 1) + ".0");
                if(target.snmpSet(param[i]) == null) {
                    status.setStatusMsg(false, false);
                    return;
                }
            } 
        } catch(DataException e) {
            status.setStatusMsg(false, false);
            return;
        }
        status.setStatusMsg(false, true);
    }

    final void reload() {
        load();
    }
}

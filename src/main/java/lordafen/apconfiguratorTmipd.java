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

public class apconfiguratorTmipd extends JPanel {

    final String oidPrefix = apconfiguratorConstant.HEADER;
    GridBagLayout panelLayout;
    GridBagLayout mainLayout;
    final interfaceStatus status;
    JCheckBox enableCheckBox;
    JTextField networkNameField;
    JTextField mlrdIpField;
    JButton cancelButton;
    JButton saveButton;
    JLabel titleLabel = new JLabel();
    JLabel mlrdIpLabel;
    JLabel networkNameLabel;
    JPanel buttonPanel = new JPanel();
    JPanel fieldsPanel;
    SnmpTarget target;

    /**
     * initLayout runs after the target and status are set. An exception from it is printed, and
     * the panel keeps whatever had already been added.
     */
    public apconfiguratorTmipd(SnmpTarget t, interfaceStatus s) {
	cancelButton = new JButton();
	saveButton = new JButton();
	networkNameLabel = new JLabel();
	panelLayout = new GridBagLayout();
	mlrdIpField = new JTextField();
	networkNameField = new JTextField();
	mlrdIpLabel = new JLabel();
	fieldsPanel = new JPanel();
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
        target.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.22.1.0");
        String state = target.snmpGet();
        if(state == null) {
            status.setStatusMsg(true, false);
            return;
        }
        // The box is ticked only for a value whose text ends in (1), the code that save writes for
        // a checked box.
        enableCheckBox.setSelected(state.endsWith("(1)"));
        String param[] = new String[2];
        // Both get-next calls are issued before either result is checked, and each continues from
        // the object before it. The name and address are therefore expected directly after the
        // flag.
        param[0] = target.snmpGetNext();
        param[1] = target.snmpGetNext();
        // If either read is null, neither field is filled, though the checkbox already shows the
        // flag read above.
        if(param[0] == null || param[1] == null) {
            status.setStatusMsg(true, false);
            return;
        }
        networkNameField.setText(param[0]);
        mlrdIpField.setText(param[1]);
        status.setStatusMsg(true, true);
    }

    /**
     * The checkbox is not reset here; load sets it from the agent.
     */
    final void clear() {
        networkNameField.setText("");
        mlrdIpField.setText("");
    }

    final void hidePanel() {
        setVisible(false);
    }

    final void save() {
        String param[] = new String[3];
        // A checked box gives code 1 and an unchecked box gives 2. The slots follow the order
        // store writes them: flag, name, address.
        param[0] = enableCheckBox.isSelected() ? "1" : "2";
        param[1] = networkNameField.getText();
        param[2] = mlrdIpField.getText();
        if(param[2].equals(""))
            param[2] = "0.0.0.0";
        // If checkIPAddressType rejects the text, save returns before any write and sets no status
        // itself.
        if(!(new checkType().checkIPAddressType(param[2])))
            return;
        store(param);
    }

    final void initLayout() throws Exception  {
	titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
	titleLabel.setText("Trasparent Mobile IP");
	setLayout(mainLayout);
	cancelButton.setText("Cancel");
	cancelButton.addActionListener(new TmipdCancelListener(this));
	saveButton.setText("Save Changes");
	saveButton.addActionListener(new TmipdSaveListener(this));
	networkNameLabel.setText("Network Name");
	networkNameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	networkNameLabel.setRequestFocusEnabled(true);
	mlrdIpField.setText("");
	mlrdIpField.setBorder(BorderFactory.createLoweredBevelBorder());
	networkNameField.setText("");
	networkNameField.setBorder(BorderFactory.createLoweredBevelBorder());
	mlrdIpLabel.setText("MLRD IP Address");
	mlrdIpLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	fieldsPanel.setLayout(panelLayout);
	enableCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
	enableCheckBox.setText("Enable Transparent Mobile IP Service");
        addComponentListener(new TmipdShownAdapter(this));
	add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 204, 15));
	add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 217, 0));
	buttonPanel.add(saveButton, null);
	buttonPanel.add(cancelButton, null);
	// The fields sit in row 1, between the title and the button row. Only the button row takes
	// extra vertical space, through its weight of 1.0.
	add(fieldsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 131, 10));
	fieldsPanel.add(enableCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 10, 2));
	fieldsPanel.add(networkNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
	fieldsPanel.add(networkNameField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
	fieldsPanel.add(mlrdIpLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 10, 2));
	fieldsPanel.add(mlrdIpField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 196, 2));
    }

    final void store(String param[]) {
        try {
            // Slot i goes to 2.22.(i+1).0. A null reply or DataException stops the loop with a
            // failed-write status, and earlier sets stay in effect.
            for(int i = 0; i < 3; i++) {
                target.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.22." + (i + 1) + ".0");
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

/*
 * Shows a syslog settings panel and moves its values to and from an SNMP agent over five scalar
 * objects under the prefix's 2.8 branch. load reads the five in one pass: a get on the first, then
 * four getNext calls. It turns the three flag replies into checkbox states and puts the last reply
 * into the address field. save encodes the form as 1 or 2 flags plus the address text, and
 * writeValues sets each object in turn, skipping the third. Each pass reports success or failure
 * through the shared interfaceStatus.
 */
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form fields and the SNMP target are shared by load, save and writeValues, so the checkbox order
 * must match the object order 2.8.1 to 2.8.5.
 */
public class apConfiguratorSyslog extends JPanel {
	/**
	 * Inserted between the enterprise arc and 2.8 in every object ID this panel builds.
	 */
	final String oidPrefix;
	GridBagLayout gridLayout;
	GridBagLayout mainLayout;

	/**
	 * Gets a boolean pair after each pass: the first is true for a read and false for a write, the
	 * second is true only on success.
	 */
	final interfaceStatus status;
	JCheckBox enableSyslog;
	JCheckBox klog;
	JCheckBox enableRemoteSyslog;
	JTextField remoteAddress;
	JButton saveButton;
	JButton cancelButton;
	JLabel title = new JLabel();
	JLabel remoteAddressLabel;
	JPanel checkPanel = new JPanel();
	JPanel buttonPanel = new JPanel();

	SnmpTarget target;

	/**
	 * Any exception from buildLayout is printed and swallowed, so the panel is still created even
	 * if it is only partly laid out.
	 */
	public apConfiguratorSyslog(SnmpTarget target, interfaceStatus status) {
		super();
		saveButton = new JButton();
		cancelButton = new JButton();

		remoteAddressLabel = new JLabel();
		this.enableSyslog = new JCheckBox();
		this.enableRemoteSyslog = new JCheckBox();
		this.klog = new JCheckBox();

		remoteAddress = new JTextField();

		gridLayout = new GridBagLayout();
		mainLayout = new GridBagLayout();

		oidPrefix = apconfiguratorConstant.HEADER;
		this.status = status;
		this.target = target;

		try {
			buildLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any null reply reports a failed read and returns before any control is set. The address
	 * field then stays empty from clearFields, while the checkboxes keep their previous states.
	 */
	final void load() {
		clearFields();
		String[] values = new String[5];

		target.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.8.1" + ".0");
		values[0] = target.snmpGet();

		if (values[0] == null) {
			status.setStatusMsg(true, false);
			return;
		}
		// Four getNext calls follow the get. They line up with the 2.8.2 to 2.8.5 objects that
		// writeValues sets only if the agent returns those objects in that order.
		for (int i = 1; i < 5; i++) {
			values[i] = target.snmpGetNext();
			if (values[i] == null) {
				status.setStatusMsg(true, false);
				return;
			}
		}
		
		// Only the next-to-last character decides the checkbox. For a five-character reply that is
		// charAt(3), and a '1' checks the box while anything else clears it. A reply shorter than
		// two characters throws StringIndexOutOfBoundsException.
		values[0] = String.valueOf(values[0].charAt(values[0].length()-2));
		enableSyslog.setSelected(values[0].equals("1"));
		
		values[1] = String.valueOf(values[1].charAt(values[1].length()-2));
		klog.setSelected(values[1].equals("1"));
          
		values[3] = String.valueOf(values[3].charAt(values[3].length()-2));
		enableRemoteSyslog.setSelected(values[3].equals("1"));
		
		// The address is used as the whole reply string, not cut to one character the way the
		// flags are.
		remoteAddress.setText(values[4]);
		status.setStatusMsg(true, true);
	}

	final void clearFields() {
		remoteAddress.setText("");
	}

	final void save() {
		String[] values = new String[5];
		// Checked is written as 1 and unchecked as 2. On the next load, a 2 fails the equals("1")
		// test, so the box comes back unchecked.
		values[0] = enableSyslog.isSelected() ? "1" : "2";
		values[1] = klog.isSelected() ? "1" : "2";
		// Placeholder only: writeValues never sends index 2.
		values[2] = "";
		values[3] = enableRemoteSyslog.isSelected() ? "1" : "2";
		values[4] = remoteAddress.getText();

		writeValues(values);
	}

	final void hidePanel() {
		this.setVisible(false);
	}

	final void buildLayout() throws Exception {
		title.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
		title.setText("Syslog");
		this.setLayout(mainLayout);
		saveButton.setText("Save Changes");
		saveButton.addActionListener(new SyslogSaveListener(this));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new SyslogCancelListener(this));

		// 32767 is the largest value a short can hold, so the check panel's maximum size does not
		// limit growth.
		checkPanel.setMaximumSize(new Dimension(32767, 32767));
		checkPanel.setLayout(gridLayout);

		remoteAddressLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		remoteAddressLabel.setText("Remote Syslog Address");
		enableSyslog.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		enableSyslog.setText("Enable Syslog");
		enableRemoteSyslog.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		enableRemoteSyslog.setText("Enable Remote Syslog");
		this.klog.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		this.klog.setText("KLOG");
		
		remoteAddress.setBorder(BorderFactory.createLoweredBevelBorder());
		// Registered on the panel itself, so the listener gets this panel's own component events.
		this.addComponentListener(new SyslogComponentListener(this));

		add(title, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 15, 0, 10), 336, 15));
		add(checkPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 15, 0, 10), 63, 10));
		checkPanel.add(enableSyslog, new GridBagConstraints(0, 0, 2, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 107, 2));
		checkPanel.add(this.klog, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 0), 145, 2));
		// Grid row 2 is left empty. GridBagLayout gives an empty row no height, so Enable Remote
		// Syslog sits directly below KLOG.
		checkPanel.add(enableRemoteSyslog, new GridBagConstraints(0, 3, 2, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 67, 2));
		checkPanel.add(remoteAddressLabel, new GridBagConstraints(0, 4, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 1, 0), 20, 2));
		checkPanel.add(remoteAddress, new GridBagConstraints(1, 4, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 1, 0), 196, 2));
		// Only buttonPanel has a vertical weight, so it takes all extra height and keeps the title
		// and checkboxes at the top.
		add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 229, 0));
		buttonPanel.add(saveButton, null);
		buttonPanel.add(cancelButton, null);
	}
	
	final void writeValues(String[] values) {
		for(int i = 0 ; i < 5 ; i++){
                    try{
                      // index 2 has no settable value
                      if(i == 2)
                        continue;

                      target.setObjectID(".1.3.6.1.4.1"+ oidPrefix + "2.8."+(i+1)+".0");

                      // A null reply or a DataException stops the loop and reports failure. Sets
                      // already sent stay applied on the agent, so a failure at i = 4 leaves the
                      // three flags written.
                      if(target.snmpSet(values[i]) == null){
                        status.setStatusMsg(false, false);
                        return;
                      }

                    } catch (DataException e) {
                      status.setStatusMsg(false, false);
                      return;
                    }
		}
		
		status.setStatusMsg(false, true);
	}
	
	/**
	 * Just calls load again, so it also clears the address field before reading.
	 */
	final void reload() {
		this.load();
	}
}

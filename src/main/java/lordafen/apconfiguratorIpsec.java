/*
 * Reads and writes a device's IPsec settings over SNMP and shows them in a form whose visible rows
 * depend on the chosen authentication type. loadSettings reads eleven consecutive objects with one
 * get followed by ten get-next calls, and fills the fields by position. saveSettings builds an
 * eleven-element array in the same order, validates the three address fields, and writes each
 * object that applies to the selected type. updateVisibleFields shows the same per-type groups of
 * fields that saveSettings writes, so the form and the writes stay consistent. Every result goes
 * to the shared status reporter.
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
import javax.swing.JPanel;
import javax.swing.JTextField;

import totalmeshnms.checkType;

public class apconfiguratorIpsec extends JPanel {
    /**
     * Prefix inserted after the enterprises subtree in the OIDs of the IPsec table, under 2.31.
     */
    final String oidBase;
    JLabel titleLabel;
    JLabel typeLabel;
    JCheckBox enableCheckBox;
    JLabel remoteIdLabel;
    JTextField localIdField;
    JTextField remoteIdField;
    JLabel remoteIpLabel;
    JTextField remoteIpField;
    JLabel remoteSubnetLabel;
    JTextField remoteSubnetField;
    JLabel remoteNetmaskLabel;
    JLabel localRsaKeyLabel;
    JLabel remoteRsaKeyLabel;
    JLabel localIdLabel;
    JLabel localCertPasswordLabel;
    JLabel pskLabel;
    JTextField localCertPasswordField;
    JTextField localRsaKeyField;
    JTextField remoteRsaKeyField;
    JTextField remoteNetmaskField;
    JTextField pskField;  
    JComboBox typeCombo;
    JPanel buttonPanel;
    JButton cancelButton;
    JButton saveButton;
    JPanel formPanel;
    /**
     * Receives every load and save result; the first flag is true on the load path and false on
     * the save path.
     */
    final interfaceStatus statusReporter;
    
    GridBagLayout formLayout;
    GridBagLayout mainLayout;

    /**
     * Shared SNMP session; loadSettings depends on its current position for the get-next walk.
     */
    SnmpTarget target;


    /**
     * Components exist before buildLayout uses them; a layout exception is printed and the panel
     * is still returned.
     */
    public apconfiguratorIpsec(SnmpTarget target,interfaceStatus statusReporter) {
		// Initialize member variables
		titleLabel = new JLabel();
		buttonPanel = new JPanel();
		cancelButton = new JButton();
		saveButton = new JButton();
		pskLabel = new JLabel();
		typeLabel = new JLabel();
		localIdLabel = new JLabel();
		remoteIpLabel = new JLabel();
		remoteSubnetLabel  = new JLabel();
		remoteNetmaskLabel  = new JLabel();
		localCertPasswordLabel  = new JLabel();
		localRsaKeyLabel  = new JLabel();
		remoteRsaKeyLabel  = new JLabel();
		remoteIdLabel  = new JLabel();
		formPanel = new JPanel();
		enableCheckBox = new JCheckBox();
		remoteIpField = new JTextField();
		localIdField = new JTextField();
	    remoteIdField = new JTextField();
	    localCertPasswordField = new JTextField();
	    remoteSubnetField = new JTextField();
 	   pskField = new JTextField();
	    localRsaKeyField = new JTextField();
		formLayout = new GridBagLayout();
		mainLayout = new GridBagLayout();
		oidBase = apconfiguratorConstant.HEADER;
		typeCombo = new JComboBox();
		remoteNetmaskField = new JTextField();
		remoteRsaKeyField = new JTextField();
		
		// Assign SNMP primitives
		this.statusReporter=statusReporter;
		this.target=target;
		
		try {
		    buildLayout();
		}
		catch (Exception exception) {
		    exception.printStackTrace();
		}
    }

    ///////////////////////////////////////////////////////////////////////////
    // SNMP utility routines
    final void loadSettings() {
		// Clears first, so a failed or partial read leaves blank fields instead of stale values.
		clearFields();
	    String[] settings=new String[11];
		// Iterate through the variables
		target.setObjectID(".1.3.6.1.4.1"+oidBase+"2.31.1.0");
		// The first object is fetched directly, and the walk continues from it.
		settings[0]=target.snmpGet();
		if(settings[0]==null) statusReporter.setStatusMsg(true,false);
		else{		
			for(int i=1;i<11;i++){
				// Each get-next returns the object after the previous one, so settings[i] holds
				// the (i+1)th object only if the agent stores them in that order.
				settings[i]= target.snmpGetNext();
				if(settings[i]==null){
					statusReporter.setStatusMsg(true,false);
					return;
				}
			}
			// Enumerated values are recognised by the suffix in their text form; "(1)" means
			// enabled.
			enableCheckBox.setSelected(settings[0].endsWith("(1)"));
			int index=0;
			// Type text ending in (1), (2) or (3) selects index 0, 1 or 2; any other value falls
			// back to index 0.
			if(settings[1].endsWith("(1)")) index=0;
			else if(settings[1].endsWith("(2)")) index=1;
			else if(settings[1].endsWith("(3)")) index=2;
			typeCombo.setSelectedIndex(index);
			// Positions 2 to 10 fill the fields in the same order that saveSettings reads them.
			localIdField.setText(settings[2]);
			remoteIdField.setText(settings[3]);
			remoteIpField.setText(settings[4]);
			remoteSubnetField.setText(settings[5]);
			remoteNetmaskField.setText(settings[6]);
			localCertPasswordField.setText(settings[7]);
			localRsaKeyField.setText(settings[8]);
			remoteRsaKeyField.setText(settings[9]);
			pskField.setText(settings[10]);
			
			statusReporter.setStatusMsg(true,true);			
		}
    }
    ///////////////////////////////////////////////////////////////////////////
    // Private utility routines
    final void clearFields() {
    	// Resetting the type combo to index 0 can trigger its item listener when the previous
    	// selection was different.
    	enableCheckBox.setSelected(false);
    	typeCombo.setSelectedIndex(0);
    	localIdField.setText("");
    	remoteIdField.setText("");
    	remoteIpField.setText("");
    	remoteSubnetField.setText("");
    	remoteNetmaskField.setText("");
    	localRsaKeyField.setText("");
    	localCertPasswordField.setText("");
    	pskField.setText("");
    	remoteRsaKeyField.setText("");
    	pskField.setText("");
    }
    final void hidePanel() { setVisible(false); }

    final void saveSettings(){
    	// Index i of this array is written to object 2.31.(i+1).0.
    	String[] settings=new String[11];
    	checkType check=new checkType();
    	
    	// The checkbox maps to "1" when selected and "2" when cleared, the reverse of what
    	// loadSettings reads.
    	settings[0]=enableCheckBox.isSelected()?"1":"2";
    	settings[1]=typeCombo.getSelectedIndex()+1+"";
    	settings[2]=localIdField.getText();
    	settings[3]=remoteIdField.getText();
    	settings[4]=remoteIpField.getText();
    	settings[5]=remoteSubnetField.getText();
    	settings[6]=remoteNetmaskField.getText();
    	settings[7]=localCertPasswordField.getText();
    	settings[8]=localRsaKeyField.getText();
    	settings[9]=remoteRsaKeyField.getText();
    	settings[10]=pskField.getText();

    	//check ip or netmask type
    	for(int i=4;i<7;i++){
    		if(settings[i].equals("")) settings[i]="0.0.0.0";
    		else if(!check.checkIPAddressType(settings[i])){
    			statusReporter.setStatusMsg(false,false);
    			return;
    		}
    	}
    		
    	//0-x509;1-rsa;2-psk
    	int type=typeCombo.getSelectedIndex();
    	// The type decides which indices are skipped. x509 skips 8 to 10. RSA skips 7 and 10, so
    	// it writes objects 1 to 7, 9 and 10. PSK skips 7 to 9. The common fields 0 to 6 are
    	// always written.
    	for(int i=0;i<11;i++){
    		target.setObjectID(".1.3.6.1.4.1"+oidBase+"2.31."+(i+1)+".0");
    		try{
    			//x509
				if ((type == 0) && ((i == 8) || (i == 9) || (i == 10))){
 
				}
				//rsa
				else if((type == 1) && ((i == 7) || (i == 10)))
					{}
				//psk
				else if((type == 2) && ((i == 8) || (i == 9) || (i == 7)))
					{}
    			else if(target.snmpSet(settings[i])==null){
    				// The first null reply stops the loop; objects already written stay changed.
    				statusReporter.setStatusMsg(false,false);
    				return;
    			}
    		}catch(DataException exception) {
        		// A DataException is reported like a null reply and also stops the remaining
        		// writes.
        		statusReporter.setStatusMsg(false,false);
        		return;
        		}    		
    	}
    	// Reached only when every object that applies to the type was written.
    	statusReporter.setStatusMsg(false,true);    	
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // GUI initialization code
    final void buildLayout() throws Exception {
		// Configures fonts, text, borders and listeners, then lays out title, form and button
		// rows.
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
		titleLabel.setText("IP Sec");
		setLayout(mainLayout);
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new IpsecCancelListener(this));
		saveButton.setText("Save Changes");
		saveButton.addActionListener(new IpsecSaveListener(this));
		formPanel.setLayout(formLayout);
		pskLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    	// Type entries are added before the item listener is registered at the end of this method,
    	// so selecting the first entry fires no event here.
    	typeCombo.addItem("x509");
    	typeCombo.addItem("RSA");
    	typeCombo.addItem("PSK");
		pskLabel.setText("PSK");
		typeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		typeLabel.setToolTipText("");
		typeLabel.setText("Type");
		localIdLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		localIdLabel.setToolTipText("");
		localIdLabel.setText("Local ID");
		remoteIpLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		remoteIpLabel.setText("Remote IP Address");
		remoteSubnetLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		remoteSubnetLabel.setText("Remote Subnet");
		remoteNetmaskLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		remoteNetmaskLabel.setText("Remote Netmask");
		localCertPasswordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		localCertPasswordLabel.setText("Local Certificate Password");
		localRsaKeyLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		localRsaKeyLabel.setText("Local RSA Key");
		remoteRsaKeyLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		remoteRsaKeyLabel.setText("Remote RSA Key");
		remoteIdLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		remoteIdLabel.setText("Remote ID");
		enableCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
		enableCheckBox.setText("Enable IP Sec Feature");
		localIdField.setBorder(BorderFactory.createLoweredBevelBorder());
		localIdField.setText("");
		pskField.setBorder(BorderFactory.createLoweredBevelBorder());
		pskField.setText("");
	    remoteIdField.setBorder(BorderFactory.createLoweredBevelBorder());
	    remoteIdField.setText("");
	    remoteIpField.setBorder(BorderFactory.createLoweredBevelBorder());
	    remoteIpField.setText("");
		remoteSubnetField.setBorder(BorderFactory.createLoweredBevelBorder());
		remoteSubnetField.setText("");
		localCertPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
		localCertPasswordField.setText("");
		localRsaKeyField.setBorder(BorderFactory.createLoweredBevelBorder());
		localRsaKeyField.setText("");
		remoteNetmaskField.setBorder(BorderFactory.createLoweredBevelBorder());
		remoteNetmaskField.setText("");
		// Component events on this panel go to this adapter.
		addComponentListener(new apconfiguratorIpsec_this_componentAdapter(this));
    	typeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    	typeCombo.addItemListener(new apconfiguratorIpsec_typeCombo_itemAdapter(this));
	    remoteRsaKeyField.setBorder(BorderFactory.createLoweredBevelBorder());
	    remoteRsaKeyField.setText("");

		
		// Rows: title 0, form 1, buttons 2; only the button row takes extra vertical space.
		add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 345, 15));
		add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 217, 0));
		buttonPanel.add(saveButton, null);
		buttonPanel.add(cancelButton, null);
		add(formPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 74, 0));
		// Form rows run in the same order as the settings array, with labels in column 0 and
		// inputs in column 1.
		formPanel.add(enableCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 99, -8));		
		formPanel.add(typeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
		formPanel.add(localIdLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
		formPanel.add(localIdField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 1));
		formPanel.add(remoteIdLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
		formPanel.add(remoteIdField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 1));
		formPanel.add(remoteIpLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
		formPanel.add(remoteIpField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 1));
		formPanel.add(remoteSubnetLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
		formPanel.add(remoteSubnetField, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 1));
		formPanel.add(remoteNetmaskLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
		formPanel.add(localCertPasswordLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
		formPanel.add(localCertPasswordField, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 1));
		formPanel.add(localRsaKeyLabel, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
		formPanel.add(localRsaKeyField, new GridBagConstraints(1, 8, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 1));
		formPanel.add(remoteRsaKeyLabel, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 1));
		formPanel.add(pskLabel, new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 10, 1));
		formPanel.add(pskField, new GridBagConstraints(1, 10, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 196, 1));
		formPanel.add(typeCombo,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), -1000, 1));	
		formPanel.add(remoteNetmaskField,  new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 1));
		formPanel.add(remoteRsaKeyField,  new GridBagConstraints(1, 9, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 1));

		// No type event fired during setup, so the RSA and PSK rows are hidden here to match the
		// default x509 selection.
		localRsaKeyLabel.setVisible(false);
		remoteRsaKeyLabel.setVisible(false);
		pskLabel.setVisible(false);
		localRsaKeyField.setVisible(false);
		remoteRsaKeyField.setVisible(false);
		pskField.setVisible(false);
    }
    
    
    final void updateVisibleFields(){
    	// Index 0 shows the certificate password, index 1 the two RSA keys, and index 2 the PSK,
    	// matching the fields saveSettings writes for each type.
    	int type=typeCombo.getSelectedIndex();
    	
    	localCertPasswordLabel.setVisible(type==0);
    	localCertPasswordField.setVisible(type==0);
     	localRsaKeyLabel.setVisible(type==1);
    	localRsaKeyField.setVisible(type==1);
    	remoteRsaKeyLabel.setVisible(type==1);
    	remoteRsaKeyField.setVisible(type==1);
		pskLabel.setVisible(type==2);
		pskField.setVisible(type==2);
    }
    
    /**
     * Rereads every setting from the device, discarding unsaved edits.
     */
    final void reload() { loadSettings(); }
}

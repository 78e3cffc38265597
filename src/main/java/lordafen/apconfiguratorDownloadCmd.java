/*
 * Collects the settings for a file transfer from a form and writes them to a device over SNMP,
 * then starts the transfer with a separate set. applyChanges reads the fields into a five-element
 * array, checks the file name and TFTP address, and passes the array to sendSettings. sendSettings
 * writes the five values in order, pauses, and then sets the start object. updateOperationOptions
 * rebuilds the operation list whenever the file type changes, and the numbering of that list
 * decides the operation code that is sent. Every outcome goes to the shared status reporter.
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import totalmeshnms.checkType;

public class apconfiguratorDownloadCmd extends JPanel {
    /**
     * Prefix placed after the SNMP enterprises subtree in every OID this panel builds.
     */
    final String oidBase;
    JLabel fileTypeLabel;
    JComboBox fileTypeCombo;
    JLabel titleLabel;
    JButton cancelButton;
    JButton executeButton;
    JLabel tftpIpLabel;
    JTextField tftpIpField;
    JLabel fileNameLabel;
    JTextField fileNameField;
    JLabel operationTypeLabel;
    JComboBox operationTypeCombo;
    JLabel passwordLabel;
    JPasswordField passwordField;
    JPanel buttonPanel;
    JPanel formPanel;
    /**
     * Receives every success or failure report from this panel.
     */
    final interfaceStatus statusReporter;

    GridBagLayout formLayout;
    GridBagLayout mainLayout;



    /**
     * Shared SNMP session; its object ID is replaced before each set, so calls must not
     * interleave.
     */
    SnmpTarget target;


    /**
     * All components are created before buildLayout because it configures them; a layout exception
     * is only printed, so construction still completes.
     */
    public apconfiguratorDownloadCmd(SnmpTarget target,interfaceStatus statusReporter) {
	    // Initialize member variables
	    titleLabel = new JLabel();
	    buttonPanel = new JPanel();
	    cancelButton = new JButton();
	    executeButton = new JButton();
	    tftpIpLabel = new JLabel();
	    formLayout = new GridBagLayout();
	    fileNameField = new JTextField();
	    fileNameLabel = new JLabel();
	    formPanel = new JPanel();
	    mainLayout = new GridBagLayout();
	    oidBase=apconfiguratorConstant.HEADER;
	    fileTypeLabel = new JLabel();
	    operationTypeLabel = new JLabel();
	    tftpIpField = new JTextField();
	    passwordLabel = new JLabel();
	    operationTypeCombo = new JComboBox();
	    passwordField = new JPasswordField();
	    fileTypeCombo = new JComboBox();
		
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
    // Private utility routines
    final void clearFields() {
    	// Puts both combos back on their first entry, which needs the operation combo to already
    	// hold items from updateOperationOptions.
    	tftpIpField.setText("");
    	passwordField.setText("");
    	fileTypeCombo.setSelectedIndex(0);
    	operationTypeCombo.setSelectedIndex(0);
    	fileNameField.setText("");
    }
    
    /**
     * For the first file type the list is Download, Upload, Upload and Reboot; for any other it is
     * only Upload and Upload and Reboot, so the same index means different operations.
     */
    final void updateOperationOptions(){
    		operationTypeCombo.removeAllItems();
    		if (fileTypeCombo.getSelectedIndex() == 0)
    			operationTypeCombo.addItem("Download");
    		operationTypeCombo.addItem("Upload");
    		operationTypeCombo.addItem("Upload and Reboot");	
    		
    		// The password is usable only for the third file type, which is the only case where
    		// applyChanges keeps it.
    		if(fileTypeCombo.getSelectedIndex() != 2){
    			passwordField.setText("");
    			passwordField.setEnabled(false);
    		}
    		else
    			passwordField.setEnabled(true);
    }
    
    final void hidePanel() { setVisible(false); }
    
    final void applyChanges(){
    	// Positions 0 to 4 match the OID suffixes 3.3.1 to 3.3.5 written by sendSettings.
    	String[] settings = new String[5];
    	settings[0]=fileNameField.getText();
    	// File type is sent 1-based, so the first combo entry becomes "1".
    	settings[1]=(fileTypeCombo.getSelectedIndex()+1)+"";
    	settings[2]=tftpIpField.getText();
    	settings[3]="";
    	// The password comes back as a char array and is joined here into one string.
    	for (char c : passwordField.getPassword()) 
    		settings[3]= settings[3] + c;
    	
    	// Offset aligns the operation code across both list shapes: Config has Download at index
    	// 0, so code = index+1 (1,2,3); other types start at Upload, so code = index+2 (Upload
    	// 0→2, Upload and Reboot 1→3).
    	int offset=2;
    	if(settings[1].equals("1"))
    		offset=1;
    	
    	settings[4]=(operationTypeCombo.getSelectedIndex()+offset)+"";
    	//check file name empty
    	if(settings[0].equals("")){
    		// A missing file name shows a dialog and reports failure before anything is sent.
    		JOptionPane.showMessageDialog(this,
    				"No File Name is entered!", "Error", JOptionPane.ERROR_MESSAGE);
    		statusReporter.setStatusMsg(false,false);
    		return;
    	}
    	//check tftp ip type
    	if(settings[2].equals("")){
			// An empty address is replaced in both the field and the value, so it passes the check
			// that follows.
			tftpIpField.setText("0.0.0.0");
			settings[2]="0.0.0.0";	
    	}
    	// An address that fails the check returns with a failure report; no message is shown from
    	// this method.
    	if(!new checkType().checkIPAddressType(settings[2])){
    		statusReporter.setStatusMsg(false,false);
    		return;
    	}
    	// Clears any password for file types other than "3", even if text is still stored in the
    	// field.
    	if(!settings[1].equals("3"))
    		settings[3]="";
    	sendSettings(settings);
    }
    ///////////////////////////////////////////////////////////////////////////
    // GUI initialization code
    final void buildLayout() throws Exception {
		// Sets text, fonts, borders and listeners, then places everything in a grid of title, form
		// and buttons.
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
		titleLabel.setText("Download / Upload");
		setLayout(mainLayout);
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new apconfiguratorDownloadCmd_cancelButton_actionAdapter(this));
		executeButton.setText("Execute");
		executeButton.addActionListener(new DownloadCmdActionListener(this));
		tftpIpLabel.setText("TFTP IP Address");
		tftpIpLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		tftpIpLabel.setRequestFocusEnabled(true);
		fileNameField.setText("");
		fileNameField.setBorder(BorderFactory.createLoweredBevelBorder());
		fileNameLabel.setText("File Name");
		fileNameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		formPanel.setLayout(formLayout);
		addComponentListener(new DownloadCmdShownAdapter(this));
		fileTypeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		fileTypeLabel.setText("File Type");
		operationTypeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		operationTypeLabel.setText("Operation Type");
		tftpIpField.setBorder(BorderFactory.createLoweredBevelBorder());
		tftpIpField.setText("");
		passwordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		passwordLabel.setText("Password");
    	operationTypeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
		passwordField.setBorder(BorderFactory.createLoweredBevelBorder());
		passwordField.setText("");
    	fileTypeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
		// The item listener is registered before the items are added below, so it receives the
		// selection event that Swing fires when the first item is added.
		fileTypeCombo.addItemListener(new apconfiguratorDownloadCmd_fileTypeCombo_itemAdapter(this));
		
		
		// Grid rows: title in 0, form in 1, buttons in 2; only the button row takes extra vertical
		// space.
		add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 204, 15));
		add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 217, 0));
		buttonPanel.add(executeButton, null);
		buttonPanel.add(cancelButton, null);
		add(formPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 131, 10));
		formPanel.add(tftpIpLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
		formPanel.add(fileNameLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 10, 2));
		formPanel.add(fileTypeLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		formPanel.add(operationTypeLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		formPanel.add(passwordLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Input fields span columns 1 to 3 beside their labels; the password field spans one
		// column with half weight.
		formPanel.add(fileNameField, new GridBagConstraints(1, 2, 3, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
		formPanel.add(operationTypeCombo, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		formPanel.add(tftpIpField, new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		formPanel.add(passwordField, new GridBagConstraints(1, 5, 1, 1, 0.5, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		formPanel.add(fileTypeCombo, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		// The order of these entries fixes the file-type codes "1" to "5" produced by
		// applyChanges.
		fileTypeCombo.addItem("Config");
		fileTypeCombo.addItem("Firmware");
		fileTypeCombo.addItem("IP x509 Local");
		fileTypeCombo.addItem("IP x509 Remote");
		fileTypeCombo.addItem("IP RSA");

    }
     
    /**
     * Writes the five values in array order and stops at the first set that returns null, so
     * earlier values may already be on the device.
     */
    final void sendSettings(String[] settings) {
    	try {
    		//fire while press execute button
    		for(int i=0;i<5;i++){
    			target.setObjectID(".1.3.6.1.4.1"+oidBase+"3.3."+(i+1)+".0");
    			if(target.snmpSet(settings[i])==null){
    				statusReporter.setStatusMsg(false,false);
    				return;
    			}
    		}
    		//sleep 1 second
    		try {Thread.sleep(1000);}catch (InterruptedException e){};
    		//send perform action start
    		target.setObjectID(".1.3.6.1.4.1"+oidBase+"3.3.6.0");
        	// After a one-second pause, setting the start object to "1" begins the operation; it
        	// is reached only when all five values were accepted.
        	if(target.snmpSet("1")==null){
        		statusReporter.setStatusMsg(false,false);
        		return;
        	}
    	} catch(DataException exception) {
    		// A DataException from any set is reported the same way as a null reply.
    		statusReporter.setStatusMsg(false,false);
    		return;
    	}
    	// If we made it to here, alert interfaceStatus
    	statusReporter.setStatusMsg(false,true);
    }
    

    
    /**
     * Clears the form and reports with both flags true.
     */
    final void resetForm() {
		clearFields();
    	statusReporter.setStatusMsg(true,true);
    }
}

/*
 * Reads and writes a device's DNS servers, domain and default gateway over SNMP through the shared
 * SnmpTarget. loadNetworkConfig gets the three values under 2.7 with one GET and two GETNEXTs,
 * then the gateway with a separate GET; saveChanges validates the form and saveValues writes the
 * same objects back one at a time, stopping at the first failure. Each path ends with
 * status.setStatusMsg, first argument true on reads and false on writes. hideWAN makes the back
 * button hide the panel instead of loading the WAN Type page.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import totalmeshnms.checkType;

public class apconfiguratorNetwork extends JPanel
{
  final String oidHeader = apconfiguratorConstant.HEADER;
  /**
   * True until hideWAN is called; goBack uses it to choose between loading the WAN Type page and
   * hiding this panel.
   */
  boolean wanVisible;

  GridBagLayout formLayout;
  GridBagLayout rootLayout;
  final interfaceStatus status;
  JTextField primaryDnsField;
  JTextField secondaryDnsField;
  JTextField domainField;
  JTextField gatewayField;
  JButton backButton;
  JButton saveButton;
  JLabel gatewayLabel;
  JLabel titleLabel = new JLabel();
  JLabel primaryDnsLabel;
  JLabel secondaryDnsLabel;
  JLabel domainLabel;
  JPanel formPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  SnmpTarget target;

  /**
   * Constructor.
   * @param target SnmpTarget
   * @param status interfaceStatus
   */
  public apconfiguratorNetwork(SnmpTarget target, interfaceStatus status)
  {
	backButton=new JButton();
	saveButton=new JButton();
	primaryDnsLabel=new JLabel();
	secondaryDnsLabel=new JLabel();
	domainLabel=new JLabel();
	gatewayLabel=new JLabel();
	gatewayField=new JTextField();
	primaryDnsField=new JTextField();
	domainField = new JTextField();
	secondaryDnsField = new JTextField();
	formLayout=new GridBagLayout();
	rootLayout=new GridBagLayout();
		wanVisible=true;
    this.status = status;
    try
    {
      this.target = target;
      buildUi();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The two GETNEXT calls continue from the GET's OID, so data[1] and data[2] are whichever
   * objects follow ...2.7.1.0 in the agent's order, shown as secondary DNS and domain. A null
   * reply stops the load and reports failure; fields not yet reached stay blank from clearFields,
   * but the gateway field keeps its old text because clearFields leaves it alone.
   */
  final void loadNetworkConfig()
  {
    clearFields();
    String data[] = new String[3];
    target.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.7.1.0");
    if( (data[0] = target.snmpGet()) == null)
    {
      status.setStatusMsg(true, false);
      return;
    }
    primaryDnsField.setText(data[0]);
    for (int i = 1; i < 3; ++i)
    {
      if ( (data[i] = target.snmpGetNext()) == null)
      {
        status.setStatusMsg(true, false);
        return;
      }
    }

    secondaryDnsField.setText(data[1] );
   	domainField.setText(data[2]);

    data=null;
    target.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.6.1.1.7.0");
    String gateway;
    // A failed gateway read shows "Error" in the field and reports a failed load.
    if( (gateway = target.snmpGet()) == null)
    {
      gatewayField.setText("Error");
      status.setStatusMsg(true, false);
      return;
    }
    gatewayField.setText(gateway);
    status.setStatusMsg(true, true);
  }

  final void clearFields()
  {
    primaryDnsField.setText("");
    secondaryDnsField.setText("");
    domainField.setText("");
  }


  /**
   * Relabels the back button Cancel, after which goBack hides the panel instead of loading another
   * page.
   */
  public void hideWAN()
  {
    wanVisible = false;
    backButton.setText("Cancel");
  }

  final void goBack()
  {
    if (wanVisible)
      status.loadPage("WAN Type");
    else
      this.setVisible(false);
  }

  /**
   * Primary DNS, secondary DNS and gateway must pass the IP check before any write; the domain
   * isn't checked. A failed check returns without writing or setting a status message.
   */
  final void saveChanges()
  {
    checkType ck = new checkType();
    String[] data = new String[4];
    data[0] = primaryDnsField.getText();
    data[1] = secondaryDnsField.getText();
    data[2] = domainField.getText();
    data[3] = gatewayField.getText();

    if(!(ck.checkIPAddressType(data[0])))
      return;
    if(!(ck.checkIPAddressType(data[1])))
      return;
    if(!(ck.checkIPAddressType(data[3])))
      return;
    saveValues(data);
  }
  
  /**
   * Labels the fields, registers the button and shown listeners, and lays out title, form and
   * buttons in three grid rows.
   */
  final void buildUi() throws Exception
  {
  	titleLabel.setEnabled(true);
  	titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
  	titleLabel.setText("Network");
  	this.setLayout(rootLayout);
  	backButton.setText("Back");
  	backButton.addActionListener(new NetworkActionListener(this));
  	saveButton.setText("Save Changes");
  	saveButton.addActionListener(new NetworkSaveListener(this));
  	formPanel.setLayout(formLayout);
  	primaryDnsLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
  	primaryDnsLabel.setText("Primary DNS");
  	secondaryDnsLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
  	secondaryDnsLabel.setText("Secondary DNS");
  	domainLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
  	domainLabel.setText("Domain");
  	primaryDnsField.setBorder(BorderFactory.createLoweredBevelBorder());
  	primaryDnsField.setText("");
  	domainField.setBorder(BorderFactory.createLoweredBevelBorder());
  	domainField.setText("");
  	secondaryDnsField.setBorder(BorderFactory.createLoweredBevelBorder());
  	secondaryDnsField.setText("");
  	addComponentListener(new NetworkShownListener(this));
  	gatewayField.setBorder(BorderFactory.createLoweredBevelBorder());
  	gatewayLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
  	gatewayLabel.setText("Default Gateway");
  	add(titleLabel,new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
  			GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(0, 15, 0, 10),
            322, 15));
  	add(formPanel,new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
  			GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10),
            93, 10));
  	formPanel.add(primaryDnsLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
  			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
  	formPanel.add(primaryDnsField,new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
  			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
            196, 2));
  	formPanel.add(secondaryDnsLabel,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
  			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
  	formPanel.add(secondaryDnsField,new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
  			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
            196, 2));
  	formPanel.add(domainLabel,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
  			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 20, 2));
  	formPanel.add(domainField,new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
  			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0),
            196, 2));
  	formPanel.add(gatewayLabel,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
  			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 0, 1, 0), 20, 2));
  	formPanel.add(gatewayField,new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
  			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(7, 0, 1, 0), 196, 2));
  	add(buttonPanel,new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
  			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 217, 0));
  	buttonPanel.add(saveButton, null);
  	buttonPanel.add(backButton, null);
   
  }

  final void saveValues(String[] data)
  {
    for (int i=0;i<3;i++)
    {
      // Empty DNS entries are left unchanged.
      if (i == 0 || i== 1 )
      {
          if (data[i].equals(""))
          continue;
      }
      target.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.7." + (i + 1) + ".0");
      try
      {
	      if( target.snmpSet(data[i]) == null )
	      {
	        status.setStatusMsg(false, false);
	        return;
	      }
      }
      catch(DataException e)
      {
      	status.setStatusMsg(false, false);
      	return;
      }
    }
    // The gateway is written only after all three DNS and domain writes succeed, and its failure
    // is reported like theirs.
    if (!saveGateway(data[3]))
    {
      status.setStatusMsg(false, false);
      return;
    }
    status.setStatusMsg(false, true);
  }

  /**
   * Writes the same gateway object loadNetworkConfig reads; returns true only on a non-null reply,
   * and prints a DataException before returning false.
   */
  final boolean saveGateway(String info)
  {
    target.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.6.1.1.7.0");
    try
    {
    	return target.snmpSet(info) != null;
    }
    catch(DataException de)
    {
    	de.printStackTrace();
    	return false;
    }
  }

  /**
   * Re-reads every field from the device, so unsaved edits are replaced.
   */
  final void reloadConfig()
  {
    loadNetworkConfig();
  }
}

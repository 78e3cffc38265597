/*
 * A Swing panel that reads and writes a device's WAN connection type and static IP settings over
 * SNMP, using one SnmpTarget that it shares with an embedded PPPoE panel. A CardLayout switches
 * among three cards: a Type card with three radio buttons, a Static card with IP and netmask
 * fields, and the PPPoE panel. The save button's text also serves as the mode. "Save Changes"
 * writes the DHCP type at once, and "Configure" opens the Static or PPPoE card. Each SNMP call
 * first sets the object ID on the shared target, then gets or sets, and reports the outcome
 * through statusHandler.setStatusMsg.
 */
package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTarget;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import totalmeshnms.checkType;

public class apconfiguratorWanIface extends JPanel {
    /**
     * This value sits between the fixed ".1.3.6.1.4.1" prefix and each object suffix when object
     * IDs are built. It is copied once from apconfiguratorConstant.HEADER in the constructor.
     */
    final String oidHeader;
    CardLayout cardLayout;
    GridBagLayout typeLayout;
    GridBagLayout mainLayout;
    GridBagLayout staticLayout;
    GridBagLayout staticFieldsLayout;
    /**
     * Receives each read or write outcome through setStatusMsg, and each page switch through
     * loadPage. Reads pass true as the first argument and writes pass false, while the second
     * argument is true only when no failure was detected.
     */
    final interfaceStatus statusHandler;
    JButton addVlanButton;
    JButton backButton;
    JButton closeButton;
    JButton ddnsButton;
    JButton networkButton;
    /**
     * handleConfigureButton branches on this button's exact text, so the label holds state as well
     * as appearance.
     */
    JButton saveButton;
    JButton saveStaticButton;
    JLabel titleLabel;
    JLabel typeLabel;
    JLabel staticLabel;
    JLabel ipLabel;
    JLabel netmaskLabel;
    JPanel cardPanel;
    JPanel radioPanel;
    JPanel typeButtonPanel;
    JPanel staticButtonPanel;
    JPanel typeActionPanel;
    apconfiguratorPppoe pppoePanel;
    JPanel staticPanel;
    JPanel typePanel;
    JRadioButton dhcpRadio;
    JRadioButton pppoeRadio;
    JRadioButton staticRadio;
    ButtonGroup radioGroup;
    JTextField ipAddressField;
    JTextField netmaskField;
    /**
     * The same object is handed to pppoePanel, so the object ID it holds is overwritten by
     * whichever panel calls it last. For that reason every method here sets the object ID before
     * each get or set.
     */
    SnmpTarget snmpTarget;
    VerticalFlowLayout radioLayout;
    public apconfiguratorWanIface
        (SnmpTarget snmpTarget, interfaceStatus interfaceStatus) {
        this.cardLayout = new CardLayout();
        this.typePanel = new JPanel();
        this.typeLabel = new JLabel();
        this.radioPanel = new JPanel();
        this.pppoeRadio = new JRadioButton();
        this.dhcpRadio = new JRadioButton();
        this.staticRadio = new JRadioButton();
        this.radioLayout = new VerticalFlowLayout();
        this.typeButtonPanel = new JPanel();
        this.typeLayout = new GridBagLayout();
        this.saveButton = new JButton();
        this.mainLayout = new GridBagLayout();
        this.radioGroup = new ButtonGroup();
        this.staticPanel = new JPanel();
        this.staticLabel = new JLabel();
        this.staticFieldsPanel = new JPanel();
        this.ipLabel = new JLabel();
        this.netmaskLabel = new JLabel();
        this.ipAddressField = new JTextField();
        this.netmaskField = new JTextField();
        this.staticButtonPanel = new JPanel();
        this.backButton = new JButton();
        this.saveStaticButton = new JButton();
        this.staticLayout = new GridBagLayout();
        this.staticFieldsLayout = new GridBagLayout();
        this.closeButton = new JButton();
        this.typeActionPanel = new JPanel();
        oidHeader= apconfiguratorConstant.HEADER;
        this.ddnsButton = new JButton();
        this.networkButton = new JButton();
        this.addVlanButton = new JButton();
        this.statusHandler = interfaceStatus;
        this.snmpTarget = snmpTarget;
        this.titleLabel = new JLabel();
        this.cardPanel = new JPanel();
        
        // A failure while building the components is only printed, and the panel is returned
        // however far construction got.
        try {
            
            initComponents();
        } catch (Exception e) {
            
            e.printStackTrace();
        }
    }
    JPanel staticFieldsPanel;
    
    /**
     * Reads the WAN type object (suffix 2.6.1.1.3.0) and matches the reply's ending against the
     * codes in the comment below. A null reply reports a failed read and leaves the radios and the
     * button unchanged.
     */
    final void refreshStatus() {
        String wanType;
        
        snmpTarget.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.6.1.1.3.0");
        
        if((wanType = snmpTarget.snmpGet()) == null) {
            statusHandler.setStatusMsg(true, false);
            return;
        }
        // WAN type: (1) static, (2) DHCP, (3) PPPoE
        if (wanType.endsWith("(1)")) {
            staticRadio.setSelected(true);
            saveButton.setText("Configure");
        } else if (wanType.endsWith("(2)")) {
            dhcpRadio.setSelected(true);
            saveButton.setText("Save Changes");
        } else if (wanType.endsWith("(3)")) {
            pppoeRadio.setSelected(true);
            saveButton.setText("Configure");
        }
        // If a reply matches none of the three codes, the radios and button are left as they were,
        // but success is still reported.
        statusHandler.setStatusMsg(true, true);
    }
    
    /**
     * Fills the Static card from the address object (suffix 2.6.1.1.4.0) and the netmask object
     * (suffix 2.6.1.1.5.0). The address is read once to test for null and a second time to fill
     * the field. The netmask reply goes into the field without a null check.
     */
    final void loadSettings() {
        snmpTarget.setObjectID(".1.3.6.1.4.1" + oidHeader +
        "2.6.1.1.4.0");
        if(snmpTarget.snmpGet() == null) {
            statusHandler.setStatusMsg(true, false);
            return;
        }
        ipAddressField.setText(snmpTarget.snmpGet());
        
        snmpTarget.setObjectID(".1.3.6.1.4.1" + oidHeader +
        "2.6.1.1.5.0");
        netmaskField.setText( snmpTarget.snmpGet() );
        statusHandler.setStatusMsg(true, true);
    }
    
    final void showVlanPage() {
        statusHandler.loadPage("VLAN TAG");
    }
    
    /**
     * This card name must match the name under which typePanel was added to cardPanel in
     * initComponents.
     */
    final void showTypeCard() {
        ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Type");
    }
    
    final void hidePanel() {
        
        setVisible( false );
    }
    
    final void showDdnsPage() {
        statusHandler.loadPage("DDNS");
    }
    
    final void showNetworkPage() {
        statusHandler.loadPage("Network");
    }
    
    /**
     * Text other than the two labels checked below does nothing.
     */
    final void handleConfigureButton() {
        if (saveButton.getText().equals("Save Changes")) {
            snmpTarget.setObjectID(".1.3.6.1.4.1" + oidHeader +
            "2.6.1.1.3.0");
            try {
                // Writes "2", the DHCP code. Both a null reply and a DataException report a failed
                // write and return before the success report.
                if(snmpTarget.snmpSet("2") == null) {
                    statusHandler.setStatusMsg(false, false);
                    return;
                }
            } catch( DataException e ) {
                
                statusHandler.setStatusMsg(false, false);
                return;
            }
            statusHandler.setStatusMsg(false, true);
        } else if(saveButton.getText().equals("Configure")){
            // Any selection other than PPPoE, including no selection, opens the Static card.
            String cardName = (pppoeRadio.isSelected()) ?
            "PPPoE" : "Static";
            ((CardLayout)cardPanel.getLayout()).show(cardPanel, cardName);
        }
    }
    
    /**
     * If either field fails checkIPAddressType, the method returns without any SNMP traffic and
     * without a status message.
     */
    final void applyStaticSettings() {
        String ipAddress = ipAddressField.getText();
        String ipNetmask = netmaskField.getText();
        if(!(new checkType()).checkIPAddressType(ipAddress))
            return;
        if(!(new checkType()).checkIPAddressType(ipNetmask))
            return;
        // The type is set to "1" (static) first, and only this write is checked for a null reply.
        // The address and netmask writes below fail only through DataException.
        try {
            snmpTarget.setObjectID(".1.3.6.1.4.1" + oidHeader +
            "2.6.1.1.3.0");
            if(snmpTarget.snmpSet("1") == null) {
                statusHandler.setStatusMsg(false, false);
                return;
            }
            
            // The Type card is shown again only after all three writes have completed without an
            // exception.
            snmpTarget.setObjectID(".1.3.6.1.4.1" + oidHeader +
            "2.6.1.1.4.0");
            snmpTarget.snmpSet(ipAddress);
            
            snmpTarget.setObjectID(".1.3.6.1.4.1" + oidHeader +
            "2.6.1.1.5.0");
            snmpTarget.snmpSet(ipNetmask);
            
            ((CardLayout)cardPanel.getLayout()).show(cardPanel, "Type");
        } catch (DataException e) {
            
            statusHandler.setStatusMsg(false, false);
            
            return;
        }
        statusHandler.setStatusMsg(false, true);
    }
    
    final void reloadSettings() {
        loadSettings();
    }
    
    /**
     * Puts the save button in direct-write mode. handleConfigureButton compares this exact string,
     * so changing the label changes behaviour.
     */
    final void enableSaveMode() {
        saveButton.setText("Save Changes");
    }
    
    /**
     * resetConfigureMode sets the same "Configure" text that handleConfigureButton checks for.
     */
    final void enableConfigureMode() {
        saveButton.setText("Configure");
    }
    
    final void resetConfigureMode() {
        saveButton.setText("Configure");
    }
    
    final void initComponents() throws Exception {
        // The PPPoE card is built here rather than in the constructor, and it gets the same
        // SnmpTarget and status handler. It must exist before it is added to cardPanel as "PPPoE"
        // at the end of this method.
        pppoePanel =
        new apconfiguratorPppoe(snmpTarget, statusHandler);
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
        titleLabel.setText("WAN");
        // This panel and each listener below are given a reference to this panel.
        this.addComponentListener( new WanIfaceShownAdapter(this) );
        this.setLayout( mainLayout );
        cardPanel.setLayout( cardLayout );
        typePanel.setLayout( typeLayout );
        typeLabel.setFont( new Font("Dialog", Font.BOLD, 15) );
        typeLabel.setToolTipText( "" );
        typeLabel.setText( "Type" );
        staticRadio.addActionListener( new WanIfaceResetConfigureModeListener(this) );
        dhcpRadio.addActionListener( new WanIfaceSaveModeListener(this) );
        pppoeRadio.addActionListener( new WanIfaceConfigureModeListener(this) );
        saveButton.addActionListener( new WanIfaceConfigureButtonListener(this) );
        staticPanel.setLayout( staticLayout );
        staticLabel.setFont( new Font("Dialog", Font.BOLD, 15) );
        staticLabel.setText( "Static IP Address" );
        staticFieldsPanel.setLayout( staticFieldsLayout );
        ipLabel.setFont( new Font("Dialog", Font.PLAIN, 12) );
        ipLabel.setText( "IP Address" );
        netmaskLabel.setFont( new Font("Dialog", Font.PLAIN, 12) );
        netmaskLabel.setText( "Netmask" );
        netmaskField.setBorder(BorderFactory.createLoweredBevelBorder());
        netmaskField.setText( "" );
        ipAddressField.setBorder(BorderFactory.createLoweredBevelBorder());
        ipAddressField.setText( "" );
        backButton.setText( "Back" );
        backButton.addActionListener( new WanIfaceBackListener(this) );
        saveStaticButton.setText( "Save Changes" );
        saveStaticButton.addActionListener( new WanIfaceApplyStaticListener(this) );
        staticPanel.addComponentListener( new WanIfaceShownListener(this) );
        closeButton.setText( "Close" );
        closeButton.addActionListener( new WanIfaceCloseListener(this) );
        ddnsButton.setText( "DDNS" );
        ddnsButton.addActionListener( new WanIfaceDdnsListener(this) );
        networkButton.setText( "Network Settings" );
        networkButton.addActionListener( new WanIfaceNetworkListener(this) );
        addVlanButton.setText( "Add VLAN Tag" );
        addVlanButton.addActionListener( new WanIfaceAddVlanListener(this) );
        radioGroup.add( pppoeRadio );
        radioGroup.add( dhcpRadio );
        radioGroup.add( staticRadio );
        pppoeRadio.setFont( new Font("Dialog", Font.BOLD, 12) );
        pppoeRadio.setText( "PPPoE" );
        dhcpRadio.setFont( new Font("Dialog", Font.BOLD, 12) );
        dhcpRadio.setText( "DHCP" );
        staticRadio.setFont( new Font("Dialog", Font.BOLD, 12) );
        staticRadio.setText( "Static" );
        radioPanel.setLayout( radioLayout );
        radioLayout.setAlignment( 0 );
        // The panel starts in direct-write mode until refreshStatus sets the text from the
        // device's reply.
        saveButton.setText( "Save Changes" );
        // The main grid puts the title in row 0 and cardPanel in row 1, and cardPanel takes all
        // extra height. The cards are registered as "Type", "Static" and "PPPoE", and every show
        // call must use these names. The Type card rows hold the label, the radios, the save and
        // close buttons, and then the VLAN, network and DDNS buttons. The Static card holds its
        // label, a two-column IP and netmask grid, and the save and back buttons. The line ends
        // with onShown, which rereads the WAN type and returns to the Type card.
        this.add( titleLabel,
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 354, 15) );this.add( cardPanel,
        new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 0), 0, 126) );cardPanel.add( typePanel, "Type" );typePanel.add( typeLabel,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 365, 0) );typePanel.add( radioPanel,
        new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 0), 335, 0) );radioPanel.add( staticRadio, null );radioPanel.add( dhcpRadio, null );radioPanel.add( pppoeRadio, null );typePanel.add( typeButtonPanel,
        new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 10) );typePanel.add( typeActionPanel,
        new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0) );typeActionPanel.add( addVlanButton, null );typeActionPanel.add( networkButton, null );typeActionPanel.add( ddnsButton, null );typeButtonPanel.add( saveButton, null );typeButtonPanel.add( closeButton, null );cardPanel.add( staticPanel, "Static" );staticPanel.add( staticLabel,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 265, 0) );staticPanel.add( staticFieldsPanel,
        new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 10), 265, 0) );staticFieldsPanel.add( ipLabel,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3) );staticFieldsPanel.add( ipAddressField,
        new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 188, 0) );staticFieldsPanel.add( netmaskLabel,
        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3) );staticFieldsPanel.add( netmaskField,
        new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 188, 0) );staticPanel.add( staticButtonPanel,
        new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 228, 0) );staticButtonPanel.add( saveStaticButton, null );staticButtonPanel.add( backButton, null );cardPanel.add( pppoePanel, "PPPoE" );}final void onShown() {refreshStatus();((CardLayout)cardPanel.getLayout()).show(cardPanel, "Type");}}

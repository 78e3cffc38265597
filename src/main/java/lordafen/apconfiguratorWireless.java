/*
 * Presents one access point radio's wireless settings as a Swing form and reads and writes them
 * over SNMP. jbInit builds the form and walks two channel tables into channelInfo.
 * refreshRateChoices then fills the frequency and data-rate lists from channelInfo for the chosen
 * band. loadSettings reads 19 column objects of row 1 into the controls, and saveSettings maps the
 * controls back and writes them column by column; in both, array slot n means column n + 7.
 * Outcomes go to interfaceStatus.setStatusMsg, with true as the first argument after loads and
 * false after saves. A WEP key choice is held in encryptionKey and keyIndex until the next save.
 */
package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import totalmeshnms.checkType;

public class apconfiguratorWireless extends JPanel implements wirelessInternalInterface
{
    /**
     * Called after every load and save that reaches an outcome, and it also supplies the owner
     * window for the key and look-up dialogs.
     */
    final interfaceStatus status;
    final String mibName = apconfiguratorConstant.MIB;
    final String oidHeader = apconfiguratorConstant.HEADER;
    /**
     * One target is shared by every read and write here, and each method sets the object ID just
     * before each get or set.
     */
    SnmpTarget snmpTarget;
    /**
     * The WEP key text passed in through setEncryptionKey; saveSettings writes it only while
     * keyIndex is not -1.
     */
    private String encryptionKey="";
    /**
     * -1 means no key has been chosen in the dialog, so saveSettings sends the encryption key
     * field text instead; no shown code sets it back to -1.
     */
    private int keyIndex=-1;
    /**
     * Entries have the form "channel: frequencyGHz", built once by loadChannelInfo during
     * construction and never cleared.
     */
    private Vector channelInfo = new Vector();

    /**
     * Construction walks both channel tables synchronously before returning; if jbInit throws, the
     * stack trace is printed and the panel stays partly built.
     */
    public apconfiguratorWireless(SnmpTarget snmpTarget, interfaceStatus status)
    {
        this.status = status;
        this.snmpTarget = snmpTarget;

        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    JLabel titleLabel = new JLabel();
    JScrollPane scrollPane = new JScrollPane();
    JPanel settingsPanel = new JPanel();
    JLabel macLabel = new JLabel();
    JLabel macValue = new JLabel();
    JLabel modeLabel = new JLabel();
    JTextField encryptionKeyField = new JTextField();
    JLabel bandLabel = new JLabel();
    JLabel frequencyLabel = new JLabel();
    JComboBox frequencyChoice = new JComboBox();
    JComboBox modeChoice = new JComboBox();
    JComboBox bandChoice = new JComboBox();
    JPanel contentPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JButton saveButton = new JButton();
    GridBagLayout settingsLayout = new GridBagLayout();

    SnmpTableModel tableModel = new SnmpTableModel();
    Vector tableColumns = new Vector();
    Vector tableRows = new Vector();

    GridBagLayout mainLayout = new GridBagLayout();
    JComboBox diversityChoice = new JComboBox();
    JComboBox txAntennaChoice = new JComboBox();
    JComboBox rxAntennaChoice = new JComboBox();
    JLabel diversityLabel = new JLabel();
    JLabel currentTxPowerLabel = new JLabel();
    JLabel txPowerLabel = new JLabel();
    JLabel txAntennaLabel = new JLabel();
    JLabel rxAntennaLabel = new JLabel();
    JLabel essidLabel = new JLabel();
    JCheckBox broadcastSsidBox = new JCheckBox();
    JLabel beaconIntervalLabel = new JLabel();
    JLabel rtsThresholdLabel = new JLabel();
    JLabel fragmentationLabel = new JLabel();
    JLabel dtimLabel = new JLabel();
    JLabel dataRateLabel = new JLabel();
    JLabel securityLabel = new JLabel();
    JLabel encryptionTypeLabel = new JLabel();
    JLabel dot1xLabel = new JLabel();
    JLabel encryptionKeyLabel = new JLabel();
    JLabel currentTxPowerValue = new JLabel();
    JComboBox txPowerChoice = new JComboBox();
    JButton cancelButton = new JButton();
    JTextField essidField = new JTextField();
    JTextField beaconIntervalField = new JTextField();
    JTextField rtsThresholdField = new JTextField();
    JTextField fragmentationField = new JTextField();
    JTextField dtimField = new JTextField();
    JComboBox dataRateChoice = new JComboBox();
    JComboBox securityChoice = new JComboBox();
    JComboBox encryptionTypeChoice = new JComboBox();
    JComboBox dot1xChoice = new JComboBox();
    JButton selectKeyButton = new JButton();
    JButton lookupTableButton = new JButton();

    GridBagLayout contentLayout = new GridBagLayout();

    /**
     * Fills the form from columns 7 to 25 of row 1, reading everything before touching any
     * control.
     */
    final void loadSettings()
    {
        String[] temp = new String[19];
        for(int i = 0; i<temp.length;++i)
        {
            snmpTarget.setObjectID(".1.3.6.1.4.1" + oidHeader + "2.3.1.1." + (i + 7) + ".1");
            temp[i] = snmpTarget.snmpGet();
            // The first unanswered get aborts with a failed-load status before any control
            // changes, so a partial read leaves the form as it was.
            if(temp[i]==null)
            {
                status.setStatusMsg(true,false);
                return;
            }
        }
        // Enumerated values come back as text with the number in parentheses, so the digits
        // between "(" and ")" are cut out; "label(2)" gives "2", shown as list index 1.
        temp[0] = temp[0].substring(temp[0].indexOf("(")+1,temp[0].indexOf(")"));
        // The mode list holds only "AP", so only code 1 can be shown; any other code makes
        // setSelectedIndex throw IllegalArgumentException.
        modeChoice.setSelectedIndex(Integer.parseInt(temp[0])-1);
        temp[1] = temp[1].substring(temp[1].indexOf("(")+1,temp[1].indexOf(")"));
        // The band is set before frequency and data rate because refreshRateChoices builds those
        // lists per band, and bandChoice carries an item listener.
        bandChoice.setSelectedIndex(Integer.parseInt(temp[1])-1);
        essidField.setText(temp[2]);
        // "0" selects "auto". Otherwise the search starts past "auto" and matches the channel
        // followed by a colon, so "6" matches an entry beginning "6:" but not one beginning "60:".
        // No match leaves the selection unchanged.
        if(!temp[3].equals("0"))
        {
        for(int i = 1; i<frequencyChoice.getItemCount();++i)
        {
            if(frequencyChoice.getItemAt(i).toString().startsWith(temp[3]+":"))
            {
                frequencyChoice.setSelectedIndex(i);
                break;
            }
        }
        }
        else
            frequencyChoice.setSelectedIndex(0);
        // The MAC comes back with space-separated octets, and the spaces are shown as colons.
        macValue.setText(temp[4].replaceAll(" ", ":"));
        temp[5] = temp[5].substring(temp[5].indexOf("(")+1,temp[5].indexOf(")"));
        // Device codes 1, 2, 3, 5 and 6 map to list positions Open, WEP, WPA 1, WPA 2 and WPA 1&2.
        // Code 4 or any unknown code shows Open. saveSettings applies the reverse mapping.
        int securityIndex = Integer.parseInt(temp[5]);
        if(securityIndex==1)
            securityIndex=0;
        else if(securityIndex==2)
            securityIndex=1;
        else if(securityIndex==3)
            securityIndex=2;
        else if(securityIndex==5)
            securityIndex=3;
        else if(securityIndex==6)
            securityIndex=4;
        else
            securityIndex=0;
        securityChoice.setSelectedIndex(securityIndex);
        // Slot 6 (column 13) is not shown; saveSettings derives it from the security choice.
        temp[7] = temp[7].
            substring( temp[7].indexOf("(")+1, temp[7].indexOf(")") );
        dot1xChoice.setSelectedIndex( Integer.parseInt(temp[7]) - 1);
        encryptionKeyField.setText( temp[8] );
        // The box is checked only when the enumerated value ends in "(1)"; saveSettings writes 1
        // or 2 back.
        broadcastSsidBox.setSelected(temp[9].endsWith("(1)"));
        beaconIntervalField.setText( temp[10] );
        rtsThresholdField.setText( temp[11] );
        fragmentationField.setText( temp[12] );
        dtimField.setText( temp[13] );
        // "0" means auto and "5" stands for 5.5 Mbps, matching what saveSettings writes. Any other
        // rate is matched with a trailing space, so "1" finds "1 Mbps" but not "11 Mbps". The else
        // below belongs to the "5" test.
        if(temp[14].equals("0"))
            dataRateChoice.setSelectedIndex(0);
        else
            if(!temp[14].equals("5"))
                for( int i = 1; i < dataRateChoice.getItemCount(); ++i )
                {
                    if( dataRateChoice.getItemAt(i).toString().
                        startsWith(temp[14]+" ") )
                    {
                        dataRateChoice.setSelectedIndex(i);
                        break;
                    }
                }
            else 
                dataRateChoice.setSelectedItem("5.5 Mbps");
        temp[15] = temp[15].
            substring( temp[15].indexOf("(")+1, temp[15].indexOf(")") );
        // Diversity codes are 1-based like mode and band, while the two antenna codes below are
        // used directly as 0-based indexes; saveSettings mirrors both conventions.
        diversityChoice.setSelectedIndex( Integer.parseInt(temp[15]) - 1);
        temp[16] = temp[16].
            substring( temp[16].indexOf("(")+1, temp[16].indexOf(")") );
        txAntennaChoice.setSelectedIndex( Integer.parseInt(temp[16]));
        temp[17] = temp[17].
            substring( temp[17].indexOf("(")+1, temp[17].indexOf(")") );
        rxAntennaChoice.setSelectedIndex( Integer.parseInt(temp[17]) );
        // Column 25 is display-only; saveSettings skips slot 18, so this value is never written
        // back.
        currentTxPowerValue.setText( temp[18] );
        // The device's configured power (column 26) is not read, so every load resets the choice
        // to MAX.
        txPowerChoice.setSelectedItem("MAX");
        status.setStatusMsg(true,true);
    }

    /**
     * Appends one "channel: frequencyGHz" entry per row of each table; for example, a row holding
     * 6 and 2.437 becomes "6: 2.437GHz". The text before the colon is what refreshRateChoices and
     * loadSettings parse.
     */
    final void loadChannelInfo( SnmpTable t1, SnmpTable t2 )
    {
        try
        {
            // A DataException from either walk is swallowed. If the first walk throws, the second
            // is never run, and whatever rows the tables hold are still copied below.
            t1.setTableOIDWoStart( ".1.3.6.1.4.1" + oidHeader + "2.3.3." );
            t1.run();
            t2.setTableOIDWoStart( ".1.3.6.1.4.1" + oidHeader + "2.3.4." );
            t2.run();
        }
        catch( DataException ex )
        {}
        int len = t1.getRowCount();
        for( int i = 0; i < len; ++i )
        {
            channelInfo.add( t1.getValueAt( i, 0 ) + ": " +
                             t1.getValueAt( i, 1 ) + "GHz" );
        }
        len = t2.getRowCount();
        for( int i = 0; i < len; ++i )
        {
            channelInfo.add( t2.getValueAt( i, 0 ) + ": " +
                             t2.getValueAt( i, 1 ) + "GHz" );
        }
    }

    /**
     * Rebuilds the frequency and data-rate lists for the selected band, always with "auto" first;
     * loadSettings searches past it, and saveSettings turns it into 0.
     */
    final void refreshRateChoices()
    {
        int index = bandChoice.getSelectedIndex();
        String s = null;
        frequencyChoice.removeAllItems();
        dataRateChoice.removeAllItems();
        frequencyChoice.addItem( "auto" );
        dataRateChoice.addItem( "auto" );
        if( index == 0 )  //if the band is 5G
        {
            for( int i = 0; i < channelInfo.size(); ++i )  //then search in channelInfo
            {
                s = channelInfo.get( i ).toString();
                // 802.11a (index 0) keeps channels above 15 and the other bands keep channels
                // below 15, so channel 15 appears in neither. A channel prefix that is not numeric
                // throws NumberFormatException.
                if( Integer.parseInt( s.substring( 0, s.indexOf( ":" ) ) )>15  )  //if channel number above 15
                {
                    frequencyChoice.addItem( s );  //then add it to frequency choices
                }
            }
        }
        else  //if band is 2.4G
        {
            for( int i = 0; i < channelInfo.size(); ++i )  //search channelInfo
            {
                s = channelInfo.get( i ).toString();
                if( Integer.parseInt( s.substring( 0, s.indexOf( ":" ) ) )<15  )  //if number under 15
                {
                    frequencyChoice.addItem( s );  //add it to channel list
                }
            }
            // 802.11b gets its own six rates and returns before the shared list below.
            if( index == 1 )  //if band is 802.11b
            {
                dataRateChoice.addItem( "1 Mbps" );
                dataRateChoice.addItem( "2 Mbps" );
                dataRateChoice.addItem( "5.5 Mbps" );
                dataRateChoice.addItem( "6 Mbps" );
                dataRateChoice.addItem( "9 Mbps" );
                dataRateChoice.addItem( "11 Mbps" );
                return;
            }
            else if( index == 2 )
            {
                // 802.11g gets the three low rates and then falls through to the shared list. Any
                // other index, such as -1 with nothing selected, returns with only "auto".
                dataRateChoice.addItem( "1 Mbps" );
                dataRateChoice.addItem( "2 Mbps" );
                dataRateChoice.addItem( "5.5 Mbps" );
            }
            else
                return;
        }
        // Shared rates for 802.11a, and after the low rates for 802.11g.
        dataRateChoice.addItem( "6 Mbps" );
        dataRateChoice.addItem( "9 Mbps" );
        dataRateChoice.addItem( "11 Mbps" );
        dataRateChoice.addItem( "12 Mbps" );
        dataRateChoice.addItem( "18 Mbps" );
        dataRateChoice.addItem( "24 Mbps" );
        dataRateChoice.addItem( "36 Mbps" );
        dataRateChoice.addItem( "48 Mbps" );
        dataRateChoice.addItem( "54 Mbps" );
    }

    /**
     * Hides the panel without saving or restoring anything.
     */
    final void closePanel()
    {
        this.setVisible(false);
    }

    /**
     * Maps every control to its device code, validates the four numeric fields, and writes columns
     * 7 to 26 of row 1, stopping at the first failed write.
     */
    final void saveSettings()
    {
        // Slot n goes to column n + 7. Slots 4 (MAC) and 18 (current Tx power) are left null and
        // skipped by the write loop.
        String[] temp = new String[20];
        // The +1 undoes the -1 applied in loadSettings.
        temp[0] = (modeChoice.getSelectedIndex()+1)+"";

        temp[1] = (bandChoice.getSelectedIndex()+1)+"";

        temp[2] = essidField.getText();

        // This holds the full item text for now and is cut down to the channel number further
        // below.
        temp[3] = frequencyChoice.getSelectedItem().toString();

        // Reverses loadSettings' security mapping: positions 0 to 4 become codes 1, 2, 3, 5 and 6.
        // The code in i then drives both the WEP test and slot 6.
        int i=securityChoice.getSelectedIndex();
        if(i==0)
            i=1;
        else
            if(i==1)
                i=2;
            else
                if(i==2)
                    i=3;
                else
                    if(i==3)
                        i=5;
                    else
                        if(i==4)
                            i=6;
        temp[5] = i+"";

        // Slot 6 is 2 only for WPA 2 (code 5) and 1 for every other security choice.
        temp[6] = i==5? "2":"1";

        temp[7] = (dot1xChoice.getSelectedIndex()+1)+"";

        // For WEP, the key chosen in the dialog is written to its own object and the value slot
        // carries the key number from setKeyNo. Key number 0 goes to ".2.45.5.0", the first wifi1
        // key the dialog shows. With no key chosen in the dialog, the key text loaded is sent
        // back. A refused or unanswered key write stops the save with a failure status.
        if(i==2 && keyIndex!=-1)
        {
            temp[8] = keyIndex+"";
            snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+
                "2.45."+(keyIndex+5)+".0");
            try{
            if(snmpTarget.snmpSet(encryptionKey)==null)
            {
                status.setStatusMsg(false,false);
                return;
            }
            }
            catch(DataException e)
            {
                status.setStatusMsg(false,false);
                return;
            }
        }
        else
        {
        temp[8] = encryptionKeyField.getText();
        }

        // Broadcast SSID is written as 1 when checked and 2 otherwise.
        temp[9] = broadcastSsidBox.isSelected()?"1":"2";

        temp[10] = beaconIntervalField.getText();

        temp[11] = rtsThresholdField.getText();

        temp[12] = fragmentationField.getText();

        temp[13] = dtimField.getText();

        // Empty fields take defaults of 100, 2346, 2346 and 1 before the range checks, so an empty
        // field always passes.
        if(temp[10].equals(""))
            temp[10] = "100";

        if(temp[11].equals(""))
            temp[11] = "2346";

        if(temp[12].equals(""))
            temp[12] = "2346";

        if(temp[13].equals(""))
            temp[13] = "1";

        // Each check returns without a status message from this method. Because the WEP key write
        // above has already run, a failed check can leave a new key written with no other column
        // changed.
        if(new checkType().checkIntRange(temp[10], 20, 1000)==false)
            return;
        if(new checkType().checkIntRange(temp[11], 256, 2346)==false)
            return;
        if(new checkType().checkIntRange(temp[12], 1500, 2346)==false)
            return;
        if(new checkType().checkIntRange(temp[13], 1, 256)==false)
            return;

        // The threshold must also be even: 2346 passes, while 2345 is within range but rejected
        // here.
        int fragmentThreshold = Integer.parseInt(temp[12]);
        if(fragmentThreshold%2!=0)
        {
            JOptionPane.showMessageDialog(this, "Fragment Threshold should be an even number!", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // "5.5 Mbps" is the only rate containing a dot and becomes "5". "auto" becomes "0", and
        // any other rate keeps its number, so "54 Mbps" becomes "54".
        temp[14] = dataRateChoice.getSelectedItem().toString();
        if(temp[14].indexOf(".")!=-1)
            temp[14] = "5";
        else
            temp[14] = temp[14].equals("auto") ?
                "0" : temp[14].substring(0, temp[14].indexOf(" "));

        temp[15] = (diversityChoice.getSelectedIndex()+1)+"";

        // The antenna indexes are written unchanged, matching loadSettings, which uses the codes
        // directly as indexes.
        temp[16] = txAntennaChoice.getSelectedIndex()+"";

        temp[17] = rxAntennaChoice.getSelectedIndex()+"";

        // Slot 19 (column 26) gets 0 to 27 as chosen, or 9999 for MAX.
        temp[19] = txPowerChoice.getSelectedItem().toString();
        if(temp[19].equals("MAX"))
            temp[19] = "9999";
        String freq=temp[3];

        // "auto" has no colon and becomes "0"; "6: 2.437GHz" becomes "6". This is the inverse of
        // the prefix match in loadSettings.
        if(freq.indexOf(":")==-1)
            temp[3]="0";
        else
            temp[3] = temp[3].substring(0, freq.indexOf(":"));

        try
        {
        // i is reused here as the slot counter, after the security code has already been stored in
        // slots 5 and 6.
        for(i = 0; i<temp.length;++i)
        {
            if(i==18||i==4)
                continue;
            snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+"2.3.1.1."+(i + 7)+".1");
            // Writes are not rolled back, so a refusal part-way leaves the earlier columns changed
            // on the device.
            if(snmpTarget.snmpSet(temp[i])==null)
            {
                status.setStatusMsg(false,false);
                return;
            }
        }
        }
        catch(DataException e)
        {
            status.setStatusMsg(false,false);
            return;
        }
        status.setStatusMsg(false,true);
    }

    /**
     * Configures both tables from snmpTarget and fills channelInfo before any control exists, then
     * builds the form and registers its listeners.
     */
    final void jbInit() throws Exception
    {
//configure tables
        SnmpTable t1 = new SnmpTable(), t2 = new SnmpTable();
        configureTable( snmpTarget, t1 );
        configureTable( snmpTarget, t2 );

        // The tables are released right after loading, since channelInfo keeps the only copy of
        // their rows.
        loadChannelInfo( t1, t2 );
        t1.releaseResources();
        t2.releaseResources();

        saveButton.addActionListener(new WirelessSaveListener(this));
        this.addComponentListener(new WirelessShownListener(this));

        diversityChoice.setBorder(BorderFactory.createLoweredBevelBorder());
        txAntennaChoice.setBorder(BorderFactory.createLoweredBevelBorder());
        rxAntennaChoice.setBorder(BorderFactory.createLoweredBevelBorder());
        diversityLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        diversityLabel.setText("Diversity");
        currentTxPowerLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        currentTxPowerLabel.setText("Current Tx Power (dBm)");
        txPowerLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        txPowerLabel.setText("Tx Power (dBm)");
        txAntennaLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        txAntennaLabel.setText("Tx Antenna");
        rxAntennaLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        rxAntennaLabel.setText("RxAntenna");
        txPowerChoice.setBorder(BorderFactory.createLoweredBevelBorder());
        lookupTableButton.setText("Look-up Table");
        lookupTableButton.addActionListener(new WirelessLookupTableListener(this));
        currentTxPowerValue.setText("");
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new WirelessCancelListener(this));
        essidLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        essidLabel.setText("ESSID");
        encryptionKeyField.setBackground(Color.white);
        encryptionKeyField.setBorder(BorderFactory.createLoweredBevelBorder());
        encryptionKeyField.setText("");
        broadcastSsidBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        broadcastSsidBox.setText("Broadcast SSID");
        beaconIntervalLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        beaconIntervalLabel.setText("Beacon Interval");
        rtsThresholdLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        rtsThresholdLabel.setText("RTS Threshold");
        fragmentationLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        fragmentationLabel.setText("Fragmentation Threshold");
        dtimLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        dtimLabel.setText("DTIM Interval");
        dataRateLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        dataRateLabel.setText("Datarate");
        securityLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        securityLabel.setText("Security");
        encryptionTypeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        encryptionTypeLabel.setText("Encryption Type");
        dot1xLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        dot1xLabel.setText("802.1x");
        encryptionKeyLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        encryptionKeyLabel.setText("Encryption Key");
        essidField.setBorder(BorderFactory.createLoweredBevelBorder());
        essidField.setText("");
        beaconIntervalField.setBorder(BorderFactory.createLoweredBevelBorder());
        beaconIntervalField.setText("");
        rtsThresholdField.setBorder(BorderFactory.createLoweredBevelBorder());
        rtsThresholdField.setText("");
        fragmentationField.setBorder(BorderFactory.createLoweredBevelBorder());
        fragmentationField.setText("");
        dtimField.setBorder(BorderFactory.createLoweredBevelBorder());
        dtimField.setText("");
        selectKeyButton.setText("Select Key");
        selectKeyButton.addActionListener(new WirelessSelectKeyListener(this));
        securityChoice.setBorder(BorderFactory.createLoweredBevelBorder());
        // This listener is registered before the security items are added, and a JComboBox selects
        // the first item added to an empty list, so adding "Open" already fires an item event.
        securityChoice.addItemListener(new WirelessSecurityListener(this));
        encryptionTypeChoice.setBorder(BorderFactory.createLoweredBevelBorder());
        dot1xChoice.setBorder(BorderFactory.createLoweredBevelBorder());
        scrollPane.setPreferredSize(new Dimension(335, 516));
        dataRateChoice.setBorder(BorderFactory.createLoweredBevelBorder());
        contentPanel.setLayout(contentLayout);
        // Column headers for tableModel, whose row data comes from the initially empty tableRows.
        tableColumns.add("ESSID");
        tableColumns.add("Security");
        tableColumns.add("Comment");
        tableModel.setDataVector(tableRows,tableColumns);
        titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
        titleLabel.setText("AP0-Wireless Settings");
        this.setLayout(mainLayout);
        settingsPanel.setLayout(settingsLayout);
        macLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        macLabel.setText("MAC Address");
        modeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        modeLabel.setText("Mode");
        bandLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        bandLabel.setText("Band");
        frequencyLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        frequencyLabel.setText("Frequency");
        saveButton.setText("Save Changes");
        modeChoice.setBorder(BorderFactory.createLoweredBevelBorder());
        bandChoice.setBorder(BorderFactory.createLoweredBevelBorder());
        frequencyChoice.setBorder(BorderFactory.createLoweredBevelBorder());

        // The title takes row 0. The scroll pane in row 1 has weighty 1.0, so it takes all extra
        // vertical space.
        this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 0, 15));
        this.add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 0, 0));
        scrollPane.getViewport().add(contentPanel);
        contentPanel.add(settingsPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // The settings grid puts labels in column 0 and controls in column 1, with the look-up
        // button alone in column 2 of row 16; rows 8 and 20 are left empty.
        settingsPanel.add(macLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
        settingsPanel.add(macValue, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 2));
        settingsPanel.add(modeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
        settingsPanel.add(modeChoice, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(bandLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
        settingsPanel.add(bandChoice, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(frequencyChoice, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        settingsPanel.add(diversityChoice, new GridBagConstraints(1, 12, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(txAntennaChoice, new GridBagConstraints(1, 13, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(rxAntennaChoice, new GridBagConstraints(1, 14, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        settingsPanel.add(frequencyLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));

        settingsPanel.add(diversityLabel, new GridBagConstraints(0, 12, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        settingsPanel.add(currentTxPowerLabel, new GridBagConstraints(0, 15, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
        settingsPanel.add(txPowerLabel, new GridBagConstraints(0, 16, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(txAntennaLabel, new GridBagConstraints(0, 13, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(rxAntennaLabel, new GridBagConstraints(0, 14, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        settingsPanel.add(currentTxPowerValue, new GridBagConstraints(1, 15, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(txPowerChoice, new GridBagConstraints(1, 16, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(lookupTableButton, new GridBagConstraints(2, 16, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(essidLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(broadcastSsidBox, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(beaconIntervalLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(rtsThresholdLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(fragmentationLabel, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(dtimLabel, new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(dataRateLabel, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(securityLabel, new GridBagConstraints(0, 17, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(encryptionTypeLabel, new GridBagConstraints(0, 18, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(dot1xLabel, new GridBagConstraints(0, 19, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(encryptionKeyLabel, new GridBagConstraints(0, 21, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        settingsPanel.add(essidField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(beaconIntervalField, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(rtsThresholdField, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(fragmentationField, new GridBagConstraints(1, 9, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(dtimField, new GridBagConstraints(1, 10, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(dataRateChoice, new GridBagConstraints(1, 11, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(securityChoice, new GridBagConstraints(1, 17, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(encryptionTypeChoice, new GridBagConstraints(1, 18, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(dot1xChoice, new GridBagConstraints(1, 19, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // Row 21, column 1 is the cell that updateKeyField hands between this field and the Select
        // Key button.
        settingsPanel.add(encryptionKeyField, new GridBagConstraints(1, 21, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        contentPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        settingsPanel.add(dot1xLabel, new GridBagConstraints(0, 19, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);
        // The order of these items fixes the list positions that the security mappings in
        // loadSettings and saveSettings rely on.
        securityChoice.addItem("Open");
        securityChoice.addItem("WEP");
        securityChoice.addItem("WPA 1");
        securityChoice.addItem("WPA 2");
        securityChoice.addItem("WPA 1&2");
        // As with security, registering before the items are added means the listener fires when
        // "802.11a" becomes the first selection.
        bandChoice.addItemListener(new WirelessBandListener(this));
        modeChoice.addItem("AP");
        bandChoice.addItem("802.11a");
        bandChoice.addItem("802.11b");
        bandChoice.addItem("802.11g");
        // Diversity positions correspond to 1-based codes, while the antenna lists below
        // correspond to 0-based codes.
        diversityChoice.addItem("Enable");
        diversityChoice.addItem("Disable");
        diversityChoice.addItem("Card Default");
        txAntennaChoice.addItem("Diversity");
        txAntennaChoice.addItem("Port 1");
        txAntennaChoice.addItem("Port 2");
        txAntennaChoice.addItem("Card Default");
        rxAntennaChoice.addItem("Diversity");
        rxAntennaChoice.addItem("Port 1");
        rxAntennaChoice.addItem("Port 2");
        rxAntennaChoice.addItem("Card Default");
        encryptionTypeChoice.addItem("TKIP");
        encryptionTypeChoice.addItem("AES");
        dot1xChoice.addItem("Enable");
        dot1xChoice.addItem("Disable");
        // Offers 0 to 27 dBm and then MAX, which saveSettings writes as 9999.
        for( int i = 0; i <= 27; ++i )
            txPowerChoice.addItem( i + "" );
        txPowerChoice.addItem( "MAX" );
    }
    /**
     * Enables or disables the dependent controls for the chosen security. Open disables all three;
     * WEP enables 802.1x and the key, but not the encryption type; every WPA choice enables all
     * three.
     */
    final void updateKeyField()
    {
        boolean encryptionType, dot1x, enableKey;
        int index = securityChoice.getSelectedIndex();
        switch( index )
        {
            case 0:
            {
                encryptionType = dot1x = enableKey = false;
                break;
            }
            case 1:
            {
                dot1x = enableKey = true;
                encryptionType = false;
                break;
            }
            default:
            {
                encryptionType = dot1x = enableKey = true;
                break;
            }
        }
        // For WEP the key is picked through the static key dialog, so the Select Key button
        // replaces the text field in the same grid cell. Any other choice puts the field back.
        if( index == 1 )
        {
            encryptionKeyField.setVisible( false );
            selectKeyButton.setVisible( true );
            // Adding a component that is already in settingsPanel moves it instead of duplicating
            // it, so toggling back and forth does not pile up components.
            settingsPanel.add( selectKeyButton,
                new GridBagConstraints(1, 21, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0) );
        }
        else
        {
            selectKeyButton.setVisible( false );
            encryptionKeyField.setVisible( true );
            settingsPanel.add(encryptionKeyField, new GridBagConstraints(1, 21, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        updateUI();
        // The flags are applied after the swap; while WEP is selected the key field is enabled
        // even though it is hidden.
        encryptionTypeChoice.setEnabled( encryptionType );
        dot1xChoice.setEnabled( dot1x );
        encryptionKeyField.setEnabled( enableKey );
    }
    /**
     * Reads the radio name (column 3) and column 15, which is slot 8 in loadSettings and holds the
     * key number after a WEP save, then opens the key dialog with this panel and the shared
     * target. Unanswered gets are passed on as null.
     */
    final void showStaticKeyDialog()
    {
        snmpTarget.setObjectID(".1.3.6.1.4.1" + oidHeader +
           "2.3.1.1.3.1");
        String radioName = snmpTarget.snmpGet();
        snmpTarget.setObjectID(".1.3.6.1.4.1" + oidHeader +
           "2.3.1.1.15.1");
        String keyNoText = snmpTarget.snmpGet();
        staticKeySelectionDialog staticDialog = new staticKeySelectionDialog(status.getOwnParent(), radioName, keyNoText, snmpTarget, this);
        // Centres the dialog on the screen using its preferred size before pack; for example, a
        // 300x200 dialog on a 1024x768 screen is placed at (362, 284).
        Dimension dialogSize = staticDialog.getPreferredSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        staticDialog.setLocation((screenSize.width - dialogSize.width) / 2,
            (screenSize.height - dialogSize.height) / 2);
        staticDialog.pack();
        staticDialog.show();
    }
    final void showLookupTable()
    {
        apconfiguratorWirelessLookupTable dialog = new apconfiguratorWirelessLookupTable(status.getOwnParent());
        // The dialog receives an empty first argument and the band's display name, such as
        // "802.11g".
        dialog.setPrmt("", bandChoice.getSelectedItem().toString());
        dialog.setVisible(true);
    }
    public void setEncryptionKey(String encryptionKey)
    {
        this.encryptionKey = encryptionKey;
    }

    /**
     * The key number is 0-based. saveSettings adds 5 to it when building the key object ID.
     */
    public void setKeyNo(int keyIndex)
    {
        this.keyIndex = keyIndex;
    }
    /**
     * Copies the version, community, v3 credentials and host from the shared target into a table
     * so that the walks reach the same device.
     */
    final void configureTable( SnmpTarget target, SnmpTable t ){
        t.setSnmpVersion(target.getSnmpVersion());
		t.setCommunity(target.getCommunity());
		t.setPrincipal(target.getPrincipal());
		t.setAuthPassword(target.getAuthPassword()) ;
		t.setPrivPassword(target.getPrivPassword()) ;
        // The auth protocol is fixed here rather than copied from the target.
        t.setAuthProtocol(21);
		t.setTargetHost(target.getTargetHost()) ;
		if (t.getSnmpVersion() == 3)
		    t.create_v3_tables() ;
        // A MIB load failure is swallowed, and the walks are attempted anyway.
        try
        {
     		t.loadMibs(mibName);
        }catch(Exception e){}

    }

    /**
     * Runs loadSettings on a new thread so that the 19 SNMP gets do not block the caller; every
     * call starts another thread, and nothing stops two loads from running at once.
     */
    final void loadSettingsInBackground()
    {
        Thread t = new Thread()
        {
            public final void run(){
                loadSettings();
            }
        };
        t.start();
    }

}

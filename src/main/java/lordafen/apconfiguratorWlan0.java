/*
 * Shows a Swing panel that reads and edits one device's wireless settings over SNMP through the
 * given SnmpTarget. The constructor builds the widgets and fills the channel list once from the
 * device's frequency table. loadConfiguration, which refresh also calls, then runs three steps. It
 * finds the row of the "ath0" entry in the interface table, reads 28 scalars into the widgets, and
 * prepares configTable. saveSettings checks the edited values and writes them as cells of
 * configTable, using the row index in ath0Index and the key chosen through setEncryptionKey and
 * setKeyNo. Listener objects attached in buildUI call back into the package-private methods.
 * Results are reported through the shared interfaceStatus.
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import totalmeshnms.checkType;

public class apconfiguratorWlan0 extends JPanel implements wirelessInternalInterface {
  /**
   * Placed between the enterprises prefix ".1.3.6.1.4.1" and a relative part such as "2.3.2.", so
   * the dots between the two must come from this value.
   */
  final String oidPrefix=apconfiguratorConstant.HEADER;
  /**
   * -1 while findAth0Index has not found the ath0 row.
   */
  private int ath0Index=-1;
  /**
   * Name passed to loadMibs in configureTable for every table this panel queries.
   */
  final String mibName=apconfiguratorConstant.MIB;
  /**
   * -1 after each load until setKeyNo is called; saveSettings then uses it for the key index and
   * the key OID.
   */
  private int keyIndex=-1;

  /**
   * Key text from setEncryptionKey; saveSettings writes it only when keyIndex is not -1.
   */
  private String encryptionKey="";
  /**
   * Entries of the form "channel: frequencyGHz", built in loadFrequencies and parsed back in
   * updateRateList by splitting at the first colon.
   */
  private Vector frequencyList=new Vector();

  JLabel titleLabel=new JLabel();
  JButton cancelButton=new JButton();
  JButton saveButton=new JButton();
  GridBagLayout mainLayout=new GridBagLayout();
  JPanel buttonPanel=new JPanel();
  JPanel contentPanel=new JPanel();

  JLabel macAddressLabel=new JLabel();
  JLabel txPowerLabel=new JLabel();
  JLabel currentTxPowerLabel=new JLabel();
  JLabel frequencyLabel=new JLabel();
  JLabel essidLabel=new JLabel();
  JLabel bandLabel=new JLabel();
  JLabel modeLabel=new JLabel();
  JScrollPane scrollPane=new JScrollPane();
  JLabel macValueLabel=new JLabel();
  JLabel modeValueLabel=new JLabel();
  JComboBox bandCombo=new JComboBox();
  JComboBox channelCombo=new JComboBox();
  JComboBox securityCombo=new JComboBox();
  JTextField essidField=new JTextField();
  JButton selectKeyButton=new JButton();
  JButton lookupTableButton=new JButton();
  GridBagLayout detailsLayout=new GridBagLayout();
  /**
   * Used only by findAth0Index to scan the interface table for the "ath0" row.
   */
  SnmpTable wlanTable=new SnmpTable();
  /**
   * Prepared by configureTable in loadConfiguration and filled with the config table in
   * saveSettings. Its cells receive the writes, so saveSettings depends on a load having run
   * first.
   */
  SnmpTable configTable=new SnmpTable();

  JLabel beaconIntervalLabel=new JLabel();
  JLabel rtsThresholdLabel=new JLabel();
  JLabel fragmentThresholdLabel=new JLabel();
  JLabel dtimIntervalLabel=new JLabel();
  JLabel dataRateLabel=new JLabel();
  JLabel diversityLabel=new JLabel();
  JLabel txAntennaLabel=new JLabel();
  JLabel rxAntennaLabel=new JLabel();
  JTextField beaconIntervalField=new JTextField();
  JTextField rtsThresholdField=new JTextField();
  JTextField fragmentThresholdField=new JTextField();
  JTextField dtimIntervalField=new JTextField();
  JComboBox rateCombo=new JComboBox();
  JComboBox diversityCombo=new JComboBox();
  JComboBox txAntennaCombo=new JComboBox();
  JComboBox rxAntennaCombo=new JComboBox();
  JLabel encryptionKeyLabel = new JLabel();
  JLabel currentTxPowerValue = new JLabel();
  JComboBox txPowerCombo = new JComboBox();
  JLabel securityLabel = new JLabel();
  /**
   * Load paths call setStatusMsg with true as the first argument and save paths with false. The
   * second argument is false on every early failure exit and true only when the method completes.
   */
  final interfaceStatus status;
  SnmpTarget target;

  private String selectedKey="";

  public apconfiguratorWlan0(SnmpTarget target,interfaceStatus status) {
    this.status=status;
    this.target=target;

    // An exception from buildUI is only printed, so the panel is still created but may be left
    // partly built.
    try {

      buildUI();

    } catch(Exception error) {
      error.printStackTrace();
    }
  }

  /**
   * The order matters: ath0Index must be known before a save, and configTable is prepared only
   * here. A load that fails part way through has still run configureTable.
   */
  final void loadConfiguration() {
    findAth0Index();
    loadFieldValues();
    configureTable(target,configTable);
  }

  /**
   * A DataException while fetching is ignored, and the loop then reads whatever rows the table
   * holds, possibly none. Entries are appended to frequencyList and never cleared, so each call
   * adds its rows again.
   */
  final void loadFrequencies(SnmpTable frequencyTable) {

    try {
      frequencyTable.setTableOIDWoStart(".1.3.6.1.4.1"+oidPrefix+"2.3.2.");
      frequencyTable.run();
    }catch(DataException noFrequencyValues) {}
    int totalRows=frequencyTable.getRowCount();
    for(int index=0;index<totalRows;index++) {

      // The channel would be in the first column and the frequency would be in the second column;
      frequencyList.add(frequencyTable.getValueAt(index,0)+": "+frequencyTable.getValueAt(index,1)+"GHz");
    }

  }

  /**
   * Maps a value ending in "(1)" to "(4)" onto combo index 0 to 3. For example, "x(3)" gives 2.
   * Anything else gives -1, which clears a combo selection when passed to setSelectedIndex.
   */
  static int parseEnumIndex(String enumValue) {
    if(enumValue.endsWith("(1)"))
      return 0;
    if(enumValue.endsWith("(2)"))
      return 1;
    if(enumValue.endsWith("(3)"))
      return 2;
    if(enumValue.endsWith("(4)"))
      return 3;

    return -1;
  }
  /**
   * Folds device values onto the three security items: "(1)" and "(3)" both map to 0 (Open), "(2)"
   * maps to 1 (WEP) and "(4)" maps to 2 (AES). saveSettings reverses this as index+1 with 3 turned
   * into 4, so a device value of 3 is written back as 1.
   */
  static int parseEncryptionIndex(String encryptionValue) {
    if(encryptionValue.endsWith("(1)"))
      return 0;
    if(encryptionValue.endsWith("(2)"))
      return 1;
    if(encryptionValue.endsWith("(3)"))
      return 0;
    if(encryptionValue.endsWith("(4)"))
      return 2;

    return -1;
  }

  /**
   * Both combos are rebuilt from scratch with "auto" at index 0, which loadFieldValues and
   * saveSettings rely on as the "0" value. Only band index 0 adds channels and rates; any other
   * index leaves just "auto".
   */
  final void updateRateList() {

    int bandIndex=bandCombo.getSelectedIndex();
    String frequencyDetail;
    rateCombo.removeAllItems();
    channelCombo.removeAllItems();
    rateCombo.addItem("auto");
    channelCombo.addItem("auto");

    if(bandIndex==0) {

      int index,channelNo;
      for(index=0;index<frequencyList.size();index++) {
        frequencyDetail=frequencyList.get(index).toString();
        // An entry "36: ...GHz" yields channel 36 and is listed because it is above 15, while "6:
        // ...GHz" is skipped. Text before the colon that is not a whole number makes parseInt
        // throw NumberFormatException.
        int indexOfColon=frequencyDetail.indexOf(":");
        channelNo=Integer.parseInt((frequencyDetail.substring(0,indexOfColon)));
        if(channelNo>15) {
          channelCombo.addItem(frequencyDetail);
        }
      }

      // 802.11a rates
      rateCombo.addItem("6 Mbps"); rateCombo.addItem("9 Mbps");
      rateCombo.addItem("11 Mbps"); rateCombo.addItem("12 Mbps");
      rateCombo.addItem("18 Mbps"); rateCombo.addItem("24 Mbps");
      rateCombo.addItem("36 Mbps"); rateCombo.addItem("48 Mbps");
      rateCombo.addItem("54 Mbps");
    }
  }

  final void closePanel() {
    setVisible(false);
  }

  final void saveChanges() {
    saveSettings();
  }

  /**
   * Index 0 is "Open", the one mode that carries no key, so the key button is enabled only for WEP
   * or AES.
   */
  final void updateSelectKeyButton() {
    if(securityCombo.getSelectedIndex()==0)
      selectKeyButton.setEnabled(false);
    else
      selectKeyButton.setEnabled(true);
  }

  /**
   * Widgets are only configured and placed here; their values come later from loadFieldValues.
   */
  final void buildUI()  throws Exception {
    // called from the constructor. This function initialises the UI.

    SnmpTable frequencyTable=new SnmpTable();
    // The frequency table gets its own SnmpTable with the target's settings and is released once
    // frequencyList is filled, so the channel list is fetched only at construction.
    configureTable(target,frequencyTable);
    loadFrequencies(frequencyTable);
    frequencyTable.releaseResources();


    titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
    titleLabel.setText("Mesh-Wireless Settings");

    setLayout(mainLayout);

    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new Wlan0CancelListener(this));

    saveButton.setText("Save Changes");
    saveButton.addActionListener(new Wlan0SaveListener(this));

    contentPanel.setLayout(detailsLayout);

    macAddressLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    macAddressLabel.setText("MAC Address");

    txPowerLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    txPowerLabel.setText("Tx Power (dBm)");

    currentTxPowerLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    currentTxPowerLabel.setText("Current Tx Power (dBm)");

    frequencyLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    frequencyLabel.setText("Frequency");

    essidLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    essidLabel.setText("ESSID");

    bandLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    bandLabel.setText("Band");

    modeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    modeLabel.setText("Mode");

    essidField.setBorder(BorderFactory.createLoweredBevelBorder());
    essidField.setText("");


    selectKeyButton.setText("Select Key");
    selectKeyButton.addActionListener(new Wlan0SelectKeyListener(this));
    lookupTableButton.setText("Look-up Table");
    lookupTableButton.addActionListener(new Wlan0LookupTableListener(this));

    modeValueLabel.setBackground(Color.white);
    modeValueLabel.setEnabled(true);
    modeValueLabel.setBorder(BorderFactory.createLoweredBevelBorder());


    bandCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    // The listener is attached before "802.11a" is added further down. Adding the first item to an
    // empty JComboBox selects it and fires the listener during construction.
    bandCombo.addItemListener(new Wlan0BandListener(this));



    channelCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    securityCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    // Attached before the items are added, so the first addItem, which selects "Open", already
    // reaches this listener.
    securityCombo.addItemListener(new Wlan0SecurityListener(this));

    macValueLabel.setText("");

    // Listens for component events on the panel itself, such as being shown.
    addComponentListener(new Wlan0ShownListener(this));


    beaconIntervalLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    beaconIntervalLabel.setText("Beacon Interval");
    rtsThresholdLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    rtsThresholdLabel.setText("RTS Threshold");
    fragmentThresholdLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    fragmentThresholdLabel.setText("Fragment Threshold");
    dtimIntervalLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    dtimIntervalLabel.setText("DTIM Interval");
    dataRateLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    dataRateLabel.setText("Data Rate");
    diversityLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    diversityLabel.setText("Diversity");
    txAntennaLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    txAntennaLabel.setText("TX Antenna");
    rxAntennaLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    rxAntennaLabel.setText("RX Antenna");
    beaconIntervalField.setBorder(BorderFactory.createLoweredBevelBorder());
    beaconIntervalField.setText("");
    rtsThresholdField.setBorder(BorderFactory.createLoweredBevelBorder());
    rtsThresholdField.setText("");
    fragmentThresholdField.setBorder(BorderFactory.createLoweredBevelBorder());
    fragmentThresholdField.setText("");
    dtimIntervalField.setBorder(BorderFactory.createLoweredBevelBorder());
    dtimIntervalField.setText("");
    rateCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    diversityCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    txAntennaCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    rxAntennaCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    encryptionKeyLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    encryptionKeyLabel.setText("Encryption Key");
    txPowerCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    currentTxPowerValue.setText("");
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    contentPanel.setBorder(null);
    securityLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    securityLabel.setText("Security");
    add(titleLabel,       new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 214, 15));
    add(scrollPane,        new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 217, 0));
    buttonPanel.add(saveButton, null);
    buttonPanel.add(cancelButton, null);

    scrollPane.getViewport().add(contentPanel);
    // Rows in contentPanel run as follows: 0 MAC, 1 mode, 2 band, 3 ESSID, 4 frequency, 5 to 12
    // the advanced fields, 13 current power, 14 power with the look-up button in column 2, 16
    // security, 17 key, and 18 the buttons. Row 15 is left empty.
    contentPanel.add(macAddressLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));

    contentPanel.add(currentTxPowerLabel,  new GridBagConstraints(0, 13, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(securityCombo,  new GridBagConstraints(1, 16, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 100, 0));
    contentPanel.add(txPowerLabel,  new GridBagConstraints(0, 14, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(selectKeyButton,  new GridBagConstraints(1, 17, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 100, 2));
    contentPanel.add(frequencyLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));

    contentPanel.add(channelCombo, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 100, 0));
    contentPanel.add(essidLabel,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(essidField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 100, 0));

    contentPanel.add(bandLabel,  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(bandCombo,  new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 100, 0));
    contentPanel.add(modeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(modeValueLabel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 100, 0));

    contentPanel.add(macValueLabel,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 100, 2));
    contentPanel.add(beaconIntervalLabel,   new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(rtsThresholdLabel,     new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(fragmentThresholdLabel,   new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(dtimIntervalLabel,   new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(dataRateLabel,   new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(diversityLabel,  new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(txAntennaLabel,  new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(rxAntennaLabel,  new GridBagConstraints(0, 12, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
    contentPanel.add(beaconIntervalField,  new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 100, 0));
    contentPanel.add(rtsThresholdField,  new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(fragmentThresholdField,  new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(dtimIntervalField,  new GridBagConstraints(1, 8, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(rateCombo,  new GridBagConstraints(1, 9, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(diversityCombo,  new GridBagConstraints(1, 10, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(txAntennaCombo,  new GridBagConstraints(1, 11, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(rxAntennaCombo,  new GridBagConstraints(1, 12, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    contentPanel.add(encryptionKeyLabel,  new GridBagConstraints(0, 17, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // The button panel spans both columns and has the only vertical weight in contentPanel, so it
    // takes any extra height.
    contentPanel.add(buttonPanel,  new GridBagConstraints(0, 18, 2, 1, 0.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 1));
    contentPanel.add(currentTxPowerValue,  new GridBagConstraints(1, 13, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(txPowerCombo,  new GridBagConstraints(1, 14, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(lookupTableButton,  new GridBagConstraints(2, 14, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(securityLabel,  new GridBagConstraints(0, 16, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // Mode is fixed text here; no load or save step reads or writes it.
    modeValueLabel.setText("ADHOC");

    bandCombo.addItem("802.11a");

    diversityCombo.addItem("Enable");diversityCombo.addItem("Disable");diversityCombo.addItem("Card Default");

    txAntennaCombo.addItem("Diversity");txAntennaCombo.addItem("Port 1");
    txAntennaCombo.addItem("Port 2");txAntennaCombo.addItem("Card Default");
    rxAntennaCombo.addItem("Diversity");rxAntennaCombo.addItem("Port 1");
    rxAntennaCombo.addItem("Port 2");rxAntennaCombo.addItem("Card Default");

    // Builds 29 power items: "0" to "27" followed by "MAX". saveSettings sends the item text as
    // is, except "MAX", which becomes 9999.
    for(int ind=0;ind<=27;ind++)
      txPowerCombo.addItem(ind+"");
    txPowerCombo.addItem("MAX");

    securityCombo.addItem("Open");
    securityCombo.addItem("WEP");
    securityCombo.addItem("AES");
  }

  /**
   * Runs configureTable on wlanTable at every call, so a changed target takes effect on the next
   * load.
   */
  final int findAth0Index() {
    // returns -1 if ath0 is not found.
    configureTable(target,wlanTable);
    try {
      wlanTable.setTableOIDWoStart(".1.3.6.1.4.1"+oidPrefix+"2.6.1.");
      wlanTable.run();
      int wlanTable_rowCount=wlanTable.getRowCount();
      for(int index=0;index<wlanTable_rowCount;index++) {
        Object ipName=wlanTable.getValueAt(index,0);
        // A null name ends the scan with -1. A match stores the row index in ath0Index, which
        // saveSettings uses in its OIDs; without a match, or on a DataException, ath0Index is -1
        // and saveSettings reports a failure.
        if(ipName==null)
          return ath0Index=-1;
        if(ipName.equals("ath0"))
          return ath0Index=index;
      }
    }catch(DataException error) {}
    return ath0Index=-1;
  }

  /**
   * Scalar values[i] comes from sub-identifier i+2 under 2.3.1.1. For example, values[6] is read
   * from ...2.3.1.1.8.0. The same index i is the column that saveSettings writes in configTable.
   */
  final void loadFieldValues() {
    String  wifi0_essid,wifi0_beacon,wifi0_rts,wifi0_frag,wifi0_dtim,wifi0_rate;
    String  wifi0_macAddress,wifi0_txPower,wifi0_chindex;
    String  wifi0_diversity,wifi0_receivechain,wifi0_transmitchain;
    String  wifi0_wep_base,wifi0_band,wifi0_enc_type;

    String[] values=new String[28];

    for(int index=0;index<28;index++) {
      target.setObjectID(".1.3.6.1.4.1"+oidPrefix+"2.3.1.1."+(index+2)+".0");
      values[index]=target.snmpGet();
      // The first failed get reports a load failure and leaves every widget as it was, since
      // nothing is set until all 28 reads succeed.
      if(values[index]==null) {
        status.setStatusMsg(true,false);
        return;
      }
    }

    wifi0_band          = values[6];
    wifi0_essid         = values[7];
    wifi0_chindex       = values[8];
    wifi0_macAddress    = values[9];
    wifi0_enc_type      = values[10];
    wifi0_wep_base      = values[13];
    wifi0_beacon        = values[15];
    wifi0_rts           = values[16];
    wifi0_frag          = values[17];
    wifi0_dtim          = values[18];
    wifi0_rate          = values[19];
    wifi0_diversity     = values[20];
    wifi0_transmitchain = values[21];
    wifi0_receivechain  = values[22];
    wifi0_txPower       = values[23];

    // Device channel "0" means auto. Any other value is matched against the text before the colon:
    // "3" matches "3: ..." but not "36: ...". If no item matches, the previous selection stays.
    if(!wifi0_chindex.equals("0")) {
      for(int index=1;index<channelCombo.getItemCount();index++) {
        if(channelCombo.getItemAt(index).toString().startsWith(wifi0_chindex+":")) {
          channelCombo.setSelectedIndex(index);
          break;
        }
      }
    }else {
      channelCombo.setSelectedIndex(0);
    }

    // Space-separated octets become colon-separated, and saveSettings writes this text back to
    // column 9.
    macValueLabel.setText(wifi0_macAddress.replaceAll(" ",":"));
    // parseEnumIndex maps a "(n)" suffix, for n from 1 to 4, to item n-1, so band item 0
    // stands for device value 1. An unrecognised value yields -1, which clears the selection.
    bandCombo.setSelectedIndex(parseEnumIndex(wifi0_band));
    securityCombo.setSelectedIndex(parseEncryptionIndex(wifi0_enc_type));
    essidField.setText(wifi0_essid);
    selectedKey=wifi0_wep_base;
    // A key chosen before this load is dropped with the other unsaved edits.
    keyIndex=-1;
    beaconIntervalField.setText(wifi0_beacon);
    rtsThresholdField.setText(wifi0_rts);
    fragmentThresholdField.setText(wifi0_frag);
    dtimIntervalField.setText(wifi0_dtim);

    // Rate "0" selects auto, and "5" is handled by name. Any other value matches an item by its
    // number and a space, so "11" selects "11 Mbps" and not "1 ...". If nothing matches, the
    // selection is unchanged.
    if(wifi0_rate.equals("0")) {
      rateCombo.setSelectedIndex(0);
    }else if(!wifi0_rate.equals("5")) {
      for(int index=1;index<rateCombo.getItemCount();index++) {
        if(rateCombo.getItemAt(index).toString().startsWith(wifi0_rate+" ")) {
          rateCombo.setSelectedIndex(index);
          break;
        }
      }

    }else {
      // saveSettings writes 5 for any rate text containing a dot, which covers this item.
      rateCombo.setSelectedItem("5.5 Mbps");
    }

    // Device "(1)" selects "Enable"; saveSettings writes selectedIndex+1, so the same number goes
    // back.
    diversityCombo.setSelectedIndex(parseEnumIndex(wifi0_diversity));

    // The +1 offset makes item index equal the device number: "(1)" selects "Port 1", and an
    // unmatched value gives -1+1=0, "Diversity". saveSettings writes selectedIndex without an
    // offset.
    txAntennaCombo.setSelectedIndex(parseEnumIndex(wifi0_transmitchain)+1);
    rxAntennaCombo.setSelectedIndex(parseEnumIndex(wifi0_receivechain)+1);
    currentTxPowerValue.setText(wifi0_txPower);
    // currentTxPowerValue shows values[23]; txPowerCombo is reset to "MAX" on every load
    // whatever the device holds.
    txPowerCombo.setSelectedItem("MAX");
    status.setStatusMsg(true,true);

  }

  /**
   * Passes "wifi0" and the key base read at load time to the dialog, along with this panel, whose
   * setEncryptionKey and setKeyNo hold the choice that saveSettings later writes.
   */
  final void showKeySelectionDialog() {

    String interfaceName="wifi0";
    String wepKey=selectedKey;
    staticKeySelectionDialog keyPanel=new staticKeySelectionDialog(status.getOwnParent(),interfaceName,wepKey,target,this);
    Dimension frameSize = keyPanel.getPreferredSize();
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the dialog using its preferred size, which is measured before pack.
    keyPanel.setLocation((screen.width - frameSize.width) / 2,(screen.height - frameSize.height) / 2);
    keyPanel.pack();
    keyPanel.show();

  }

  /**
   * Gives the look-up dialog an empty first value and the current band text, for example
   * "802.11a".
   */
  final void showLookupTable() {
    apconfiguratorWirelessLookupTable dialog=new apconfiguratorWirelessLookupTable(status.getOwnParent());
    dialog.setPrmt("",String.valueOf(bandCombo.getSelectedItem()));
    dialog.setVisible(true);
  }

  /**
   * Stops at the first failed check, before any write. Writes then go cell by cell into row 0 of
   * configTable, with the key scalar in between.
   */
  final void saveSettings() {

    // Read the two ath0 interface entries that are written back below.
    target.setObjectID(".1.3.6.1.4.1"+oidPrefix+"2.6.1.1.9."+ath0Index);
    String ath0Comment=target.snmpGet();
    target.setObjectID(".1.3.6.1.4.1"+oidPrefix+"2.6.1.1.10."+ath0Index);
    String ath0State=target.snmpGet();
    // Without the ath0 row (ath0Index -1) or with a failed read nothing is written.
    if(ath0Comment==null||ath0State==null) {
      status.setStatusMsg(false,false);
      return;
    }

    // Get all the values entered by the user.
    String beaconInterval=beaconIntervalField.getText();
    // Empty fields are replaced with defaults below before the range checks, so a blank field
    // never fails validation.
    String rtsThreshold=rtsThresholdField.getText();
    String fragmentThreshold=fragmentThresholdField.getText();
    String dtimInterval=dtimIntervalField.getText();
    // The txPowerCombo selection is sent as column 24, with "MAX" sent as 9999.
    String txPower=txPowerCombo.getSelectedItem().toString();
    if(txPower.equals("MAX"))
      txPower="9999";

    // Assign default values if fields are empty.
    if(beaconInterval.equals(""))
      beaconInterval="100";
    if(rtsThreshold.equals(""))
      rtsThreshold="2346";
    if(fragmentThreshold.equals(""))
      fragmentThreshold="2346";
    if(dtimInterval.equals(""))
      dtimInterval="1";

    // Check the size of interval values. If they are less than minimum or more than maximum then return;
    if(!new checkType().checkIntRange(beaconInterval,20,1000)) {
      return;
    }
    if(!new checkType().checkIntRange(rtsThreshold,256,2346)) {
      return;
    }
    if(!new checkType().checkIntRange(fragmentThreshold,1500,2346)) {
      return;
    }
    if(!new checkType().checkIntRange(dtimInterval,1,256)) {
      return;
    }

    // If the fragment threshold is not even then return.
    int fragmentValue=Integer.parseInt(fragmentThreshold);
    // For example, 2346 passes, while 2345 is in range but rejected here with an error dialog.
    if(fragmentValue%2!=0) {
      JOptionPane.showMessageDialog(this,"Fragment Threshold should be an even number!",
                                    "Error",JOptionPane.ERROR_MESSAGE);
      return;
    }


    // Any DataException below reports failure. Cells set before the exception are not undone here.
    try {
      configTable.setTableOIDWoStart(".1.3.6.1.4.1"+oidPrefix+"2.3.1.");
      configTable.run();

      configTable.setValueAt("3",0,5);
      // Band index 0 is written as 1, matching parseEnumIndex on load.
      configTable.setValueAt((bandCombo.getSelectedIndex()+1)+"",0,6);
      configTable.setValueAt(essidField.getText(),0,7);
      String channelDetails=channelCombo.getSelectedItem().toString();
      int indexOfColon=channelDetails.indexOf(":");
      // "auto" has no colon and so is written as channel 0, which loadFieldValues reads back as
      // auto. "36: ..." is written as "36".
      String channelNo="0";
      if(indexOfColon!=-1)
        channelNo=channelDetails.substring(0,indexOfColon);

      configTable.setValueAt(channelNo,0,8);
      configTable.setValueAt(macValueLabel.getText(),0,9);
      // Open gives 1, WEP gives 2, and AES is remapped from 3 to 4, reversing
      // parseEncryptionIndex.
      int encType=securityCombo.getSelectedIndex()+1;
      if(encType==3)
        encType=4;
      configTable.setValueAt(encType+"",0,10);

      // Only non-open modes carry a key, and only a key chosen in the key dialog is written: after
      // a load keyIndex is -1 and the device keeps its key. Its index goes to column 13 and the
      // key text to scalar 2.45.(keyIndex+1), so key index 0 uses sub-identifier 1.
      if(encType!=1 && keyIndex!=-1) {
        configTable.setValueAt(keyIndex+"",0,13);
        target.setObjectID(".1.3.6.1.4.1"+oidPrefix+"2.45."+(keyIndex+1)+".0");
        if(target.snmpSet(encryptionKey)==null) {
          status.setStatusMsg(false,false);
          return;
        }
      }

      // The values here have passed the default, range and even checks above.
      configTable.setValueAt(beaconInterval,0,15);
      configTable.setValueAt(rtsThreshold,0,16);
      configTable.setValueAt(fragmentThreshold,0,17);
      configTable.setValueAt(dtimInterval,0,18);

      // "5.5 Mbps" contains a dot and is written as 5, "auto" as 0, and "54 Mbps" as "54", the
      // text before the space.
      String txRate=rateCombo.getSelectedItem().toString();
      if(txRate.indexOf(".")!=-1)
        configTable.setValueAt("5",0,19);
      else if(txRate.equals("auto"))
        configTable.setValueAt("0",0,19);
      else
        configTable.setValueAt(txRate.substring(0,txRate.indexOf(" ")),0,19);

      // Diversity is written as index+1, and the antenna combos are written as the bare index,
      // matching the two load mappings.
      configTable.setValueAt(diversityCombo.getSelectedIndex()+1+"",0,20);
      configTable.setValueAt(txAntennaCombo.getSelectedIndex()+"",0,21);
      configTable.setValueAt(rxAntennaCombo.getSelectedIndex()+"",0,22);

      // Column 23 is read at load for the current power display but is not written; the chosen
      // power goes to column 24.
      configTable.setValueAt(txPower,0,24);
      configTable.setValueAt("2",0,25);
      // The ath0 comment read at the top is written back unchanged.
      configTable.setValueAt(ath0Comment,0,26);
      // The ath0 state is sent as 1 when it ends in "(1)", otherwise as 2.
      configTable.setValueAt(ath0State.endsWith("(1)")?"1":"2",0,27);
      status.setStatusMsg(false,true);
    }catch(DataException error) {
      status.setStatusMsg(false,false);
    }
  }

  /**
   * Stored only; it reaches the device in the next saveSettings, and only when keyIndex has also
   * been set.
   */
  public void setEncryptionKey(String key) {
    encryptionKey=key;
  }
  /**
   * Any value other than -1 makes the next saveSettings write both the key index and the key text.
   * The next load resets it to -1.
   */
  public void setKeyNo(int index) {
    keyIndex=index;
  }

  /**
   * Copies the SNMP version, community, v3 credentials and host from the target onto the table, so
   * every table queries the same device as the target.
   */
  final void configureTable(SnmpTarget target, SnmpTable table) {

    table.setSnmpVersion(target.getSnmpVersion());
    table.setCommunity(target.getCommunity());

    table.setPrincipal(target.getPrincipal());
    table.setAuthPassword(target.getAuthPassword());
    table.setPrivPassword(target.getPrivPassword());
    table.setAuthProtocol(21);
    table.setTargetHost(target.getTargetHost());
    // Tables for version 3 get their v3 tables created only when the copied version is 3.
    if(table.getSnmpVersion()==3)
      table.create_v3_tables();

    // A failed MIB load is ignored; queries still use the numeric OIDs built in this class.
    try {
      table.loadMibs(mibName);
    }catch(Exception noMib) {}
  }
  /**
   * Rereads everything from the device, replacing unsaved edits and the chosen key with what the
   * device reports.
   */
  final void refresh() {
    loadConfiguration();
  }

}

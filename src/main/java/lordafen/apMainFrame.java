/*
 * Builds the main window of an SNMP-based device configurator. It creates one configuration panel
 * per feature, all sharing the frame's SnmpTarget, and stacks them in a CardLayout keyed by page
 * name. During start-up, refreshStatus reads the device's name, location and mode. The mode text
 * then picks both the navigation tree from apConfiguratorHierachy and which feature menu items get
 * attached. The show*Page handlers, loadPage and loadSelectedLeaf all switch pages by passing a
 * name to that one CardLayout, while a background StatusPollingThread writes uptime into the home
 * page each second until the exit path stops it and releases the SNMP target.
 */
package lordafen;

import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import totalmeshnms.VersionClass;

public class apMainFrame extends JFrame implements interfaceStatus{
  /**
   * Spliced between the enterprises prefix .1.3.6.1.4.1 and a per-object suffix with no separator
   * added, so every OID this frame reads relies on this constant carrying its own dots.
   */
  final String oidHeader = apconfiguratorConstant.HEADER;
  // 1 = Gateway, 2 = Relay, 3 = Layer-2, 4 = AP Router, 5 = AP Bridge
  private int deviceMode=1;

  /**
   * Each feature panel is final, so it is assigned exactly once in the constructor, where it
   * receives the shared SnmpTarget and this frame.
   */
  final apconfiguratorAdvanceTuning advanceTuningPanel;
  final apconfiguratorAuthEncry authEncryPanel;
  final apconfiguratorAutoip autoIpPanel;
  BorderLayout contentBorderLayout;
  BorderLayout treeBorderLayout;
  BorderLayout statusBorderLayout;
  BorderLayout rightBorderLayout;
  final apconfiguratorCaptive captivePanel;
  CardLayout cardLayout;
  JPanel cardPanel;
  JPanel contentPane;
  final apconfiguratorDatabase databasePanel;
  final apconfiguratorDdns ddnsPanel;
  final apconfiguratorDhcpd dhcpdPanel;
  final apconfiguratorDownloadCmd downloadPanel;
  final apconfiguratorFirewall firewallPanel;

  GridBagLayout infoGridLayout, homeGridLayout;
  GridLayout buttonGridLayout;
  final apconfiguratorHttpd httpdPanel;
  ImageIcon logoIcon;
  final apconfiguratorIpsec ipsecPanel; 

  JLabel structureLabel;

  JButton collapseButton;
  JButton expandButton;
  JLabel statusLabel;
  JLabel logoLabel, systemNameLabel, systemStatusLabel, systemLocationLabel;
  JLabel titleLabel, uptimeLabel, systemModeLabel;
  JMenu configurationMenu;
  JMenu commandMenu;

  /**
   * Created by field initializers, which run before the constructor body, unlike the other menus,
   * which the constructor creates.
   */
  JMenuBar menuBar = new JMenuBar();
  JMenu fileMenu = new JMenu();
  JMenuItem exitMenuItem = new JMenuItem();
  JMenu helpMenu = new JMenu();
  JMenuItem aboutMenuItem = new JMenuItem();
  /**
   * Holds indices 0 to 37. An index is tied both to the text set in initComponents and to the mode
   * test that attaches it to a submenu, so inserting an item shifts both.
   */
  JMenuItem featureMenuItems[];
  JMenuItem uploadMenuItem;
  JMenuItem rebootMenuItem;
  JMenuItem resetMenuItem;

  JMenu routingMenu;
  JMenu vpnMenu;
  JMenu wanMenu;
  JMenu wlanMenu;
  JMenu loginSetupMenu;
  JMenu managementMenu;
  JMenu networkMenu;
  JMenu qosMenu;
  JMenu securityMenu;
  JMenu servicesMenu;
  JMenu systemMenu;
  JPanel treePanel;
  JPanel treeButtonPanel;
  JPanel statusPanel;
  JPanel infoPanel;
  JPanel homePanel;
  JScrollPane treeScrollPane;
  JSplitPane splitPane;
  JTextField messageField;
  JTextField locationField;
  JTextField modeField;
  JTextField nameField;
  JTextField statusField;
  JTextField uptimeField;
  final apconfiguratorL2tpc l2tpcPanel;
  JLabel versionLabel;
  final apconfiguratorLinuxDog linuxDogPanel;
  final apconfiguratorMacAccess macAccessPanel;
  final apconfiguratorMesh meshPanel;
  final apconfiguratorNat natPanel;
  final apconfiguratorNetwork networkPanel;
  JPanel rightPanel;
  final apconfiguratorNmsAddress nmsAddressPanel;
  final apconfiguratorNtp ntpPanel;
  final apconfiguratorOlsr olsrPanel;
  final apconfiguratorPptpserver pptpServerPanel;
  final apconfiguratorQoS qosPanel;
  final apconfiguratorRadius radiusPanel;
  final apconfiguratorReboot rebootPanel;
  DefaultTreeCellRenderer treeCellRenderer;
  /**
   * Reassigned to a fresh thread each time refreshStatus succeeds, because a Java Thread can be
   * started only once; stopPolling acts on whichever instance is current.
   */
  StatusPollingThread pollingThread;
  final apconfiguratorReset resetPanel;
  final apconfiguratorRoute staticRoutePanel;
  final apconfiguratorRouteDog routeDogPanel;

  final apconfiguratorTrafficshaping trafficShapingPanel;
  final apconfiguratorSnmpd snmpdPanel;
  final apconfiguratorSshd sshdPanel;
  final apConfiguratorSyslog syslogPanel;

  final apconfiguratorSystem systemPanel;
  /**
   * One target shared by the polling thread, refreshStatus and all panels. Each read sets the
   * object ID on it just before the get, so a reply depends on the most recent setObjectID call.
   */
  SnmpTarget snmpTarget;
  final apconfiguratorTmipd mobileIpPanel;
  final apconfiguratorTrap trapPanel;
  /**
   * Built only after refreshStatus has filled modeField, because the mode text chooses which
   * hierarchy the tree shows.
   */
  JTree navigationTree;
  final apconfiguratorUserGroup userGroupPanel;
  final apconfiguratorVlanIface vlanIfacePanel;
  final apconfiguratorVlanTag vlanTagPanel;
  final apconfiguratorWanIface wanIfacePanel;
  final apconfiguratorWireless wirelessPanel;
  final apconfiguratorWlan0 wlan1Panel;
  final apconfiguratorWmeTable wmmPanel;
  final apconfiguratorZeroconfig zeroConfigPanel;

  // Polls the system uptime once per second and updates the status fields
  class StatusPollingThread extends Thread {
    /**
     * Volatile so the loop sees stopPolling when it is called from another thread. The loop only
     * checks it after the current get and up to one second of sleep.
     */
    volatile boolean running=true;
    public final void run() {
      String uptime=null;
      while(running){
        // Re-reads the uptime object on every pass.
        snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+"1.1.1.0");
        uptime = snmpTarget.snmpGet();
        // A null reply means the agent did not answer. The text becomes the sentinel Null so the
        // check below can tell a failed poll from a live one.
        if (uptime == null) {
          uptime = "Null";
          statusField.setForeground(Color.red);
          statusField.setText("Off");
        }
        // Switches back to OK only on recovery. The red set above is the same Color.red constant,
        // so the reference test detects a prior Off and leaves a steady OK untouched.
        if(!uptime.equals("Null") && statusField.getForeground()==Color.red){
          statusField.setText("OK");
          statusField.setForeground(Color.green);
        }
        uptimeField.setText(uptime);

        // An interrupt is swallowed here, so the loop ends only when running is cleared.
        try{
          Thread.sleep(1000L);
        }catch(Exception exception){}
      }
    }

    /**
     * Only clears the flag, without interrupting or joining, so the thread may finish one more
     * poll before it exits.
     */
    public final void stopPolling(){
      running=false;
    }
  }

  //Construct the frame
  public apMainFrame(SnmpTarget argSnmpTarget) {

    // Creates components before the panels and initComponents, which configures and wires them.
    // The polling thread is created here but not started, so the exit path always has an instance
    // to stop even if refreshStatus never starts one.
    contentBorderLayout = new BorderLayout();

    pollingThread = new StatusPollingThread();

    configurationMenu = new JMenu();
    cardPanel = new JPanel();
    cardLayout = new CardLayout();
    homePanel = new JPanel();
    logoIcon = new ImageIcon(VersionClass.IMAGE_PATH5);
    splitPane = new JSplitPane();
    treePanel = new JPanel();
    structureLabel = new JLabel();
    treeScrollPane = new JScrollPane();
    treeBorderLayout = new BorderLayout();
    treeButtonPanel = new JPanel();
    buttonGridLayout = new GridLayout();
    expandButton = new JButton();
    collapseButton = new JButton();
    systemMenu = new JMenu();
    servicesMenu = new JMenu();

    rightPanel = new JPanel();
    featureMenuItems = new JMenuItem[38];
    statusPanel = new JPanel();
    statusLabel = new JLabel();
    systemModeLabel = new JLabel();
    modeField = new JTextField();
    statusBorderLayout = new BorderLayout();
    messageField = new JTextField();
    rightBorderLayout = new BorderLayout();
    commandMenu = new JMenu();
    rebootMenuItem = new JMenuItem();
    resetMenuItem = new JMenuItem();
    managementMenu = new JMenu();
    logoLabel = new JLabel();
    infoPanel = new JPanel();
    systemNameLabel = new JLabel();
    systemStatusLabel = new JLabel();
    systemLocationLabel = new JLabel();
    locationField = new JTextField();
    uptimeLabel = new JLabel();
    uptimeField = new JTextField();
    statusField = new JTextField();
    nameField = new JTextField();
    infoGridLayout = new GridBagLayout();
    titleLabel = new JLabel();
    homeGridLayout = new GridBagLayout();
    versionLabel = new JLabel();
    uploadMenuItem = new JMenuItem();
    qosMenu = new JMenu();
    securityMenu = new JMenu();
    networkMenu = new JMenu();
    routingMenu = new JMenu();
    wlanMenu = new JMenu();
    vpnMenu = new JMenu();
    wanMenu = new JMenu();
    loginSetupMenu = new JMenu();

    this.snmpTarget = argSnmpTarget;

    // Every panel must exist before initComponents adds it as a card.
    staticRoutePanel = new apconfiguratorRoute(argSnmpTarget, this);
    vlanTagPanel = new apconfiguratorVlanTag(argSnmpTarget, this);

    systemPanel = new apconfiguratorSystem(argSnmpTarget, this);
    networkPanel = new apconfiguratorNetwork(argSnmpTarget, this);
    syslogPanel = new apConfiguratorSyslog(argSnmpTarget, this);
    ntpPanel = new apconfiguratorNtp(argSnmpTarget, this);
    nmsAddressPanel = new apconfiguratorNmsAddress(argSnmpTarget, this);
    dhcpdPanel = new apconfiguratorDhcpd(argSnmpTarget, this);
    macAccessPanel = new apconfiguratorMacAccess(argSnmpTarget, this);
    natPanel = new apconfiguratorNat(argSnmpTarget, this);
    databasePanel = new apconfiguratorDatabase(argSnmpTarget, this);
    firewallPanel = new apconfiguratorFirewall(argSnmpTarget, this);
    wanIfacePanel = new apconfiguratorWanIface(argSnmpTarget, this);
    vlanIfacePanel = new apconfiguratorVlanIface(argSnmpTarget, this);
    meshPanel = new apconfiguratorMesh(argSnmpTarget, this);
    wirelessPanel = new apconfiguratorWireless(argSnmpTarget, this);

    sshdPanel = new apconfiguratorSshd(argSnmpTarget, this);
    mobileIpPanel = new apconfiguratorTmipd(argSnmpTarget, this);
    captivePanel = new apconfiguratorCaptive(argSnmpTarget, this);
    trafficShapingPanel = new apconfiguratorTrafficshaping(argSnmpTarget, this);
    trapPanel = new apconfiguratorTrap(argSnmpTarget, this);
    pptpServerPanel = new apconfiguratorPptpserver(argSnmpTarget, this);
    httpdPanel = new apconfiguratorHttpd(argSnmpTarget, this);
    snmpdPanel = new apconfiguratorSnmpd(argSnmpTarget, this);
    radiusPanel = new apconfiguratorRadius(argSnmpTarget, this);
    olsrPanel = new apconfiguratorOlsr(argSnmpTarget, this);
    ddnsPanel = new apconfiguratorDdns(argSnmpTarget, this);
    zeroConfigPanel = new apconfiguratorZeroconfig(argSnmpTarget, this);
    resetPanel = new apconfiguratorReset(argSnmpTarget, this);
    rebootPanel = new apconfiguratorReboot(argSnmpTarget, this);
    ipsecPanel = new apconfiguratorIpsec(argSnmpTarget, this);
    l2tpcPanel = new apconfiguratorL2tpc(argSnmpTarget, this);
    autoIpPanel = new apconfiguratorAutoip(argSnmpTarget, this);
    routeDogPanel = new apconfiguratorRouteDog(argSnmpTarget, this);
    linuxDogPanel = new apconfiguratorLinuxDog(argSnmpTarget, this);
    advanceTuningPanel = new apconfiguratorAdvanceTuning(argSnmpTarget, this);
    downloadPanel = new apconfiguratorDownloadCmd(argSnmpTarget, this);
    wmmPanel = new apconfiguratorWmeTable(argSnmpTarget, this);
    qosPanel = new apconfiguratorQoS(argSnmpTarget, this);
    wlan1Panel = new apconfiguratorWlan0(argSnmpTarget, this);
    authEncryPanel = new apconfiguratorAuthEncry(argSnmpTarget, this);
    userGroupPanel = new apconfiguratorUserGroup(argSnmpTarget, this);

    // Required for processWindowEvent to receive window events, which is how closing the window
    // reaches the exit handler.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // Any exception while building the UI is printed and swallowed, so the constructor still
    // returns, possibly with a partly built frame.
    try {
      initComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void collapseAll(JTree tree) {
    // Walks from the last row upward. Collapsing a row removes the rows beneath it, so working
    // bottom-up keeps every remaining index valid.
    int row = tree.getRowCount() - 1;
    while (row >= 0) {
      tree.collapseRow(row);
      row--;
    }
  }

  public void expandAll(JTree tree) {
    // getRowCount is re-read on each pass, so rows revealed by an expansion are visited later in
    // the same loop and a tree of any depth ends fully expanded. For example, with top node A
    // holding B holding leaf C, row 0 expands A to show B, then row 1 expands B to show C.
    for(int row=0;row<tree.getRowCount();row++){
        tree.expandRow(row);
    }
  }

  public JFrame getOwnParent() {
    return this;
  }

  final void refreshStatus(){
    String systemName;
    String systemLocation;
    String mode;

    // Reads the system name first. snmpGetNext from that same OID then fetches whatever object
    // follows it in the agent's order, which is used as the location.
    snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+"2.1.1.0");
    systemName = snmpTarget.snmpGet();
    systemLocation = snmpTarget.snmpGetNext();

    snmpTarget.setObjectID(".1.3.6.1.4.1"+oidHeader+"2.1.8.0");
    mode = snmpTarget.snmpGet();

    // If either value is missing the device counts as off and no poller is started, so uptime
    // stays at the literal null until a later refreshStatus succeeds.
    if (systemName == null || systemLocation == null) {
      statusField.setForeground(Color.red);
      statusField.setText("Off");
      uptimeField.setText("null");
    }
    else {
      statusField.setForeground(Color.green);
      statusField.setText("OK");

        // A new thread is needed each time because a started thread cannot be restarted. An
        // earlier instance keeps running unless stopPolling was called on it beforehand, as
        // showStatusPanel does.
        pollingThread = new StatusPollingThread();
        pollingThread.start();

    }

    // Matches the reply by the enumeration number in parentheses: a reply such as text(3) shows
    // Client Relay. Tests run in order from 1 to 7 and the first match wins; no match gives
    // Unknown.
    if (mode == null) {
      modeField.setText("null");
    }
    else if (mode.indexOf("(1)") != -1) {
      modeField.setText("Gateway");
    }
    else if (mode.indexOf("(2)") != -1) {
      modeField.setText("Relay");
    }
    else if (mode.indexOf("(3)") != -1) {
      modeField.setText("Client Relay");
    }
    else if (mode.indexOf("(4)") != -1) {
      modeField.setText("Layer-2 Gateway");
    }
    else if (mode.indexOf("(5)") != -1) {
      modeField.setText("Layer-2");
    }
    else if (mode.indexOf("(6)") != -1) {
      modeField.setText("AP Bridge");
    }
    else if (mode.indexOf("(7)") != -1) {
      modeField.setText("AP Router");
    }
    else {
      modeField.setText("Unknown");
    }
    // Written even when null, since setText(null) on a JTextField simply empties it.
    nameField.setText(systemName);
    locationField.setText(systemLocation);

  }

  final void collapseTree() {
    collapseAll(navigationTree);
  }

  final void expandTree() {
    expandAll(navigationTree);
  }

  //File | Exit action performed
  public void jMenuFileExit_actionPerformed(ActionEvent e) {
    // Asks the poller to stop before releasing the target, though a poll already in progress may
    // still finish. The method is also called with a null event from window closing and shutDown,
    // so it must not use its argument.
    pollingThread.stopPolling();
    snmpTarget.releaseResources();
    dispose();
  }

  //Help | About action performed
  public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
    // Centres the dialog over the frame. For example, a 646 by 530 frame at (100, 50) with a 300
    // by 200 dialog places the dialog at (273, 215).
    MainFrame_AboutBox dlg = new MainFrame_AboutBox(this);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
    // Modal, so show blocks until the dialog is closed.
    dlg.setModal(true);
    dlg.pack();
    dlg.show();
  }

  final void showCommandPage(ActionEvent ae) {
    // The action command is used as the card name. A JMenuItem with no explicit command returns
    // its text, which is why the item texts set in initComponents equal card names. Loading...
    // stays until setStatusMsg or another page switch overwrites it.
    messageField.setForeground(Color.blue);
    messageField.setText("Loading...");
    ((CardLayout)cardPanel.getLayout()).show(cardPanel, ae.getActionCommand());
  }

  final void showMenuPage(ActionEvent ae){
    // Same switch as showCommandPage. An unknown name leaves the current card showing, because
    // CardLayout.show ignores names it does not hold, yet the message still reads Loading...
    messageField.setForeground(Color.blue);
    messageField.setText("Loading...");
    ((CardLayout)cardPanel.getLayout()).show(cardPanel, ae.getActionCommand());
  }

  final void showToolbarPage(ActionEvent ae){
    // Same switch as showCommandPage, driven by the event's action command.
    messageField.setForeground(Color.blue);
    messageField.setText("Loading...");
    ((CardLayout)cardPanel.getLayout()).show(cardPanel, ae.getActionCommand());
  }

  final void showTreePage(ActionEvent ae){
    // Same switch as showCommandPage. Tree clicks can also go through loadSelectedLeaf, which uses
    // the node label instead of an action command.
    messageField.setForeground(Color.blue);
    messageField.setText("Loading...");
    ((CardLayout)cardPanel.getLayout()).show(cardPanel, ae.getActionCommand());
  }

  final void showStatusPanel(){
    // Showing the status bar stops the uptime poller; hideStatusPanel reverses both steps.
    statusPanel.setVisible(true);
    pollingThread.stopPolling();
  }

  final void hideStatusPanel(){
    statusPanel.setVisible(false);
    // Re-reads name, location and mode, and starts a new poller if the device answers, so hiding
    // the bar also refreshes the home page fields.
    refreshStatus();
  }

  //Component initialization
  private void initComponents() throws Exception  {

    // Runs once from the constructor. Every step that depends on device mode comes after the
    // refreshStatus call near the end.
    setIconImage(new ImageIcon(VersionClass.IMAGE_PATH1).getImage());

    // A renderer with all icons removed, so leaves and branches show as plain text.
    treeCellRenderer = new DefaultTreeCellRenderer();
    treeCellRenderer.setLeafIcon(null);
    treeCellRenderer.setOpenIcon(null);
    treeCellRenderer.setClosedIcon(null);
    contentPane = (JPanel)this.getContentPane();

    contentPane.setLayout(contentBorderLayout);
    this.setSize(new Dimension(646, 530));
    this.setTitle(VersionClass.CONFIGURATOR_NAME + " (" + snmpTarget.getTargetHost() + ")");
    fileMenu.setText("File");
    exitMenuItem.setText("Exit");
    exitMenuItem.addActionListener(new MainFrameExitListener(this));
    helpMenu.setText("Help");
    aboutMenuItem.setText("About");
    aboutMenuItem.addActionListener(new MainFrameHelpAboutListener(this));

    // Every item gets the same listener class, so items are told apart only by their text. All 38
    // are created here, including those the mode later leaves unattached.
    for (int i=0; i<featureMenuItems.length; i++) {
      featureMenuItems[i] = new JMenuItem();
      featureMenuItems[i].addActionListener(new MainFrameFeatureMenuListener(this));
    }

    configurationMenu.setText("Configuration");
    cardPanel.setLayout(cardLayout);
    splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    splitPane.setPreferredSize(new Dimension(427, 273));
    // A weight of 0.2 gives the tree side 20 percent of any extra width when the frame is resized.
    splitPane.setResizeWeight(0.2);
    structureLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    structureLabel.setBorder(BorderFactory.createRaisedBevelBorder());
    structureLabel.setText("Structure");
    treePanel.setLayout(treeBorderLayout);

    cardPanel.setMinimumSize(new Dimension(45, 243));
    treeButtonPanel.setLayout(buttonGridLayout);

    expandButton.setText("Expand All");
    expandButton.addActionListener(new MainFrameExpandListener(this));
    collapseButton.setText("Collapse All");
    collapseButton.addActionListener(new MainFrameCollapseListener(this));
    systemMenu.setText("System");
    servicesMenu.setText("Services");
    // Each text doubles as a card name added below. Changing one without the matching
    // cardPanel.add name makes that item switch to nothing.
    featureMenuItems[0].setText("System");
    featureMenuItems[1].setText("Auto IP - WLAN1 & VLAN");
    featureMenuItems[2].setText("Zero Config");
    featureMenuItems[3].setText("Advance");
    featureMenuItems[4].setText("WLAN1");
    featureMenuItems[5].setText("WLAN2");
    featureMenuItems[6].setText("DHCPD");
    featureMenuItems[7].setText("WAN Type");
    featureMenuItems[8].setText("Network");
    featureMenuItems[9].setText("DDNS");
    featureMenuItems[10].setText("NAT");
    featureMenuItems[11].setText("Firewall");
    featureMenuItems[12].setText("NTP");
    featureMenuItems[13].setText("IP Sec");
    featureMenuItems[14].setText("L2TP Client");
    featureMenuItems[15].setText("Mesh");
    featureMenuItems[16].setText("Static Route");
    featureMenuItems[17].setText("OLSR");
    featureMenuItems[18].setText("MSSID");
    featureMenuItems[19].setText("MAC Access");
    featureMenuItems[20].setText("VLAN");
    featureMenuItems[21].setText("PPTP Server");
    featureMenuItems[22].setText("Mobile IP");
    featureMenuItems[23].setText("Traffic Shaping");
    featureMenuItems[24].setText("Route Watch Dog");
    featureMenuItems[25].setText("Linux Watch Dog");
    featureMenuItems[26].setText("SSHD");
    featureMenuItems[27].setText("QoS");
    featureMenuItems[28].setText("WMM");
    featureMenuItems[29].setText("HTTPD");
    featureMenuItems[30].setText("SNMP");
    featureMenuItems[31].setText("Syslog Server");
    featureMenuItems[32].setText("Trap");
    featureMenuItems[33].setText("User Group");
    featureMenuItems[34].setText("Database");
    featureMenuItems[35].setText("NMS Address");
    featureMenuItems[36].setText("Login Parameters");
    featureMenuItems[37].setText("RADIUS");

    statusLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    statusLabel.setText("Status: ");

    statusPanel.setLayout(statusBorderLayout);
    messageField.setBorder(BorderFactory.createEtchedBorder());
    messageField.setEditable(false);
    messageField.setText("");
    commandMenu.setEnabled(true);
    commandMenu.setText("Command");
    resetMenuItem.setText("Reset");
    resetMenuItem.addActionListener(new MainFrameResetListener(this));
    rebootMenuItem.setHorizontalTextPosition(SwingConstants.TRAILING);
    rebootMenuItem.setText("Reboot");
    rebootMenuItem.addActionListener(new MainFrameRebootListener(this));
    managementMenu.setText("Management");
    homePanel.setLayout(homeGridLayout);
    logoLabel.setHorizontalAlignment(SwingConstants.CENTER);
    logoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    logoLabel.setIcon(logoIcon);
    logoLabel.setText("");
    infoPanel.setLayout(infoGridLayout);

    systemNameLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 15));
    systemNameLabel.setText("System Name:  ");
    systemStatusLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 15));
    systemStatusLabel.setText("System Status:");
    systemLocationLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 15));
    systemLocationLabel.setText("System Location");


    nameField.setBackground(SystemColor.control);
    nameField.setFont(new java.awt.Font("Dialog", Font.ITALIC, 15));
    nameField.setForeground(Color.blue);
    nameField.setAlignmentY(0.5F);
    nameField.setBorder(null);
    nameField.setOpaque(false);
    nameField.setEditable(false);
    // Placeholder only, since refreshStatus later in this method always overwrites name and
    // location.
    nameField.setText("Test");


    locationField.setBackground(SystemColor.control);
    locationField.setFont(new java.awt.Font("Dialog", Font.ITALIC, 15));
    locationField.setForeground(Color.blue);
    locationField.setAlignmentY(0.5F);
    locationField.setBorder(null);
    locationField.setOpaque(false);
    locationField.setEditable(false);
    locationField.setText("Test");


    statusField.setBackground(SystemColor.control);
    statusField.setFont(new java.awt.Font("Dialog", Font.ITALIC, 15));
    statusField.setForeground(Color.green);
    statusField.setAlignmentY(0.5F);
    statusField.setBorder(null);
    statusField.setOpaque(false);
    statusField.setEditable(false);
    statusField.setText("OK");
    infoPanel.setBorder(BorderFactory.createEtchedBorder());
    titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 30));
    titleLabel.setText("AP Configurator");

    versionLabel.setFont(new java.awt.Font("Eras Light ITC", Font.ITALIC, 23));
    versionLabel.setText("v " + VersionClass.VERSION);

    uptimeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 15));
    uptimeLabel.setText("System Uptime");

    systemModeLabel.setFont(new Font("Dialog", Font.PLAIN, 15));
    systemModeLabel.setText("System Mode");
    uptimeField.setBackground(SystemColor.control);
    uptimeField.setFont(new java.awt.Font("Dialog", Font.ITALIC, 15));
    uptimeField.setForeground(Color.blue);
    uptimeField.setBorder(null);
    uptimeField.setOpaque(false);
    uptimeField.setCaretColor(Color.black);
    uptimeField.setEditable(false);
    // Placeholder that stays until the poller writes an uptime or a failed refreshStatus writes
    // null.
    uptimeField.setText("Test");

    modeField.setBackground(SystemColor.control);
    modeField.setFont(new java.awt.Font("Dialog", Font.ITALIC, 15));
    modeField.setForeground(Color.blue);
    modeField.setBorder(null);
    modeField.setOpaque(false);
    modeField.setCaretColor(Color.black);
    modeField.setEditable(false);
    modeField.setText("Unknown");

    homePanel.addComponentListener(new MainFrameVisibilityAdapter(this));

    uploadMenuItem.setText("Upload / Download");
    uploadMenuItem.addActionListener(new MainFrameUploadListener(this));
    qosMenu.setText("QoS");
    securityMenu.setText("Security");
    networkMenu.setText("Network");
    wlanMenu.setText("WLAN");
    vpnMenu.setText("VPN");
    wanMenu.setText("WAN");
    routingMenu.setText("Routing");
    loginSetupMenu.setText("Login Setup");

    fileMenu.add(exitMenuItem);
    helpMenu.add(aboutMenuItem);
    menuBar.add(fileMenu);
    menuBar.add(configurationMenu);
    menuBar.add(commandMenu);
    menuBar.add(helpMenu);

    configurationMenu.add(systemMenu);
    configurationMenu.add(networkMenu);
    configurationMenu.add(securityMenu);
    configurationMenu.add(servicesMenu);
    configurationMenu.add(qosMenu);
    configurationMenu.add(managementMenu);
    configurationMenu.add(loginSetupMenu);


    // Home grid layout: title and version share row 0, the logo spans both columns on row 1, and
    // the info box sits on row 2. An empty Panel on row 3 with weighty 1.0 takes all spare height,
    // keeping the rows above at the top.
    homePanel.add(versionLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(16, 0, 0, 0), 0, 0));
    homePanel.add(logoLabel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 20, 0), 0, 0));
    homePanel.add(new Panel(), new GridBagConstraints(0, 3, 2, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 468, 40));
    homePanel.add(infoPanel, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.5, GridBagConstraints.NORTH, GridBagConstraints.VERTICAL, new Insets(0, 15, 0, 10), 71, 0));
    // Info rows are placed by gridy, not by add order: name is row 0, location 1, mode 2, status 3
    // and uptime 4.
    infoPanel.add(systemNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
    infoPanel.add(nameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 234, 10));
    infoPanel.add(systemLocationLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
    infoPanel.add(locationField, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 234, 10));
    infoPanel.add(systemStatusLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
    infoPanel.add(statusField, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 10));
    infoPanel.add(uptimeLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
    infoPanel.add(uptimeField, new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 10, 10));
    infoPanel.add(systemModeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
    infoPanel.add(modeField, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 10, 10));
    homePanel.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(10, 15, 5, 10), 0, 15));
    // These names are the keys used by loadPage, the show*Page handlers and loadSelectedLeaf. Home
    // is added first, so it is the card CardLayout shows initially.
    cardPanel.add(homePanel, "Home");

    cardPanel.add(systemPanel, "System");
    cardPanel.add(networkPanel, "Network");
    cardPanel.add(syslogPanel, "Syslog Server");
    cardPanel.add(staticRoutePanel, "Static Route");
    cardPanel.add(ntpPanel, "NTP");
    cardPanel.add(dhcpdPanel, "DHCPD");
    cardPanel.add(macAccessPanel, "MAC Access");
    cardPanel.add(natPanel, "NAT");
    cardPanel.add(firewallPanel, "Firewall");
    cardPanel.add(vlanIfacePanel, "VLAN");
    cardPanel.add(wanIfacePanel, "WAN Type");
    cardPanel.add(meshPanel, "Mesh");
    cardPanel.add(wirelessPanel, "WLAN2");
    cardPanel.add(mobileIpPanel, "Mobile IP");
    cardPanel.add(captivePanel,
                  "Login Parameters");
    cardPanel.add(trafficShapingPanel, "Traffic Shaping");
    cardPanel.add(trapPanel, "Trap");
    cardPanel.add(pptpServerPanel, "PPTP Server");
    cardPanel.add(httpdPanel, "HTTPD");
    cardPanel.add(snmpdPanel, "SNMP");
    cardPanel.add(radiusPanel, "RADIUS");
    cardPanel.add(olsrPanel, "OLSR");
    cardPanel.add(ddnsPanel, "DDNS");
    cardPanel.add(zeroConfigPanel, "Zero Config");
    cardPanel.add(rebootPanel, "Reboot");
    cardPanel.add(resetPanel, "Reset");
    cardPanel.add(ipsecPanel, "IP Sec");
    cardPanel.add(l2tpcPanel, "L2TP Client");
    cardPanel.add(autoIpPanel, "Auto IP - WLAN1 & VLAN");
    cardPanel.add(routeDogPanel, "Route Watch Dog");
    cardPanel.add(linuxDogPanel, "Linux Watch Dog");
    cardPanel.add(advanceTuningPanel, "Advance");
    cardPanel.add(downloadPanel, "Upload / Download");
    cardPanel.add(sshdPanel, "SSHD");
    
    cardPanel.add(wmmPanel, "WMM");
    cardPanel.add(qosPanel, "QoS");
    cardPanel.add(authEncryPanel, "MSSID");
    cardPanel.add(wlan1Panel, "WLAN1");
    cardPanel.add(vlanTagPanel, "VLAN TAG");
    cardPanel.add(nmsAddressPanel, "NMS Address");
    cardPanel.add(databasePanel, "Database");
    cardPanel.add(userGroupPanel, "User Group");

    // Must run before the mode test below, which reads modeField. It also starts the uptime poller
    // when the device answers.
    refreshStatus();


    statusPanel.add(statusLabel, "West");
    statusPanel.add(messageField,
                    "Center");
    splitPane.add(treePanel, "left");
    treePanel.add(treeScrollPane, "Center");
    treePanel.add(structureLabel, "North");
    treePanel.add(treeButtonPanel, "South");

    treeButtonPanel.add(expandButton, null);

    treeButtonPanel.add(collapseButton, null);
    contentPane.add(splitPane, "Center");

    splitPane.add(rightPanel, "right");
    rightPanel.setLayout(rightBorderLayout);
    rightPanel.add(statusPanel, "South");
    rightPanel.add(cardPanel, "Center");

    Object[] objects=null;

    // Matched by substring, so Client Relay also gives mode 2, and both Layer-2 Gateway and
    // Layer-2 give mode 3. Gateway, Unknown and null all fall through to mode 1.
    String modeText=modeField.getText();

    if(modeText.indexOf("Relay")!=-1){
      deviceMode=2;
      objects=apConfiguratorHierachy.relayTree;
    }else if(modeText.indexOf("Layer-2")!=-1){
      deviceMode=3;
      objects=apConfiguratorHierachy.layer2Tree;
    }else if(modeText.indexOf("AP Bridge")!=-1){
      deviceMode=5;
      objects=apConfiguratorHierachy.apBridgeTree;
    }else if(modeText.indexOf("AP Router")!=-1){
      deviceMode=4;
      objects=apConfiguratorHierachy.apRouterTree;
    }else{
      deviceMode=1;
      objects=apConfiguratorHierachy.gatewayTree;
    }

    // The hierarchy arrays are nested Object arrays that buildTree turns into nodes.
    DefaultMutableTreeNode rootNode = buildTree(objects);
    navigationTree = new JTree(rootNode);

    navigationTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    navigationTree.setShowsRootHandles(true);
    // The root holds objects[0] of the chosen hierarchy and is hidden, so its children form the
    // top level; root handles keep those children expandable.
    navigationTree.setRootVisible(false);
    navigationTree.putClientProperty("JTree.lineStyle", "Horizontal");

    navigationTree.setCellRenderer(treeCellRenderer);

    navigationTree.addTreeSelectionListener(new MainFrameTreeListener(this));

    // Added to the viewport because the scroll pane was created before the tree existed.
    treeScrollPane.getViewport().add(navigationTree, null);

    // Items are attached per mode. For example, mode 3 gets System and Advance under System, WLAN1
    // and WLAN2 under WLAN, Network, DDNS and NTP under WAN, no VPN menu, and Static Route alone
    // under Routing.
    systemMenu.add(featureMenuItems[0]);
    if(deviceMode==1 || deviceMode==2)
      systemMenu.add(featureMenuItems[1]);
    if(deviceMode==1 || deviceMode==2 || deviceMode==4)
      systemMenu.add(featureMenuItems[2]);
    systemMenu.add(featureMenuItems[3]);
    networkMenu.add(wlanMenu);
    if(deviceMode==1 || deviceMode==2 || deviceMode==3)
      wlanMenu.add(featureMenuItems[4]);
    wlanMenu.add(featureMenuItems[5]);
    if(deviceMode==1 || deviceMode==2 || deviceMode==4)
      wlanMenu.add(featureMenuItems[6]);
    networkMenu.add(wanMenu);
    // Gateway and AP Router modes get WAN Type; modes 2, 3 and 5 get Network and DDNS instead.
    if(deviceMode==1 || deviceMode==4)
      wanMenu.add(featureMenuItems[7]);
    else{
      wanMenu.add(featureMenuItems[8]);
      wanMenu.add(featureMenuItems[9]);
    }
    if(deviceMode==1 || deviceMode==2 || deviceMode==4){
      wanMenu.add(featureMenuItems[10]);
      wanMenu.add(featureMenuItems[11]);
    }
    wanMenu.add(featureMenuItems[12]);
    // The VPN submenu is placed inside the WAN menu only in modes 1 and 4.
    if(deviceMode==1 || deviceMode==4){
      wanMenu.add(vpnMenu);
      vpnMenu.add(featureMenuItems[13]);
      vpnMenu.add(featureMenuItems[14]);

    }
    if(deviceMode==1 || deviceMode==2)
      networkMenu.add(featureMenuItems[15]);
    networkMenu.add(routingMenu);
    routingMenu.add(featureMenuItems[16]);
    if(deviceMode==1 || deviceMode==2)
      routingMenu.add(featureMenuItems[17]);
    securityMenu.add(featureMenuItems[18]);
    securityMenu.add(featureMenuItems[19]);
    securityMenu.add(featureMenuItems[20]);
    // PPTP Server is offered only in Gateway mode.
    if(deviceMode==1)
      servicesMenu.add(featureMenuItems[21]);
    if(deviceMode==1 || deviceMode==2)
      servicesMenu.add(featureMenuItems[22]);
    if(deviceMode==1 || deviceMode==2 || deviceMode==4){
      servicesMenu.add(featureMenuItems[23]);
      servicesMenu.add(featureMenuItems[24]);
    }
    servicesMenu.add(featureMenuItems[25]);
    servicesMenu.add(featureMenuItems[26]);
    if(deviceMode==1 || deviceMode==2 || deviceMode==4)
      qosMenu.add(featureMenuItems[27]);
    qosMenu.add(featureMenuItems[28]);
    managementMenu.add(featureMenuItems[29]);
    managementMenu.add(featureMenuItems[30]);
    managementMenu.add(featureMenuItems[31]);
    managementMenu.add(featureMenuItems[32]);
    if(deviceMode==1 || deviceMode==2 || deviceMode==4){
      managementMenu.add(featureMenuItems[33]);
      managementMenu.add(featureMenuItems[34]);
    }
    managementMenu.add(featureMenuItems[35]);
    if(deviceMode==1 || deviceMode==2 || deviceMode==4){
      loginSetupMenu.add(featureMenuItems[36]);
    }
    loginSetupMenu.add(featureMenuItems[37]);

    // These texts match the Reboot, Reset and Upload / Download cards.
    commandMenu.add(rebootMenuItem);
    commandMenu.add(resetMenuItem);
    commandMenu.add(uploadMenuItem);

    // Modes 4 and 5 give the system panel the AP modes. Modes 2, 3 and 5 hide WAN on the network
    // and DDNS panels.
    if(deviceMode==4 || deviceMode==5)
        systemPanel.useApModes();

    if(deviceMode==2 || deviceMode==3 || deviceMode==5){
        networkPanel.hideWAN();
        ddnsPanel.hideWAN();
    }
    // The status bar starts hidden; showStatusPanel reveals it.
    statusPanel.setVisible(false);
    this.setJMenuBar(menuBar);
    // Set after both sides are added, giving the tree an initial width of 172 pixels.
    splitPane.setDividerLocation(172);

  }

  public void loadPage(String name){
    // Switches pages by name without needing an event, with the same Loading... message and
    // unknown-name behaviour as the show*Page handlers.
    messageField.setForeground(Color.blue);
    messageField.setText("Loading...");
    ((CardLayout)cardPanel.getLayout()).show(cardPanel, name);
  }

  // Builds a tree node from an array whose first element is the label and the rest are children
  private DefaultMutableTreeNode buildTree(Object[] objects){
    // objects[0] labels the node, so an empty array throws ArrayIndexOutOfBoundsException. Later
    // elements that are arrays become subtrees by recursion, and anything else becomes a leaf. For
    // example, {R, a, {B, c}} yields R with leaf a and branch B holding leaf c.
    DefaultMutableTreeNode node=new DefaultMutableTreeNode(objects[0]);
    for(int i=1;i<objects.length;i++){
      if(objects[i] instanceof Object[]){
        node.add(buildTree((Object[])objects[i]));
      }else{
       node.add(new DefaultMutableTreeNode(objects[i]));
      }
    }
    return node;
  }

  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // The superclass handles the close first, hiding the window by JFrame's default. The exit path
    // then stops polling, releases the target and disposes the frame.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      jMenuFileExit_actionPerformed(null);
    }
  }

  public void setStatusMsg(boolean action, boolean status) {

    // An action of true means Load and false means Save, and a status of false turns the text red
    // with Failed. For example, setStatusMsg(false, true) shows Save.. OK! in blue, and
    // setStatusMsg(true, false) shows Load.. Failed! in red.
    String statusMsg = "OK!";
    String methodMsg = "Load";
    Color msgColor = Color.blue;

    if (!status) {
      statusMsg = "Failed!";
      msgColor = Color.red;
    }

    if (!action) {
      methodMsg = "Save";
    }

    messageField.setForeground(msgColor);
    messageField.setText(methodMsg + ".. " + statusMsg);
  }

  public void shutDown(){
    // Runs the same cleanup as the Exit menu without needing an event.
    jMenuFileExit_actionPerformed(null);
  }

  final void loadSelectedLeaf(){
    // The selection is null after it is cleared, and branches are ignored, so only leaves switch
    // pages. A leaf's toString is its label from the hierarchy, which must equal a card name.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)navigationTree.getLastSelectedPathComponent();
    if (node != null && node.isLeaf()) {
      messageField.setForeground(Color.blue);
      messageField.setText("Loading...");
      ((CardLayout)cardPanel.getLayout()).show(cardPanel, node.toString());
    }
  }
}

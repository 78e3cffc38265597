/*
 * Shows and edits a device's captive portal settings over SNMP as a Swing panel. The constructor
 * creates every widget and stores the SNMP target and the status sink, then buildUi lays the
 * widgets out and attaches listeners. loadConfig clears the form, reads sixteen values with one
 * GET followed by fifteen GETNEXTs, and fills the widgets in index order. saveConfig reads the
 * widgets back into a sixteen-slot array, range-checks the numeric fields and hands the array to
 * writeConfig, which SETs each value to its object. Both paths report their outcome through
 * interfaceStatus.setStatusMsg, and slot i of either array belongs to object 2.23.(i+1).0 under
 * the shared prefix.
 */
package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.JTextField;

import totalmeshnms.checkType;

/**
 * The panel holds the SNMP target in snmpObj and all the widgets. Loading and saving touch the
 * same widgets, so the sixteen slots in loadConfig, saveConfig and writeConfig must stay in the
 * same order.
 */
public class apconfiguratorCaptive extends JPanel {
  /**
   * Spliced between the enterprises arc .1.3.6.1.4.1 and each relative object path. With HEADER
   * ".14125.1." the first object read becomes .1.3.6.1.4.1.14125.1.2.23.1.0. It is copied when the
   * panel is constructed, so later changes to the static HEADER do not reach this panel.
   */
  final String oidPrefix = apconfiguratorConstant.HEADER;
  BorderLayout loginLayout;
  BorderLayout redirectLayout;
  BorderLayout externalLayout;
  BorderLayout loginMethodsLayout;
  BorderLayout languageLayout;
  GridBagLayout externalLoginLayout;
  GridBagLayout timeoutGridLayout;
  GridBagLayout portsGridLayout;
  GridBagLayout mainLayout;
  GridBagLayout centerGridLayout;
  GridBagLayout authGridLayout;
  GridBagLayout settingsGridLayout;
  /**
   * Receives the outcome of every load and save. The first flag is true for a load and false for a
   * write, and the second is true only on success.
   */
  final interfaceStatus status;
  JCheckBox webAuthCheckBox;
  JCheckBox httpsAllowedCheckBox;
  JTextField httpsPortField;
  JCheckBox webSpaceAllowedCheckBox;
  JTextField webSpacePortField;
  JTextField languageField;
  JCheckBox multipleLoginCheckBox;
  JCheckBox oneXLoginCheckBox;
  JTextField redirectAddressField;
  JCheckBox popPushCheckBox;
  JCheckBox externalLoginCheckBox;
  JTextField externalLoginUrlField;
  JTextField idleTimeoutField;
  JTextField sessionTimeoutField;
  JCheckBox httpAllowedCheckBox;
  JTextField httpPortField;
  JButton cancelButton;
  JButton saveButton;
  /**
   * titleLabel, contentPanel and buttonPanel are created by field initializers, which run before
   * the constructor body, so buildUi can use them even though the constructor never creates them.
   */
  JLabel titleLabel = new JLabel();
  JLabel idleTimeoutLabel;
  JLabel idleUnitLabel;
  JLabel sessionTimeoutLabel;
  JLabel sessionUnitLabel;
  JLabel httpsLabel;
  JLabel httpLabel;
  JLabel externalLoginServerLabel;
  JLabel noteLabel;
  JLabel timeoutsLabel;
  JLabel loginMethodsLabel;
  JLabel redirectLabel;
  JLabel languageLabel;
  JLabel urlLabel;
  JPanel contentPanel = new JPanel();
  JPanel redirectPanelNorth;
  JPanel redirectPanel;
  JPanel languagePanel;
  JPanel buttonPanel = new JPanel();
  JPanel loginPanel;
  JPanel timeoutPanel;
  JPanel loginMethodsPanel;
  JPanel externalLoginPanel;
  JPanel timeoutFieldsPanel;
  JPanel portsPanel;
  JPanel externalUrlPanel;
  JLabel webSpaceLabel;
  JScrollPane scrollPane;

  /**
   * Every widget must exist before buildUi runs, because buildUi configures and adds them without
   * null checks. Nothing is read from the device here, so the form stays blank until loadConfig
   * runs.
   */
  public apconfiguratorCaptive(SnmpTarget target, interfaceStatus status)
  {
    cancelButton = new JButton();
    saveButton = new JButton();
    loginPanel = new JPanel();
    timeoutPanel = new JPanel();
    loginMethodsPanel = new JPanel();
    timeoutsLabel = new JLabel();
    loginMethodsLabel = new JLabel();
    externalLoginPanel = new JPanel();
    timeoutFieldsPanel = new JPanel();
    portsPanel = new JPanel();
    idleTimeoutLabel = new JLabel();
    idleUnitLabel = new JLabel();
    sessionTimeoutLabel = new JLabel();
    sessionUnitLabel = new JLabel();
    sessionTimeoutField = new JTextField();
    idleTimeoutField = new JTextField();
    httpsLabel = new JLabel();
    httpLabel = new JLabel();
    httpAllowedCheckBox = new JCheckBox();
    httpsAllowedCheckBox = new JCheckBox();
    scrollPane = new JScrollPane();
    timeoutGridLayout = new GridBagLayout();
    portsGridLayout = new GridBagLayout();
    mainLayout = new GridBagLayout();
    centerGridLayout = new GridBagLayout();
    noteLabel = new JLabel();
    settingsGridLayout = new GridBagLayout();
    loginLayout = new BorderLayout();
    externalLoginServerLabel = new JLabel();
    externalUrlPanel = new JPanel();
    externalLayout = new BorderLayout();
    externalLoginUrlField = new JTextField();
    externalLoginLayout = new GridBagLayout();
    httpsPortField = new JTextField();
    redirectPanelNorth = new JPanel();
    webAuthCheckBox = new JCheckBox();
    multipleLoginCheckBox = new JCheckBox();
    oneXLoginCheckBox = new JCheckBox();
    popPushCheckBox = new JCheckBox();
    redirectPanel = new JPanel();
    redirectLayout = new BorderLayout();
    redirectLabel = new JLabel();
    redirectAddressField = new JTextField();
    loginMethodsLayout = new BorderLayout();
    languagePanel = new JPanel();
    languageLayout = new BorderLayout();
    languageLabel = new JLabel();
    languageField = new JTextField();
    authGridLayout = new GridBagLayout();
    httpPortField = new JTextField();
    webSpaceLabel = new JLabel();
    webSpacePortField = new JTextField();
    webSpaceAllowedCheckBox = new JCheckBox();
    urlLabel = new JLabel();
    externalLoginCheckBox = new JCheckBox();

    // The target is set before buildUi runs. An exception from buildUi is only printed, which can
    // leave the panel partly built.
    this.status = status;
    try {
      snmpObj = target;
      buildUi();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Starts from a cleared form, so a failed read leaves blanks rather than earlier values. Any
   * null response ends the load with setStatusMsg(true, false), and none of the values read so far
   * are shown, because widgets are filled only after all sixteen have arrived.
   */
  final void loadConfig()
  {
    clearFields();
    String[] strings = new String[16];

    // Example: with the shared prefix, this reads .1.3.6.1.4.1.14125.1.2.23.1.0.
    snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23.1.0");
    strings[0] = snmpObj.snmpGet();
    if (strings[0] == null) {
      status.setStatusMsg(true, false);
      return;
    }
    // the remaining values follow in table order and are walked with GETNEXT
    for (int i = 1; i < 16; i++) {
      strings[i] = snmpObj.snmpGetNext();
      if (strings[i] == null) {
        status.setStatusMsg(true, false);
        return;
      }

    }

    // A flag counts as enabled only when the returned text ends with "(1)". Any other ending
    // leaves the box clear. The slot order here must match saveConfig and writeConfig.
    webAuthCheckBox.setSelected(strings[0].endsWith("(1)"));
    redirectAddressField.setText(strings[1]);
    popPushCheckBox.setSelected(strings[2].endsWith("(1)"));
    externalLoginCheckBox.setSelected(strings[3].endsWith("(1)"));
    externalLoginUrlField.setText(strings[4]);
    idleTimeoutField.setText(strings[5]);
    sessionTimeoutField.setText(strings[6]);
    httpAllowedCheckBox.setSelected(strings[7].endsWith("(1)"));
    httpPortField.setText(strings[8]);
    httpsAllowedCheckBox.setSelected(strings[9].endsWith("(1)"));
    httpsPortField.setText(strings[10]);
    webSpaceAllowedCheckBox.setSelected(strings[11].endsWith("(1)"));
    webSpacePortField.setText(strings[12]);
    languageField.setText(strings[13]);
    multipleLoginCheckBox.setSelected(strings[14].endsWith("(1)"));
    oneXLoginCheckBox.setSelected(strings[15].endsWith("(1)"));

    // Reached only when all sixteen values were read and applied.
    status.setStatusMsg(true, true);
  }

  /**
   * Blanks the values loadConfig fills.
   */
  final void clearFields()
  {
    // Clears the boxes but does not itself change whether the port and URL fields are enabled.
    webAuthCheckBox.setSelected(false);
    redirectAddressField.setText("");
    popPushCheckBox.setSelected(false);
    externalLoginCheckBox.setSelected(false);
    externalLoginUrlField.setText("");
    idleTimeoutField.setText("");
    sessionTimeoutField.setText("");
    httpAllowedCheckBox.setSelected(false);
    httpPortField.setText("");
    httpsAllowedCheckBox.setSelected(false);
    httpsPortField.setText("");
    webSpaceAllowedCheckBox.setSelected(false);
    webSpacePortField.setText("");
    languageField.setText("");
    multipleLoginCheckBox.setSelected(false);
    oneXLoginCheckBox.setSelected(false);
  }

  /**
   * Makes the HTTPS port field editable only while its Allowed box is ticked. writeConfig likewise
   * sends that port only when the box's value is "1".
   */
  final void updateHttpsPortState()
  {
    httpsPortField.setEnabled(httpsAllowedCheckBox.isSelected());
  }

  /**
   * The same pairing for the web space port and its Allowed box.
   */
  final void updateWebSpacePortState()
  {
    webSpacePortField.setEnabled(webSpaceAllowedCheckBox.isSelected());
  }

  /**
   * The same pairing for the external login URL, which writeConfig sends only when external login
   * is "1".
   */
  final void updateExternalUrlState()
  {
    externalLoginUrlField.setEnabled(externalLoginCheckBox.isSelected());
  }

  /**
   * The same pairing for the HTTP port and its Allowed box.
   */
  final void updateHttpPortState()
  {
    httpPortField.setEnabled(httpAllowedCheckBox.isSelected());
  }

  /**
   * Only hides the panel. Entered values and the SNMP target stay as they are, so showing the
   * panel again shows the same form.
   */
  final void closeWindow()
  {
    setVisible(false);
  }

  /**
   * Builds the array in the slot order that writeConfig expects. A failed range check returns
   * before writeConfig, so no SET at all is sent for that attempt. Text fields are passed on as
   * typed, without trimming.
   */
  final void saveConfig()
  {
    checkType typeCheck = new checkType();
    String[] value = new String[16];

    // SNMP truth values: "1" = enabled, "2" = disabled
    value[0] = (webAuthCheckBox.isSelected() ? "1" : "2");
    value[1] = redirectAddressField.getText();
    value[2] = (popPushCheckBox.isSelected() ? "1" : "2");
    value[3] = (externalLoginCheckBox.isSelected() ? "1" : "2");
    value[4] = externalLoginUrlField.getText();
    value[5] = idleTimeoutField.getText();
    value[6] = sessionTimeoutField.getText();
    // Both timeouts are checked against 0 to 65535, whichever boxes are ticked.
    if (!typeCheck.checkIntRange(value[5], 0, 65535))
      return;
    if (!typeCheck.checkIntRange(value[6], 0, 65535))
      return;
    value[7] = (httpAllowedCheckBox.isSelected() ? "1" : "2");
    value[8] = httpPortField.getText();
    // Each port is checked against 1000 to 65535, even when its Allowed box is clear and
    // writeConfig would not send it.
    if (!typeCheck.checkIntRange(value[8], 1000, 65535))
      return;
    value[9] = (httpsAllowedCheckBox.isSelected() ? "1" : "2");
    value[10] = httpsPortField.getText();
    if (!typeCheck.checkIntRange(value[10], 1000, 65535))
      return;
    value[11] = (webSpaceAllowedCheckBox.isSelected() ? "1" : "2");
    value[12] = webSpacePortField.getText();
    if (!typeCheck.checkIntRange(value[12], 1000, 65535))
      return;
    value[13] = languageField.getText();
    value[14] = (multipleLoginCheckBox.isSelected() ? "1" : "2");
    value[15] = (oneXLoginCheckBox.isSelected() ? "1" : "2");

    // Reached only once all five numeric fields have passed their checks.
    writeConfig(value);
  }

  /**
   * Builds the layout.
   */
  final void buildUi()
    throws java.lang.Exception
  {
    titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
    titleLabel.setText("Captive Portal");
    // The panel itself has two grid rows: the title in row 0 and the scroll pane in row 1.
    setLayout(mainLayout);
    cancelButton.setText("Cancel");
    // Each listener is given this panel as its only argument.
    cancelButton.addActionListener(new CaptiveActionListener(this));
    // With true, any InputVerifier on the component that is losing focus runs before the Save
    // button can take focus.
    saveButton.setVerifyInputWhenFocusTarget(true);
    saveButton.setText("Save Config");
    saveButton.addActionListener(new CaptiveSaveListener(this));
    contentPanel.setLayout(centerGridLayout);
    loginMethodsPanel.setLayout(loginMethodsLayout);
    loginPanel.setLayout(loginLayout);
    timeoutPanel.setLayout(settingsGridLayout);
    timeoutsLabel.setFont(new Font("Dialog", Font.BOLD, 15));
    timeoutsLabel.setText("Timeouts");
    loginMethodsLabel.setFont(new Font("Dialog", Font.BOLD, 15));
    loginMethodsLabel.setText("Login Methods");
    externalLoginPanel.setLayout(externalLoginLayout);
    timeoutFieldsPanel.setLayout(timeoutGridLayout);
    idleTimeoutLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
    idleTimeoutLabel.setText("Idle-Timeout*:");
    idleUnitLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
    idleUnitLabel.setText("seconds");
    sessionTimeoutLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
    sessionTimeoutLabel.setText("Session-Timeout*:");
    sessionUnitLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
    sessionUnitLabel.setText("seconds");
    portsPanel.setLayout(portsGridLayout);
    httpsLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
    httpsLabel.setText("HTTPS");
    httpLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
    httpLabel.setText("HTTP");
    httpAllowedCheckBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
    httpAllowedCheckBox.setText("Allowed Port");
    httpAllowedCheckBox.addItemListener(new HttpAllowedListener(this));
    httpsAllowedCheckBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
    httpsAllowedCheckBox.setSelected(false);
    httpsAllowedCheckBox.setText("Allowed Port ");
    httpsAllowedCheckBox.addItemListener(new HttpsAllowedListener(this));
    sessionTimeoutField.setBorder(BorderFactory.createLoweredBevelBorder());
    idleTimeoutField.setBorder(BorderFactory.createLoweredBevelBorder());
    noteLabel.setFont(new Font("Dialog", Font.ITALIC, 11));
    noteLabel.setText("* The value can be overridden by the RADIUS  ");
    externalLoginServerLabel.setFont(new Font("Dialog", Font.BOLD, 15));
    externalLoginServerLabel.setText("External Login Server");
    externalUrlPanel.setLayout(externalLayout);
    // The URL and port fields start disabled, matching their boxes, which start clear.
    externalLoginUrlField.setEnabled(false);
    externalLoginUrlField.setBorder(BorderFactory.createLoweredBevelBorder());
    httpsPortField.setEnabled(false);
    httpsPortField.setBorder(BorderFactory.createLoweredBevelBorder());
    redirectPanelNorth.setLayout(authGridLayout);
    webAuthCheckBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
    webAuthCheckBox.setText("Enable Webbased Authentication");
    popPushCheckBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
    popPushCheckBox.setText("Enable POP-PUSH");
    redirectPanel.setLayout(redirectLayout);
    redirectLabel.setFont(new Font("SansSerif", Font.BOLD, 15));
    redirectLabel.setText("Redirect Address");
    redirectAddressField.setBorder(BorderFactory.createLoweredBevelBorder());
    languagePanel.setLayout(languageLayout);
    languageLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
    languageLabel.setText("Language  ");
    languageField.setBorder(BorderFactory.createLoweredBevelBorder());
    httpPortField.setEnabled(false);
    httpPortField.setBorder(BorderFactory.createLoweredBevelBorder());
    webSpaceAllowedCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
    webSpaceAllowedCheckBox.setText("Allowed Port");
    webSpaceAllowedCheckBox.addItemListener(new CaptiveWebSpaceAllowedListener(this));
    webSpacePortField.setEnabled(false);
    webSpacePortField.setBorder(BorderFactory.createLoweredBevelBorder());
    webSpaceLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    webSpaceLabel.setText("Web Space");
    urlLabel.setText("URL ");
    externalLoginCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
    externalLoginCheckBox.setText("Enable External Login Server");
    externalLoginCheckBox.addItemListener(new CaptiveExternalLoginListener(this));
    // Registered on the panel itself, so it receives this panel's shown, hidden, moved and resized
    // events.
    addComponentListener(new CaptiveShownListener(this));
    // The content is fitted to the viewport width instead of scrolling sideways.
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    multipleLoginCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
    multipleLoginCheckBox.setText("Enable Multiple Login With Same Name");
    oneXLoginCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
    oneXLoginCheckBox.setText("Enable 1x Login when Available");
    // The GridBagConstraints arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty,
    // anchor, fill, insets, ipadx and ipady. The title has no vertical weight and 233 pixels of
    // extra width padding.
    add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 233, 15));

    // contentPanel becomes the viewport's view, so everything below the title scrolls as one
    // block.
    scrollPane.getViewport().add(contentPanel);
    // weighty 1.0 makes the scroll pane the only vertically weighted row here, so it gets all
    // spare height.
    add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 10, 11));
    // contentPanel stacks four rows: login settings (0), timeouts (1), login methods (2) and
    // buttons (3). Only the button row has weighty 1.0, so extra height opens up there, below the
    // settings.
    contentPanel.add(loginPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // loginPanel uses BorderLayout: the authentication boxes go North, the redirect address Center
    // and the external login South.
    loginPanel.add(externalLoginPanel, "South");
    externalLoginPanel.add(externalLoginServerLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 3, 0), 219, 0));
    // Weights of 1.0 in both directions let the URL row stretch while the heading above it keeps
    // its size.
    externalLoginPanel.add(externalUrlPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 2));
    externalUrlPanel.add(externalLoginUrlField, "Center");
    externalUrlPanel.add(urlLabel, "West");
    externalUrlPanel.add(externalLoginCheckBox, "North");
    loginPanel.add(redirectPanelNorth, "North");
    redirectPanelNorth.add(webAuthCheckBox, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 54, 0));
    redirectPanelNorth.add(popPushCheckBox, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 56, 0));
    loginPanel.add(redirectPanel, "Center");
    redirectPanel.add(redirectLabel, "West");
    redirectPanel.add(redirectAddressField, "South");
    contentPanel.add(timeoutPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 11));
    timeoutPanel.add(timeoutsLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 309, 0));
    timeoutPanel.add(timeoutFieldsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 0, 2, 0), 0, 4));
    // Idle-timeout widgets go in grid row 0 and session-timeout widgets in row 2. Row 1 is left
    // empty.
    timeoutFieldsPanel.add(idleTimeoutLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
    timeoutFieldsPanel.add(sessionTimeoutLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 20, 2));
    contentPanel.add(loginMethodsPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 116, 0));
    contentPanel.add(buttonPanel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0));
    loginMethodsPanel.add(loginMethodsLabel, "North");
    loginMethodsPanel.add(portsPanel, "Center");
    buttonPanel.add(saveButton, null);
    buttonPanel.add(cancelButton, null);
    // A negative ipady of -6 shrinks the unit label's cell below its natural height.
    timeoutFieldsPanel.add(sessionUnitLabel, new GridBagConstraints(2, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 1), 88, -6));
    timeoutFieldsPanel.add(idleTimeoutField, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 70, 2));
    timeoutFieldsPanel.add(sessionTimeoutField, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 70, 2));
    timeoutFieldsPanel.add(idleUnitLabel, new GridBagConstraints(2, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 1, 1), 88, -6));
    // weighty 1.0 lets the note row take any extra height inside the timeout panel.
    timeoutPanel.add(noteLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 146, 0));
    // portsPanel is a three-column grid of label, Allowed box and port field for HTTPS (row 2),
    // HTTP (row 3) and web space (row 4). The two login boxes span all three columns in rows 0 and
    // 1.
    portsPanel.add(multipleLoginCheckBox, new GridBagConstraints(0, 0, 3, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
    portsPanel.add(oneXLoginCheckBox, new GridBagConstraints(0, 1, 3, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 0));
    portsPanel.add(httpsLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
    portsPanel.add(httpsAllowedCheckBox, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    portsPanel.add(httpLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
    portsPanel.add(httpAllowedCheckBox, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // Only the HTTPS port field has weightx 1.0, so it claims spare width. The other port fields
    // fill the same column horizontally.
    portsPanel.add(httpsPortField, new GridBagConstraints(2, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 70, 0));
    portsPanel.add(httpPortField, new GridBagConstraints(2, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    portsPanel.add(webSpaceLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
    portsPanel.add(webSpacePortField, new GridBagConstraints(2, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    portsPanel.add(webSpaceAllowedCheckBox, new GridBagConstraints(1, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // The language row sits below the ports grid in the login-methods panel.
    loginMethodsPanel.add(languagePanel, "South");
    languagePanel.add(languageLabel, "West");
    languagePanel.add(languageField, "Center");
  }

  /**
   * Sends each value as its own SET to 2.23.(i+1).0; for example, strings[4] goes to 2.23.5.0. A
   * refused or unanswered SET stops the remaining sets and reports failure, and the sets already
   * sent stay applied on the device.
   * In the status calls here the first argument is false, where loadConfig passes true.
   */
  final void writeConfig(String[] strings) {
    try {
      // The external-login flag in slot 3 is sent in this loop, before the URL that depends on it.
      for (int i = 0; i < 4; i++) {
        snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23." + (i + 1) + ".0");
        if (snmpObj.snmpSet(strings[i]) == null)
          throw new DataException("set refused");
      }

      if (strings[3].equals("1")) {
        snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23.5.0");
        if (snmpObj.snmpSet(strings[4]) == null)
          throw new DataException("set refused");
      }

      for (int i = 5; i < 8; i++) {
        snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23." + (i + 1) + ".0");
        if (snmpObj.snmpSet(strings[i]) == null)
          throw new DataException("set refused");
      }

      if (strings[7].equals("1")) {
        snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23.9.0");
        if (snmpObj.snmpSet(strings[8]) == null)
          throw new DataException("set refused");
      }

      // The HTTPS flag is always sent, and its port only when the flag is "1".
      snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23.10.0");
      if (snmpObj.snmpSet(strings[9]) == null)
        throw new DataException("set refused");
      if (strings[9].equals("1")) {
        snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23.11.0");
        if (snmpObj.snmpSet(strings[10]) == null)
          throw new DataException("set refused");
      }

      // The web space flag is always sent, and its port only when the flag is "1".
      snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23.12.0");
      if (snmpObj.snmpSet(strings[11]) == null)
        throw new DataException("set refused");
      if (strings[11].equals("1")) {
        snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23.13.0");
        if (snmpObj.snmpSet(strings[12]) == null)
          throw new DataException("set refused");
      }

      // The language text is sent exactly as typed.
      snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23.14.0");
      if (snmpObj.snmpSet(strings[13]) == null)
        throw new DataException("set refused");

      // The last two flags, multiple login and 1x login, are sent unconditionally.
      snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23.15.0");
      if (snmpObj.snmpSet(strings[14]) == null)
        throw new DataException("set refused");

      snmpObj.setObjectID(".1.3.6.1.4.1" + oidPrefix + "2.23.16.0");
      if (snmpObj.snmpSet(strings[15]) == null)
        throw new DataException("set refused");
    }
    catch (DataException e)
    {
      // The form keeps what the user typed, so the save can be tried again.
      status.setStatusMsg(false, false);
      return;
    }
    // Reached only after every attempted SET has returned a non-null response.
    status.setStatusMsg(false, true);
  }

  /**
   * Rereads from the device. Any unsaved edits are lost, because loadConfig clears the form first.
   */
  final void refresh()
  {
    loadConfig();
  }

  /**
   * Assigned once in the constructor and used for every GET, GETNEXT and SET. Each request uses
   * the object ID set just before it, so a load and a save running on one target at the same time
   * would mix their IDs.
   */
  SnmpTarget snmpObj;
}

/*
 * Edits a group of three device settings over SNMP: an enable flag, an SSID and an interval,
 * stored under the 2.36 branch of the enterprise tree. loadSettings reads the first object with a
 * get and the next two with get-next calls, then fills the check box and fields. saveSettings
 * validates the interval and writes the three objects one at a time with sets. Results go to
 * statusListener.setStatusMsg, with the first flag true for the read and false for the write.
 * Nothing is read in the constructor.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import totalmeshnms.checkType;

public class apconfiguratorRouteDog extends JPanel {
  final String enterpriseOid = apconfiguratorConstant.HEADER;
  GridBagLayout routeLayout = new GridBagLayout();
  GridBagLayout formLayout = new GridBagLayout();
  
  JCheckBox enableCheck = new JCheckBox();
  JTextField ssidField = new JTextField();
  JTextField intervalField = new JTextField();
  JButton cancelButton = new JButton();
  JButton saveButton = new JButton();
  JLabel titleLabel = new JLabel();
  JLabel ssidLabel = new JLabel();
  JLabel intervalLabel = new JLabel();
  JPanel settingsPanel = new JPanel();
  JPanel buttonPanel = new JPanel();

  final interfaceStatus statusListener;

  /**
   * The setObjectID calls below change this target's current OID, and that OID stays set after
   * these methods return.
   */
  SnmpTarget target;

  public apconfiguratorRouteDog(SnmpTarget target,
                                 interfaceStatus statusListener) {
    this.statusListener = statusListener;
    this.target = target;

    try {
      buildLayout();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

/*------------------------ SNMP access ------------------------*/

  final void loadSettings() {
    // Only the text fields are cleared first, so a failed read leaves them empty while the check
    // box keeps its previous state.
    clearFields();
    String[] info = new String[3];
    target.setObjectID("."+"1.3.6.1.4.1"+this.enterpriseOid+"2.36.1.0");
    info[0] = target.snmpGet();
    if (info[0] == null) {
      statusListener.setStatusMsg(true, false);
      return;
    }
    // Each get-next returns the object after the one last requested, so info[1] and info[2] are
    // the two objects that follow 2.36.1.0. Any null reply stops the load and reports a failed
    // read.
    for (int i = 1; i < 3; i++) {
      info[i] = target.snmpGetNext();
      if (info[i] == null) {
        statusListener.setStatusMsg(true, false);
        return;
      }
    }
    // A value ending in (1) checks the box, which matches saveSettings writing 1 for checked and 2
    // for unchecked.
    enableCheck.setSelected(info[0].endsWith("(1)"));
    ssidField.setText(info[1]);
    intervalField.setText(info[2]);
    statusListener.setStatusMsg(true, true);
  }

  final void clearFields() {
    ssidField.setText("");
    intervalField.setText("");
  }

/*------------------------ component actions ------------------------*/

  final void hidePanel() {
    setVisible(false);
  }

  final void saveSettings() {
    String[] info = new String[3];
    info[0] = enableCheck.isSelected() ? "1" : "2";
    info[1] = ssidField.getText();
    info[2] = intervalField.getText();
    // An empty interval becomes 30 and is shown in the field, so the user sees the value that is
    // sent.
    if (info[2].equals("")) {
      info[2] = 30 + "";
      intervalField.setText(info[2]);
    }
    checkType checker = new checkType();
    // The interval must pass checkIntRange with bounds 10 and 60, or nothing is sent; the SSID is
    // sent as typed.
    if (!checker.checkIntRange(info[2], 10, 60)) {
      statusListener.setStatusMsg(false, false);
      return;
    }
    for (int i = 0; i < 3; i++) {
      try {
        target.setObjectID(new StringBuffer().append(".")
                           .append("1.3.6.1.4.1")
                           .append(this.enterpriseOid)
                           .append("2.36.")
                           .append(i + 1)
                           .append(".0")
                           .toString());
        if (target.snmpSet(info[i]) == null) {
          statusListener.setStatusMsg(false, false);
          return;
        }
      }
      catch (DataException ex) {
        statusListener.setStatusMsg(false, false);
        return;
      }
    }
    statusListener.setStatusMsg(false, true);
  }

/*--------------- build layout ---------------*/

  final void buildLayout() throws Exception {
    settingsPanel.setLayout(routeLayout);
    titleLabel.setText("Route Watch Dog");
    titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
    saveButton.setText("Save Changes");
    saveButton.addActionListener(new RouteDogActionListener(this));
    ssidLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    ssidLabel.setRequestFocusEnabled(true);
    ssidLabel.setText("SSID (use when no default route)");
    this.setLayout(formLayout);
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new RouteDogCancelListener(this));
    intervalLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    intervalLabel.setText("Interval");
    intervalField.setBorder(BorderFactory.createLoweredBevelBorder());
    intervalField.setText("");
    ssidField.setBorder(BorderFactory.createLoweredBevelBorder());
    ssidField.setText("");
    this.addComponentListener(new RouteDogShownListener(this));
    enableCheck.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    enableCheck.setText("Enable Route Watch Dog Service");
    this.addComponentListener(new RouteDogShownListener(this));
/*--- add components to panel ---*/
    /*--- settings panel ---*/
    settingsPanel.add(ssidLabel,
                      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(0, 0, 0, 0), 20, 2));
    settingsPanel.add(ssidField,
                      new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 0, 0, 0), 196, 2));
    settingsPanel.add(intervalLabel,
                      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(0, 0, 0, 0), 20, 2));
    settingsPanel.add(intervalField,
                      new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 0, 0, 0), 196, 2));
    // The check box spans both columns of row 0, above the SSID and interval rows.
    settingsPanel.add(enableCheck,
                      new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 0, 0, 0), 0, 0));
    /*--- main panel ---*/
    this.add(buttonPanel,
             new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                                    GridBagConstraints.CENTER,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0), 273, 0));
    buttonPanel.add(saveButton, null);
    buttonPanel.add(cancelButton, null);
    this.add(titleLabel,
             new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                    GridBagConstraints.CENTER,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 15, 0, 10), 324, 15));
    this.add(settingsPanel,
             new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                    GridBagConstraints.CENTER,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 15, 0, 10), 89, 0));
  }

  /**
   * Re-reads all three values from the device, replacing whatever is in the fields.
   */
  final void refresh() {
    loadSettings();
  }
}

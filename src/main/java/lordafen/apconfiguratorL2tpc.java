/*
 * Shows and edits four L2TP client settings on a device over SNMP: an enable flag, the LNS
 * address, a username and a secret that is typed twice. loadSettings reads the first value by its
 * exact object ID and the other three with successive get-next calls on the same SnmpTarget, then
 * fills the form. saveSettings checks that both secret fields match and hands the four strings to
 * writeSettings, which sets them one by one. Each load and save path ends with a call to the
 * shared interfaceStatus object, and nothing is returned to the caller.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class apconfiguratorL2tpc extends JPanel {
   /**
    * Taken from apconfiguratorConstant.HEADER and placed between the fixed prefix and the
    * per-setting suffix of every object ID built here.
    */
   final String header;
   GridBagLayout panelLayout;
   GridBagLayout mainLayout;
   JCheckBox enableCheckBox;
   JTextField lnsField;
   JTextField usernameField;
   JPasswordField secretField;
   JButton cancelButton;
   JButton saveButton;
   JLabel titleLabel;
   JLabel lnsLabel = new JLabel();
   JLabel usernameLabel;
   JLabel secretLabel;
   JPanel contentPanel;
   JPanel buttonPanel;
   JPasswordField confirmField;
   JLabel confirmLabel;
   /**
    * Receives the outcome of each load or save; in this class the first flag is true when loading
    * and false when saving, and the second is true only when every SNMP request returned a value.
    */
   final interfaceStatus status;
   /**
    * Shared SNMP handle whose object ID is changed by each load and save, so a get-next call
    * depends on the ID set just before it.
    */
   SnmpTarget target;

   public apconfiguratorL2tpc(SnmpTarget target, interfaceStatus status) {
      this.usernameField = new JTextField();
      this.saveButton = new JButton();
      this.titleLabel = new JLabel();
      this.lnsField = new JTextField();
      this.contentPanel = new JPanel();
      this.cancelButton = new JButton();
      this.secretLabel = new JLabel();
      this.buttonPanel = new JPanel();
      this.usernameLabel = new JLabel();
      this.panelLayout = new GridBagLayout();
      this.mainLayout = new GridBagLayout();
      this.enableCheckBox = new JCheckBox();
      this.secretField = new JPasswordField();
      this.confirmLabel = new JLabel();
      this.confirmField = new JPasswordField();
      this.header = apconfiguratorConstant.HEADER;
      this.status = status;
      this.target = target;

      // A failure while building the form is only printed, so the panel is still constructed but
      // may be only partly laid out.
      try {
         this.initComponents();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   final void loadSettings() {
      // Fields are blanked first so that a failed read leaves empty inputs instead of the values
      // shown before.
      this.clearFields();
      String[] values = new String[4];
      // Only the first object is fetched by exact ID; the next three are whatever objects follow
      // it in the agent's order, and they must line up with suffixes 2 to 4, which writeSettings
      // sets.
      this.target.setObjectID(".1.3.6.1.4.1" + this.header + "2.32.1.0");
      values[0] = this.target.snmpGet();
      if (values[0] == null) {
         this.status.setStatusMsg(true, false);
      } else {
         // Any missing value reports failure and stops the load; all fields stay blank because
         // none has been filled yet.
         for(int i = 1; i < 4; ++i) {
            values[i] = this.target.snmpGetNext();
            if (values[i] == null) {
               this.status.setStatusMsg(true, false);
               return;
            }
         }

         // Text ending in "(1)" ticks the box and any other text clears it, matching the "1" or
         // "2" that saveSettings writes back.
         this.enableCheckBox.setSelected(values[0].endsWith("(1)"));
         this.lnsField.setText(values[1]);
         this.usernameField.setText(values[2]);
         this.secretField.setText(values[3]);
         // The confirm field also gets the stored secret, so saving without retyping passes the
         // match check.
         this.confirmField.setText(values[3]);
         this.status.setStatusMsg(true, true);
      }

   }

   final void clearFields() {
      this.lnsField.setText("");
      this.usernameField.setText("");
      this.secretField.setText("");
      this.confirmField.setText("");
   }

   final void hidePanel() {
      this.setVisible(false);
   }

   final void saveSettings() {
      String[] values = new String[4];
      // The enable flag is sent as "1" when ticked and as "2" when not.
      values[0] = this.enableCheckBox.isSelected() ? "1" : "2";
      values[1] = this.lnsField.getText();
      values[2] = this.usernameField.getText();
      values[3] = "";
      String confirmation = "";
      // getPassword returns a char array, so both secrets are rebuilt into strings before equals
      // can compare them.
      char[] chars = this.secretField.getPassword();

      int i;
      for(i = 0; i < chars.length; ++i) {
         values[3] = values[3] + chars[i];
      }

      chars = this.confirmField.getPassword();

      for(i = 0; i < chars.length; ++i) {
         confirmation = confirmation + chars[i];
      }

      // On a mismatch nothing is written: the user sees an error dialog and the status receives a
      // failed save.
      if (values[3].equals(confirmation)) {
         this.writeSettings(values);
      } else {
         JOptionPane.showMessageDialog(this, "Please reconfirm your password!", "Error", JOptionPane.ERROR_MESSAGE);
         this.status.setStatusMsg(false, false);
      }

   }

   final void initComponents() throws Exception {
      this.contentPanel.setLayout(this.panelLayout);
      this.titleLabel.setText("L2TP Client");
      this.titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
      this.saveButton.setText("Save Changes");
      // The save button, the cancel button and the component listener each receive this panel as
      // their constructor argument.
      this.saveButton.addActionListener(new L2tpcActionListener(this));
      this.lnsLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      this.lnsLabel.setRequestFocusEnabled(true);
      this.lnsLabel.setText("LNS Address");
      this.setLayout(this.mainLayout);
      this.cancelButton.setText("Cancel");
      this.cancelButton.addActionListener(new L2tpCancelListener(this));
      this.secretLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      this.secretLabel.setText("Secret");
      this.usernameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      this.usernameLabel.setText("Username");
      this.usernameField.setBorder(BorderFactory.createLoweredBevelBorder());
      this.usernameField.setText("");
      this.lnsField.setBorder(BorderFactory.createLoweredBevelBorder());
      this.lnsField.setText("");
      this.addComponentListener(new L2tpcShownListener(this));
      this.enableCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
      this.enableCheckBox.setText("Enable L2TP Client Service");
      this.secretField.setBorder(BorderFactory.createLoweredBevelBorder());
      this.secretField.setText("");
      this.addComponentListener(new L2tpcShownListener(this));
      this.confirmLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      this.confirmLabel.setText("Confirm");
      this.confirmField.setBorder(BorderFactory.createLoweredBevelBorder());
      // The content grid puts the checkbox across all four columns of row 0 and leaves row 1
      // empty. Rows 2 and 3 each hold a label and a field that spans three columns, and row 4
      // holds the secret label, secret field, confirm label and confirm field side by side.
      this.contentPanel.add(this.lnsLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
      this.contentPanel.add(this.lnsField, new GridBagConstraints(1, 2, 3, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
      this.contentPanel.add(this.usernameLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
      this.contentPanel.add(this.usernameField, new GridBagConstraints(1, 3, 3, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
      this.contentPanel.add(this.secretLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
      this.contentPanel.add(this.enableCheckBox, new GridBagConstraints(0, 0, 4, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      this.contentPanel.add(this.secretField, new GridBagConstraints(1, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 0));
      this.contentPanel.add(this.confirmLabel, new GridBagConstraints(2, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 10, 2));
      this.contentPanel.add(this.confirmField, new GridBagConstraints(3, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 0));
      // On the outer grid the title sits in row 0, the form in row 1 and the buttons in row 2;
      // only the button row has a vertical weight, so it takes any extra height.
      this.add(this.buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 273, 0));
      this.buttonPanel.add(this.saveButton, null);
      this.buttonPanel.add(this.cancelButton, null);
      this.add(this.titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 324, 15));
      this.add(this.contentPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 89, 0));
   }

   final void writeSettings(String[] values) {
      // Values go out in order to suffixes 1 to 4, one set per value, and the first null reply or
      // DataException reports failure and stops the loop. Sets already made are not undone: if the
      // username set at suffix 3 fails, the enable flag and LNS address have already been sent.
      for(int i = 0; i < 4; ++i) {
         try {
            this.target.setObjectID(".1.3.6.1.4.1" + this.header + "2.32." + (i + 1) + ".0");
            if (this.target.snmpSet(values[i]) != null) {
               continue;
            }

            this.status.setStatusMsg(false, false);
            return;
         } catch (DataException e) {
            this.status.setStatusMsg(false, false);
            return;
         }
      }

      // Reached only after all four sets returned a value.
      this.status.setStatusMsg(false, true);
   }

   /**
    * Rereads the form from the device by repeating loadSettings.
    */
   final void refresh() {
      this.loadSettings();
   }
}

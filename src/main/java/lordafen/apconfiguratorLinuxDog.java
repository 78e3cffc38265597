/*
 * Shows and edits two watchdog settings on a device over SNMP: an enable flag and an interval.
 * loadSettings reads the flag by its exact object ID and the interval with one get-next on the
 * same SnmpTarget, then fills the form. saveSettings fills in a default interval, range-checks it
 * and sets both values in order. Each path ends by reporting to the shared interfaceStatus object,
 * with true as the first flag when loading and false when saving.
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

public class apconfiguratorLinuxDog extends JPanel {
   final String header;
   GridBagLayout panelLayout;
   GridBagLayout mainLayout;
   JCheckBox enableCheckBox;
   JTextField intervalField = new JTextField();
   JButton cancelButton;
   JButton saveButton = new JButton();
   JLabel titleLabel = new JLabel();
   JLabel intervalLabel;
   JPanel contentPanel = new JPanel();
   JPanel buttonPanel;
   final interfaceStatus status;
   /**
    * Shared SNMP handle whose object ID is reset before each request, so the get-next in
    * loadSettings continues from the ID set just before it.
    */
   SnmpTarget target;

   public apconfiguratorLinuxDog(SnmpTarget target, interfaceStatus status) {
      this.cancelButton = new JButton();
      this.buttonPanel = new JPanel();
      this.intervalLabel = new JLabel();
      this.panelLayout = new GridBagLayout();
      this.mainLayout = new GridBagLayout();
      this.enableCheckBox = new JCheckBox();
      this.header = apconfiguratorConstant.HEADER;
      this.status = status;
      this.target = target;

      try {
         this.initComponents();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   final void loadSettings() {
      // Clearing first means a failed read leaves the interval empty instead of showing the
      // previous value.
      this.clearFields();
      String[] values = new String[2];
      this.target.setObjectID(".1.3.6.1.4.1" + this.header + "2.37.1.0");
      values[0] = this.target.snmpGet();
      if (values[0] == null) {
         this.status.setStatusMsg(true, false);
      } else {
         // The interval is the object that follows the enable flag in the agent's order, and it
         // must correspond to suffix 2, which saveSettings writes.
         values[1] = this.target.snmpGetNext();
         if (values[1] == null) {
            this.status.setStatusMsg(true, false);
         } else {
            // Only text ending in "(1)" ticks the box, matching the "1" written on save; "2" is
            // written when the box is clear.
            this.enableCheckBox.setSelected(values[0].endsWith("(1)"));
            this.intervalField.setText(values[1]);
            this.status.setStatusMsg(true, true);
         }
      }
   }

   final void clearFields() {
      this.intervalField.setText("");
   }

   final void hidePanel() {
      this.setVisible(false);
   }

   final void saveSettings() {
      String[] values = new String[2];
      values[0] = this.enableCheckBox.isSelected() ? "1" : "2";
      values[1] = this.intervalField.getText();
      // An empty interval becomes "60", and the field is updated so the form shows the value that
      // will be sent.
      if (values[1].equals("")) {
         values[1] = "60";
         this.intervalField.setText(values[1]);
      }

      // The interval must pass checkType.checkIntRange with bounds 10 and 60, and a failure
      // reports a failed save with no dialog and no SNMP write. For example, an empty field
      // becomes "60" and is then checked like typed input.
      if (!(new checkType()).checkIntRange(values[1], 10, 60)) {
         this.status.setStatusMsg(false, false);
      } else {
         // Suffix 1 gets the enable flag and suffix 2 gets the interval. The first null reply or
         // DataException reports failure and stops the loop, and a flag already set is not undone.
         for(int i = 0; i < 2; ++i) {
            try {
               this.target.setObjectID(".1.3.6.1.4.1" + this.header + "2.37." + (i + 1) + ".0");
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

         // Reached only after both sets returned a value.
         this.status.setStatusMsg(false, true);
      }
   }

   final void initComponents() throws Exception {
      this.contentPanel.setLayout(this.panelLayout);
      this.titleLabel.setText("Linux Watch Dog");
      this.titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
      this.saveButton.setText("Save Changes");
      this.saveButton.addActionListener(new LinuxDogSaveListener(this));
      this.setLayout(this.mainLayout);
      this.cancelButton.setText("Cancel");
      this.cancelButton.addActionListener(new LinuxDogActionListener(this));
      this.intervalLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      this.intervalLabel.setText("Interval");
      this.intervalField.setBorder(BorderFactory.createLoweredBevelBorder());
      this.intervalField.setText("");
      this.addComponentListener(new LinuxDogShownListener(this));
      this.enableCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
      this.enableCheckBox.setText("Enable Linux Watch Dog Service");
      this.addComponentListener(new LinuxDogShownListener(this));
      // Row 0 holds the checkbox across both columns and row 2 holds the interval label and field;
      // row 1 is left empty.
      this.contentPanel.add(this.intervalLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
      this.contentPanel.add(this.intervalField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 196, 2));
      this.contentPanel.add(this.enableCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      // The title, form and buttons stack in rows 0 to 2 of the outer grid; only the button row
      // has a vertical weight, so it takes any extra height.
      this.add(this.buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 273, 0));
      this.buttonPanel.add(this.saveButton, null);
      this.buttonPanel.add(this.cancelButton, null);
      this.add(this.titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 324, 15));
      this.add(this.contentPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 89, 0));
   }

   /**
    * Refreshing rereads both settings from the device through loadSettings.
    */
   final void refresh() {
      this.loadSettings();
   }
}

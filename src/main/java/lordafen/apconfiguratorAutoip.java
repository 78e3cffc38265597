/*
 * Swing panel that reads and writes an Auto IP setting over SNMP: an enable flag plus mesh and
 * VLAN prefix octets. load reads the enable object, then takes the next two objects with get-next
 * to fill the prefix fields. validateAndSave fills in blank prefixes with defaults, range-checks
 * them, and hands all three values to save, which writes them in order. Reads and writes both
 * report through the shared interfaceStatus: the first flag is true for a read and false for a
 * write, and the second flag tells success. The listeners created in initComponents receive this
 * panel, and the shared SnmpTarget's object ID is set before each request.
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

public class apconfiguratorAutoip extends JPanel {
   /**
    * Spliced between the enterprise prefix and "2.33...", so every object ID built here depends on
    * its exact text.
    */
   final String header;
   final interfaceStatus status;

   SnmpTarget target;
   GridBagLayout mainLayout , prefixLayout;
   JLabel titleLabel = new JLabel(), meshSuffixLabel, vlanSuffixLabel;
   JCheckBox enableBox;
   JLabel meshLabel, vlanLabel;
   JPanel buttonPanel = new JPanel(), prefixPanel;
   JTextField meshPrefixField, vlanPrefixField;
   JButton cancelButton, saveButton;

   public apconfiguratorAutoip(SnmpTarget t,
                               final interfaceStatus ss) {
      cancelButton = new JButton();
      saveButton = new JButton();
      meshLabel = new JLabel();
      prefixLayout = new GridBagLayout();
      vlanPrefixField = new JTextField();
      meshPrefixField = new JTextField();
      vlanLabel = new JLabel();
      prefixPanel = new JPanel();
      enableBox = new JCheckBox();
      mainLayout = new GridBagLayout();
      header = apconfiguratorConstant.HEADER;
      vlanSuffixLabel = new JLabel();
      meshSuffixLabel = new JLabel();
      status = ss;
      target = t;
      // Errors from building the layout are only printed, so the panel can still be created with
      // missing parts.
      try {
         initComponents();
      }
      catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   final void load() {
      clearFields();
      String enableValue;
      // The enable flag object; a null reply reports a read failure and leaves the prefix fields
      // empty.
      target.setObjectID(".1.3.6.1.4.1"+header+"2.33.1.0");
      if((enableValue = target.snmpGet()) == null) {
         status.setStatusMsg(true,false);
         return;
      }
      else
         enableBox.setSelected(enableValue.endsWith("(1)"));
      // the two following objects hold the mesh and VLAN prefixes
      String prefixes[] = new String[2];
      // The order of these two calls matters: the first result goes to the mesh field and the
      // second to the VLAN field.
      prefixes[0] = target.snmpGetNext();
      prefixes[1] = target.snmpGetNext();
      // If either read fails, the checkbox has already been updated but both fields stay cleared.
      if (prefixes[0] == null || prefixes[1] == null) {
         status.setStatusMsg(true,false);
         return;
      } else {
         meshPrefixField.setText(prefixes[0]);
         vlanPrefixField.setText(prefixes[1]);
         status.setStatusMsg(true,true);
      }
   }

   final void clearFields() {
      meshPrefixField.setText("");
      vlanPrefixField.setText("");
   }

   final void hidePanel() {
      this.setVisible(false);
   }

   final void validateAndSave() {
      String values[] = new String[3];
      // "1" means enabled and "2" means disabled; this becomes the value written to object
      // 2.33.1.0.
      values[0] = enableBox.isSelected()?"1":"2";
      values[1] = meshPrefixField.getText();
      values[2] = vlanPrefixField.getText();
      // A blank field falls back to a default, so an empty mesh field saves "10" and an empty VLAN
      // field saves "172". A value outside 0 to 255 stops the save, and nothing is written.
      if (values[1].equals("")) values[1] = "10";
      if (!new checkType().checkIntRange(values[1],0,255))
         return;
      if (values[2].equals("")) values[2] = "172";
      if (!new checkType().checkIntRange(values[2],0,255))
         return;
      save(values);
   }

   final  void initComponents() throws Exception {
      titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
      titleLabel.setText("Auto IP Configuration");
      this.setLayout(mainLayout);
      cancelButton.setText("Cancel");
      cancelButton.addActionListener(new AutoipCancelListener(this));
      saveButton.setText("Save Changes");
      saveButton.addActionListener(new AutoipSaveListener(this));
      meshLabel.setText("Mesh IP Prefix");
      meshLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      meshLabel.setRequestFocusEnabled(true);
      vlanPrefixField.setText("");
      vlanPrefixField.setBorder(BorderFactory.createLoweredBevelBorder());
      meshPrefixField.setText("");
      meshPrefixField.setBorder(BorderFactory.createLoweredBevelBorder());
      vlanLabel.setText("VLAN IP Prefix");
      vlanLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      prefixPanel.setLayout(prefixLayout);
      enableBox.setFont(new Font("Dialog", Font.PLAIN, 12));
      enableBox.setText("Enable Auto IP Service");
      this.addComponentListener(new AutoipShownAdapter(this));
      vlanSuffixLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      vlanSuffixLabel.setText(" .X.Y.1");
      meshSuffixLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      meshSuffixLabel.setText(" .X.Y.1");
      // Main grid rows: 0 holds the title, 1 the prefix panel and 2 the buttons. Only the button
      // row has weighty 1.0, so it takes the extra height.
      this.add(titleLabel,
               new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 204, 15));
      this.add(buttonPanel,
               new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 217, 0));
      buttonPanel.add(saveButton, null);
      buttonPanel.add(cancelButton, null);
      this.add(prefixPanel,
               new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 131, 10));
      // Prefix grid: the checkbox spans all three columns of row 0. Rows 1 and 2 each hold a
      // label, a field and a suffix label, and the suffix column's weightx 1.0 takes the extra
      // width.
      prefixPanel.add(enableBox,
                      new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 10, 2));
      prefixPanel.add(meshLabel,
                      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
      prefixPanel.add(vlanLabel,
                      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 10, 2));
      prefixPanel.add(vlanPrefixField,
                      new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 50, 2));
      prefixPanel.add(vlanSuffixLabel,
                      new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      prefixPanel.add(meshPrefixField,
                      new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 50, 2));
      prefixPanel.add(meshSuffixLabel,
                      new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 2));
   }

   final void save (String values[]) {
      try {
         // values[i] goes to object 2.33.(i+1).0, so the mesh prefix, values[1], is written to
         // 2.33.2.0. The loop stops at the first failed set, and any earlier sets stay applied on
         // the device.
         for (int i=0; i<3 ; i++) {
            target.setObjectID(".1.3.6.1.4.1"+header+"2.33."+(i+1)+".0");
            if (target.snmpSet(values[i]) == null) {
               status.setStatusMsg(false,false);
               return;
            }
         }
      } catch (DataException dataException) {
         status.setStatusMsg(false,false);
         return;
      }
      status.setStatusMsg(false,true);
   }

    final void refresh() {
       // Rereads the device, which replaces any unsaved edits in the fields.
       load();
    }
}

package lordafen;

import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class apconfiguratorReset extends JPanel {

	final String enterpriseOid;

	GridBagLayout mainLayout;
	GridBagLayout warningLayout;

	final interfaceStatus status;

	JButton resetButton;
	JButton backButton;

	JLabel titleLabel = new JLabel();
	JLabel warningIcon;

	JPanel warningPanel;
	JPanel buttonPanel = new JPanel();

	JTextArea warningText;

	SnmpTarget snmpTarget;

	/**
	 * buildLayout needs every component and layout created first; any exception it throws is
	 * printed and the constructor still returns.
	 */
	public apconfiguratorReset(SnmpTarget snmpTarget, interfaceStatus status) {
		this.backButton = new JButton();
		this.resetButton = new JButton();
		this.warningIcon = new JLabel(new ImageIcon("./img/warning.gif"));
		this.warningPanel = new JPanel();
		this.warningText = new JTextArea();
		this.warningLayout = new GridBagLayout();
		this.mainLayout = new GridBagLayout();

		// HEADER is read once here and is the only part of the object ID that is not fixed in this
		// class.
		this.enterpriseOid = apconfiguratorConstant.HEADER;
		this.snmpTarget = snmpTarget;
		this.status = status;

		try {
			buildLayout();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	final void close() {
		setVisible(false);
	}

	final void confirmReset() {
		// Only Yes sends the reset; choosing No or closing the dialog does nothing.
		if (JOptionPane
				  .showConfirmDialog(this,
						"Are you sure you want to reset the device back to its factory settings?",
						"Confirm Reset?",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {

			try {
				snmpTarget.setObjectID(new StringBuffer().append(".1.3.6.1.4.1")
						.append(enterpriseOid).append("3.2.1.0").toString());

				// snmpSet returning null is treated as a failed write; the method returns early
				// and the panel stays visible.
				if (snmpTarget.snmpSet("1") == null) {
					status.setStatusMsg(false, false);
					return;
				}

			}
			catch (Exception ex) {
				status.setStatusMsg(false, false);
				return;
			}
			// Reached only when the set returned non-null and nothing threw; a failure path has
			// already returned.
			status.setStatusMsg(false, true);
			setVisible(false);

		}
	}

	final void buildLayout() throws Exception {

		titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
		titleLabel.setText("Reset");

		this.setLayout(mainLayout);

		backButton.setText("Back");
		backButton.addActionListener(new ResetActionListener(this));

		resetButton.setText("Reset to Factory Settings");
		resetButton.addActionListener(new ResetNowListener(this));

		addComponentListener(new ResetShownListener(this));

		warningIcon.setText("  ");

		warningPanel.setBorder(BorderFactory.createEtchedBorder());
		warningPanel.setLayout(warningLayout);

		// The text area is styled to look like a label: red, transparent, borderless, read-only
		// and word-wrapped.
		warningText.setBackground(SystemColor.control);
		warningText.setForeground(Color.red);
		warningText.setBorder(null);
		warningText.setOpaque(false);
		warningText.setEditable(false);
		warningText.setText("Warning ! Reset the Mesh AP would cause all the configuration done previously lost permanently. ");
		warningText.setLineWrap(true);
		warningText.setWrapStyleWord(true);

		// The title is row 0, the warning box row 1 and the buttons row 2. Only row 2 has weighty
		// 1.0, so it absorbs spare height. The 346 and 15 pads set the title's minimum size.
		this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 346, 15));
		this.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 173, 0));
		buttonPanel.add(resetButton, null);
		buttonPanel.add(backButton, null);
		this.add(warningPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 0, 10));
		// The text in column 1 gets weightx 1.0 and fills horizontally, so it takes the width the
		// icon in column 0 leaves and wraps in it.
		warningPanel.add(warningText, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		warningPanel.add(warningIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
						,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));


	}

	/**
	 * Sends the (true, true) pair, distinct from the (false, …) pairs sent after a reset attempt.
	 */
	final void showInProgress() {
		status.setStatusMsg(true, true);
	}

}

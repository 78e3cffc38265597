/*
 * Builds a Swing panel that warns about rebooting the device and, after a Yes in a confirmation
 * dialog, sends an SNMP set through the SnmpTarget it was given. The constructor stores its
 * collaborators and then lays out a title, a warning box and two buttons, whose listeners each
 * receive this panel. confirmReboot builds the object ID from a fixed prefix, HEADER and a fixed
 * suffix, writes the value "1" and reports the outcome through the interfaceStatus passed in. A
 * failed or null set leaves the panel shown; on success it calls shutDown on the status object and
 * hides the panel.
 */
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

public class apconfiguratorReboot extends JPanel {

	final String enterpriseOid;

	GridBagLayout mainLayout;
	GridBagLayout warningLayout;

	final interfaceStatus status;

	JButton backButton;
	JButton rebootButton;

	JLabel titleLabel = new JLabel();
	JLabel warningIcon;

	JPanel buttonPanel = new JPanel();
	JPanel warningPanel;

	JTextArea warningText;

	SnmpTarget snmpTarget;

	/**
	 * Fields are set before buildLayout runs because it reads the buttons, panels and layouts. An
	 * exception from buildLayout is only printed, which leaves the panel partly built.
	 */
	public apconfiguratorReboot(SnmpTarget snmpTarget, interfaceStatus status) {
		this.backButton = new JButton();
		this.rebootButton = new JButton();
		this.warningPanel = new JPanel();
		this.warningText = new JTextArea();
		// The relative path is resolved against the working directory of the process, not the
		// class path.
		this.warningIcon = new JLabel(new ImageIcon("./img/warning.gif"));
		this.mainLayout = new GridBagLayout();
		this.warningLayout = new GridBagLayout();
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

	final void confirmReboot() {
		// Only the Yes choice goes on; choosing No or closing the dialog sends nothing.
		if (JOptionPane.showConfirmDialog(this,
						"Are you sure you want to reboot the device?", "Confirm Reboot?",
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {

			try {
				// The three parts are joined with no dot inserted between them, so any separator
				// has to come from HEADER.
				snmpTarget.setObjectID(new StringBuffer().append(".1.3.6.1.4.1")
						.append(enterpriseOid).append("3.1.1.0").toString());

				// A null result from snmpSet counts as failure and reports (false, false) without
				// hiding the panel.
				if (snmpTarget.snmpSet("1") == null) {
					status.setStatusMsg(false, false);
					return;
				}
				// shutDown runs only after a non-null set result. If it throws, the catch below
				// reports failure instead of success.
				status.shutDown();
			} catch (Exception ex) {
				status.setStatusMsg(false, false);
				return;
			}
			status.setStatusMsg(false, true);
			setVisible(false);

		}
	}

	final void buildLayout () throws Exception {

		titleLabel.setFont(new Font("Dialog", Font.BOLD, 20));
		titleLabel.setText("Reboot");

		this.setLayout(mainLayout);

		backButton.setText("Back");
		backButton.addActionListener(new RebootActionListener(this));

		rebootButton.setText("Reboot now");
		rebootButton.addActionListener(new RebootNowListener(this));

		warningPanel.setLayout(warningLayout);
		warningIcon.setText("  ");

		// These settings make the text area read like a red label: uneditable, borderless and
		// transparent, with lines wrapped at word boundaries.
		warningText.setBackground(SystemColor.control);
		warningText.setForeground(Color.red);
		warningText.setBorder(null);
		warningText.setOpaque(false);
		warningText.setEditable(false);
		warningText.setText("Warning ! Reboot the Mesh AP would cause all the clients lost their connection until the process is complete. The process is likely to take about 30seconds.");
		warningText.setLineWrap(true);
		warningText.setWrapStyleWord(true);

		warningPanel.setBorder(BorderFactory.createEtchedBorder());

		addComponentListener(new RebootShownListener(this));

		// Rows run title (0), warning (1), buttons (2). Only the button row has weighty 1.0, so it
		// takes all extra height. The 332 and 15 pads enlarge the title's minimum size.
		this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 332, 15));
		this.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 237, 0));
		buttonPanel.add(rebootButton, null);
		buttonPanel.add(backButton, null);
		this.add(warningPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 10, 10), 0, 10));
		// The icon sits in column 0 at its natural size and the text in column 1 with weightx 1.0,
		// so the text takes the extra width and wraps within it.
		warningPanel.add(warningText, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		warningPanel.add(warningIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
						,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));



	}

	/**
	 * Sends the (true, true) flag pair, unlike the (false, …) pairs sent after a set attempt.
	 */
	final void showInProgress() {
		status.setStatusMsg(true, true);
	}

}

/*
 * Provides a Swing panel for reading and writing 21 tuning values kept under one SNMP table on a
 * device: connection-tracking limits and timeouts, two radio distances, a country and two on/off
 * flags. refresh first calls loadRegion, which reads the device's region, maps it to a region name
 * through ./Data/regionLookup.DAT and fills the country box from ./Data/countryCode.DAT. It then
 * calls loadSettings, which walks the table and fills the fields. On save, saveSettings gathers
 * the fields, fills in defaults for blanks and range-checks them. writeSettings then sets each
 * value back on the device. Every method points the shared snmpTarget at its own object ID before
 * using it.
 */
package lordafen;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileReader;
import java.io.LineNumberReader;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import totalmeshnms.checkType;

public class apconfiguratorAdvanceTuning extends JPanel
{
    /**
     * Inserted between ".1.3.6.1.4.1" (the SNMP private enterprises arc) and "2.38..." with no
     * dots added, so any separators must come from this value itself.
     */
    final String vendorOidSegment;

    /**
     * Region name that filters the country list. "NO_ENUMRD" and "DEBUG_REG_DMN" list every
     * country. loadRegion may replace it with "error" when the read fails, "NULL1" for regions 408
     * and 409, or "" when the lookup finds no match.
     */
    private String regionCode = "NO_ENUMRD";
    GridBagLayout timeoutLayout, mainLayout, wirelessLayout, scrollLayout;
    /**
     * Receives setStatusMsg calls. The first argument is true after reads and false after writes,
     * and the second argument tells whether the operation succeeded.
     */
    final interfaceStatus status;
    JPanel contentPanel;

    JTextField connectionLimit, closeWaitTimeout, establishTimeout,
            udpTimeout, udpStreamTimeout, radio1Distance, radio2Distance;
    JComboBox countryBox;
    JCheckBox outdoorCheckBox, extendedChannelCheckBox;

    JTextField genericTimeout, icmpTimeout, tcpTimeout, synReceiveTimeout,
            synSentTimeout, timeWaitTimeout, closeTimeout, finishWaitTimeout;

    JButton cancelButton;
    JButton saveButton;
    JLabel titleLabel = new JLabel();
    JLabel genericTimeoutLabel, closeWaitLabel, radio1Label, closeLabel, synReceiveLabel, synSentLabel,
            timeWaitLabel, maximumLabel, wirelessLabel, radio2Label, countryLabel, udpLabel, udpStreamLabel,
            conntrackLabel, finishWaitLabel, establishLabel, lastAckLabel, tcpTimeoutLabel, icmpTimeoutLabel;
    JPanel buttonPanel = new JPanel();
    JPanel timeoutPanel, wirelessPanel;
    JScrollPane scrollPane;
    /**
     * Shared by every SNMP method here. The target keeps whatever object ID was set last, so each
     * method sets its own object ID immediately before its get, getNext or set.
     */
    SnmpTarget snmpTarget;

    /**
     * Creates every component and then lays it out. No device data is loaded here; the fields stay
     * blank and the country box stays empty until refresh runs.
     */
    public apconfiguratorAdvanceTuning(final SnmpTarget target, final interfaceStatus status)
    {
        cancelButton = new JButton();
        saveButton = new JButton();
        conntrackLabel = new JLabel();
        closeTimeout = new JTextField();
        connectionLimit = new JTextField();
        timeoutPanel = new JPanel();
        scrollPane = new JScrollPane();
        mainLayout = new GridBagLayout();
        contentPanel = new JPanel();
        vendorOidSegment = apconfiguratorConstant.HEADER;
        maximumLabel = new JLabel();
        finishWaitLabel = new JLabel();
        establishLabel = new JLabel();
        tcpTimeoutLabel = new JLabel();
        icmpTimeoutLabel = new JLabel();
        genericTimeoutLabel = new JLabel();
        closeWaitLabel = new JLabel();
        closeLabel = new JLabel();
        genericTimeout = new JTextField();
        tcpTimeout = new JTextField();
        finishWaitTimeout = new JTextField();
        icmpTimeout = new JTextField();
        timeoutLayout = new GridBagLayout();
        synReceiveLabel = new JLabel();
        lastAckLabel = new JLabel();
        synSentLabel = new JLabel();
        timeWaitLabel = new JLabel();
        udpLabel = new JLabel();
        udpStreamLabel = new JLabel();
        synReceiveTimeout = new JTextField();
        synSentTimeout = new JTextField();
        timeWaitTimeout = new JTextField();
        closeWaitTimeout = new JTextField();
        establishTimeout = new JTextField();
        udpTimeout = new JTextField();
        udpStreamTimeout = new JTextField();
        radio2Distance = new JTextField();
        wirelessLabel = new JLabel();
        wirelessPanel = new JPanel();
        wirelessLayout = new GridBagLayout();
        radio2Label = new JLabel();
        radio1Distance = new JTextField();
        radio1Label = new JLabel();
        countryBox = new JComboBox();
        countryLabel = new JLabel();
        outdoorCheckBox = new JCheckBox();
        extendedChannelCheckBox = new JCheckBox();
        scrollLayout = new GridBagLayout();
        this.status = status;
        this.snmpTarget = target;

        try
        {
            // A failure during layout is only printed, so the panel is still constructed but may
            // be laid out only in part.
            buildLayout();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }    //construct

    /**
     * Reads the 21 table values in one walk and shows them. Any missing value aborts the load and
     * reports a failed read.
     */
    final void loadSettings()
    {
        // Blanking the fields first means an aborted read leaves empty fields rather than values
        // from an earlier device. The call to setSelectedIndex(0) inside clearFields needs the box
        // to hold at least one item, which loadRegion provides.
        clearFields();
        String[] snmpData = new String[21];


        // The walk starts at column 1. Index i of snmpData holds the value that writeSettings sets
        // at 2.38.(i+1).0, so the two methods share one index layout.
        snmpTarget.setObjectID(".1.3.6.1.4.1" + vendorOidSegment + "2.38.1.0");

        snmpData[0] = snmpTarget.snmpGet();
        if (snmpData[0] == null)
        {
            status.setStatusMsg(true, false);
            return;
        }

        // Twenty getNext calls fill indices 1 to 20, each continuing the walk. The first null
        // stops the load, and fields filled earlier in this call are not set because assignment
        // happens only after the loop.
        for (int i = 1; i < snmpData.length; i++)
        {
            snmpData[i] = snmpTarget.snmpGetNext();
            if (snmpData[i] == null)
            {
                status.setStatusMsg(true, false);
                return;
            }
        }
        // Indices 0 to 14 go straight into text fields. Indices 15, 16 and 17 are read but not
        // shown anywhere.
        connectionLimit.setText(snmpData[0]);
        genericTimeout.setText(snmpData[1]);
        icmpTimeout.setText(snmpData[2]);
        tcpTimeout.setText(snmpData[3]);
        synReceiveTimeout.setText(snmpData[4]);
        synSentTimeout.setText(snmpData[5]);
        timeWaitTimeout.setText(snmpData[6]);
        closeTimeout.setText(snmpData[7]);
        finishWaitTimeout.setText(snmpData[8]);
        closeWaitTimeout.setText(snmpData[9]);
        establishTimeout.setText(snmpData[10]);
        udpTimeout.setText(snmpData[11]);
        udpStreamTimeout.setText(snmpData[12]);
        radio1Distance.setText(snmpData[13]);
        radio2Distance.setText(snmpData[14]);
        // Index 18 holds the country code. The country box must already hold the names from
        // loadCountryList, or this selection cannot match an entry.
        selectCountry(snmpData[18]);
        // A flag counts as on only when the returned text ends in "(1)". saveSettings writes "1"
        // for on and "2" for off.
        outdoorCheckBox.setSelected(snmpData[19].endsWith("(1)"));
        extendedChannelCheckBox.setSelected(snmpData[20].endsWith("(1)"));

        status.setStatusMsg(true, true);

    }

    /**
     * Reads the device's region value, resolves it to a region name and reloads the country box
     * for that region.
     */
    final void loadRegion()
    {
        this.countryBox.removeAllItems();
        // The blank first entry lets clearFields select index 0, and it also marks "no country
        // chosen".
        countryBox.addItem("");

        // Column 18 is the value stored at index 17, which saveSettings fills with a placeholder
        // and writeSettings never writes back.
        snmpTarget.setObjectID(".1.3.6.1.4.1" + vendorOidSegment + "2.38.18.0");

        String regionValue = snmpTarget.snmpGet();

        // With "error" as the region, loadCountryList keeps only lines containing ", error,", so
        // the box may end up holding just the blank entry.
        if (regionValue == null) regionCode = "error";
        else
        {
            String tx_param_filename = "./Data/regionLookup.DAT";
            FileReader freg = null;
            LineNumberReader lreg = null;
            String oneLine;
            String regionName = "";

            // For regions 408 and 409 the method returns before loadCountryList. The box then
            // holds only the blank entry, and saveSettings writes "840" as the country code in
            // that case.
            if (regionValue.equals("408") || regionValue.equals("409"))
            {
                regionCode = "NULL1";
                return;
            }

            try
            {
                freg = new FileReader(tx_param_filename);
                lreg = new LineNumberReader(freg);

                while ((oneLine = lreg.readLine()) != null)
                {
                    // Matches the first line that contains "= <value>,". For a line "ABC = 12,
                    // ..." and a region value of 12, the trimmed text before "=" gives "ABC".
                    if (oneLine.indexOf("= " + regionValue + ",") != -1)
                    {

                        regionName = oneLine.substring(0, oneLine.indexOf("="));
                        regionName = regionName.trim();

                        break;
                    } // if contains regionValue
                } // while

                freg.close();
                lreg.close();

            } // try
            catch (Exception countryExc)
            {
            }

            // If the file has no matching line or cannot be read, regionName keeps its "" start
            // value, and that empty name becomes the filter.
            regionCode = regionName;

        }

        loadCountryList();
    }


    /**
     * Blanks the text fields and selects the first country entry. The two checkboxes keep their
     * state until loadSettings sets them.
     */
    final void clearFields()
    {
        connectionLimit.setText("");
        genericTimeout.setText("");
        icmpTimeout.setText("");
        tcpTimeout.setText("");
        synReceiveTimeout.setText("");
        synSentTimeout.setText("");
        timeWaitTimeout.setText("");
        closeTimeout.setText("");
        finishWaitTimeout.setText("");
        closeWaitTimeout.setText("");
        establishTimeout.setText("");
        udpTimeout.setText("");
        udpStreamTimeout.setText("");
        radio1Distance.setText("");
        radio2Distance.setText("");
        // This throws when the box is empty, so clearFields depends on loadRegion having added the
        // blank entry first.
        countryBox.setSelectedIndex(0);
    }

    /**
     * Appends one country name per matching line of ./Data/countryCode.DAT to the box, after the
     * blank entry. Which lines match depends on regionCode.
     */
    final void loadCountryList()
    {
        String oneLine, cTemp;
        int pos;
        FileReader freg = null;
        LineNumberReader lreg = null;
        try
        {
            String tx_param_filename = "./Data/countryCode.DAT";
            freg = new FileReader(tx_param_filename);
            lreg = new LineNumberReader(freg);

            while ((oneLine = lreg.readLine()) != null)
            {
                // In the two list-all modes every line is taken. Otherwise a line is taken only if
                // it contains ", <region>," somewhere in it.
                if (((regionCode.equals("NO_ENUMRD") || regionCode.equals("DEBUG_REG_DMN")) ? true : false) ||
                        (oneLine.indexOf(", " + regionCode + ",") != -1 ? true : false))
                {

                    pos = oneLine.lastIndexOf(",");
                    cTemp = oneLine.substring(pos);
                    pos = cTemp.indexOf("\"");
                    cTemp = cTemp.substring(pos + 1, cTemp.lastIndexOf("\""));
                    this.countryBox.addItem(cTemp);
                }
            } // while

            freg.close();
            lreg.close();

        } // try
        catch (Exception countryExc)
        {
            countryExc.printStackTrace();
        } // catch
    }

    static String findCountryCode(String country)
    {
        String oneLine, temp;
        int pos;
        FileReader freg = null;
        LineNumberReader lreg = null;

        try
        {
            String tx_param_filename = "./Data/countryCode.DAT";
            freg = new FileReader(tx_param_filename);
            lreg = new LineNumberReader(freg);

            while ((oneLine = lreg.readLine()) != null)
            {
                oneLine = oneLine.trim();
                // Trimming first lets trailing spaces in the file still match the quoted name at
                // the end of the line.
                if (oneLine.endsWith("\"" + country + "\""))
                {
                    pos = oneLine.indexOf(",");
                    temp = oneLine.substring(0, pos);

                    freg.close();
                    lreg.close();
                    return temp;
                } // if found
            } // while

            freg.close();
            lreg.close();
        } // try
        catch (Exception countryExc)
        {
            countryExc.printStackTrace();
        } // catch

        // Returned when no line matches or the file cannot be read. saveSettings passes this empty
        // code on without a range check.
        return "";

    } // findCountryCode


    /**
     * Only hides the panel. Field contents and the SNMP target stay as they are.
     */
    final void close()
    {
        setVisible(false);
    }

    /**
     * Collects all 21 values in the same index layout that loadSettings uses. It replaces blanks
     * with defaults and range-checks indices 0 to 14. Only if every check passes does it hand the
     * array to writeSettings.
     */
    final void saveSettings()
    {
        String[] tmpData = new String[21];
        tmpData[0] = connectionLimit.getText();
        tmpData[1] = genericTimeout.getText();
        tmpData[2] = icmpTimeout.getText();
        tmpData[3] = tcpTimeout.getText();
        tmpData[4] = synReceiveTimeout.getText();
        tmpData[5] = synSentTimeout.getText();
        tmpData[6] = timeWaitTimeout.getText();
        tmpData[7] = closeTimeout.getText();
        tmpData[8] = finishWaitTimeout.getText();
        tmpData[9] = closeWaitTimeout.getText();
        tmpData[10] = establishTimeout.getText();
        tmpData[11] = udpTimeout.getText();
        tmpData[12] = udpStreamTimeout.getText();
        tmpData[13] = radio1Distance.getText();
        tmpData[14] = radio2Distance.getText();
        // Indices 15 and 16 are always "0". Index 17 is a placeholder that writeSettings skips, so
        // the device's region value is never overwritten.
        tmpData[15] = "0";
        tmpData[16] = "0";
        tmpData[17] = "READONLYDATA";
        // When the box holds only the blank entry, for example for region 408 or 409, the code
        // "840" is sent. Otherwise the code is looked up from the selected name, and choosing the
        // blank entry then gives whatever findCountryCode returns for an empty name.
        tmpData[18] = (countryBox.getItemCount() != 1) ?
                findCountryCode(countryBox.getSelectedItem().toString()) : "840";
        // Encodes the flags as "1" for checked and "2" for unchecked. loadSettings reads them back
        // by the "(1)" suffix.
        tmpData[19] = outdoorCheckBox.isSelected() ? "1" : "2";
        tmpData[20] = extendedChannelCheckBox.isSelected() ? "1" : "2";

        //
        // Pre-validation: In case user submits an empty value
        //
        if (tmpData[0].equals("")) tmpData[0] = "212368";
        // Each default lies inside the range checked below for its index. For example, a blank
        // generic timeout becomes 600, which is within 50 to 1200.
        if (tmpData[1].equals("")) tmpData[1] = "600";
        if (tmpData[2].equals("")) tmpData[2] = "30";
        if (tmpData[3].equals("")) tmpData[3] = "10";
        if (tmpData[4].equals("")) tmpData[4] = "60";
        if (tmpData[5].equals("")) tmpData[5] = "3600";
        if (tmpData[6].equals("")) tmpData[6] = "120";
        if (tmpData[7].equals("")) tmpData[7] = "30";
        if (tmpData[8].equals("")) tmpData[8] = "60";
        if (tmpData[9].equals("")) tmpData[9] = "120";
        if (tmpData[10].equals("")) tmpData[10] = "120";
        if (tmpData[11].equals("")) tmpData[11] = "30";
        if (tmpData[12].equals("")) tmpData[12] = "180";
        // A blank radio distance becomes "0". The check below requires 100 to 10000, so saving
        // with a blank distance returns without writing anything.
        if (tmpData[13].equals("")) tmpData[13] = "0";
        if (tmpData[14].equals("")) tmpData[14] = "0";
        if (tmpData[15].equals("")) tmpData[15] = "0";
        if (tmpData[16].equals("")) tmpData[16] = "0";


        // Each value must lie within the bounds given here. The first failure returns with nothing
        // written. A blank connection limit became 212368 above, which is its upper bound, so it
        // passes. Indices 15 and 16 are the fixed "0" set above and are not checked.
        if (!(new checkType().checkIntRange(tmpData[0], 4096, 212368))) return;
        if (!(new checkType().checkIntRange(tmpData[1], 50, 1200))) return;
        if (!(new checkType().checkIntRange(tmpData[2], 10, 60))) return;
        if (!(new checkType().checkIntRange(tmpData[3], 5, 30))) return;
        if (!(new checkType().checkIntRange(tmpData[4], 10, 120))) return;
        if (!(new checkType().checkIntRange(tmpData[5], 600, 864000))) return;
        if (!(new checkType().checkIntRange(tmpData[6], 10, 3600))) return;
        if (!(new checkType().checkIntRange(tmpData[7], 10, 60))) return;
        if (!(new checkType().checkIntRange(tmpData[8], 10, 120))) return;
        if (!(new checkType().checkIntRange(tmpData[9], 10, 240))) return;
        if (!(new checkType().checkIntRange(tmpData[10], 10, 240))) return;
        if (!(new checkType().checkIntRange(tmpData[11], 10, 60))) return;
        if (!(new checkType().checkIntRange(tmpData[12], 10, 360))) return;
        if (!(new checkType().checkIntRange(tmpData[13], 100, 10000))) return;
        if (!(new checkType().checkIntRange(tmpData[14], 100, 10000))) return;

        // This point is reached only when all fifteen checks pass, so the device never receives a
        // partly validated set.
        writeSettings(tmpData);

    }

    /**
     * Sets texts, fonts and borders, then places the components. The title and a scroll pane fill
     * the panel. The scroll pane holds contentPanel, which stacks the timeout grid, the wireless
     * grid and the button row.
     */
    final void buildLayout() throws Exception
    {
        titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
        titleLabel.setText("System Advance Configuration");
        this.setLayout(mainLayout);
        cancelButton.setText("Cancel");

        // The listener is given this panel so it can call back into it. Its behaviour is defined
        // in its own class.
        cancelButton.addActionListener(new AdvanceTuningCancelListener(this));


        saveButton.setText("Save Changes");
        saveButton.addActionListener(new AdvanceTuningApplyListener(this));

        conntrackLabel.setText("Networking-CONNTRACK");
        conntrackLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 15));
        conntrackLabel.setRequestFocusEnabled(true);
        closeTimeout.setText("");
        closeTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        connectionLimit.setText("");
        connectionLimit.setBorder(BorderFactory.createLoweredBevelBorder());
        timeoutPanel.setLayout(timeoutLayout);
        // Registered on the panel itself, so resize, show and hide events on this panel reach that
        // listener.
        this.addComponentListener(new AdvanceTuningComponentListener(this));
        // The italic labels are the TCP state timeouts.
        maximumLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        maximumLabel.setText("Maximum");
        finishWaitLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 12));
        finishWaitLabel.setText("Finish Wait");
        establishLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 12));
        establishLabel.setText("Establish");
        tcpTimeoutLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        tcpTimeoutLabel.setText("TCP Timeout");
        icmpTimeoutLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        icmpTimeoutLabel.setText("ICMP Timeout");
        genericTimeoutLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        genericTimeoutLabel.setText("Generic Timeout");
        closeWaitLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 12));
        closeWaitLabel.setText("Close Wait");
        closeLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 12));
        closeLabel.setText("Close");
        synReceiveLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 12));
        synReceiveLabel.setText("Syn Receive");
        lastAckLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 12));
        lastAckLabel.setText("Last Ack");
        synSentLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 12));
        synSentLabel.setText("Syn Sent");
        timeWaitLabel.setFont(new java.awt.Font("Dialog", Font.ITALIC, 12));
        timeWaitLabel.setText("Time Wait");
        genericTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        genericTimeout.setText("");
        icmpTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        icmpTimeout.setText("");
        tcpTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        tcpTimeout.setText("");
        synReceiveTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        synReceiveTimeout.setText("");
        synSentTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        synSentTimeout.setText("");
        timeWaitTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        timeWaitTimeout.setText("");
        establishTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        establishTimeout.setText("");
        closeWaitTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        closeWaitTimeout.setText("");
        finishWaitTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        finishWaitTimeout.setText("");
        buttonPanel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        udpLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        udpLabel.setText("UDP Timeout");
        udpStreamLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        udpStreamLabel.setText("UDP Stream Timeout");
        radio2Distance.setText("");
        radio2Distance.setBorder(BorderFactory.createLoweredBevelBorder());
        wirelessLabel.setText("Wireless");
        wirelessLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 15));
        wirelessPanel.setLayout(wirelessLayout);
        radio2Label.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        radio2Label.setText("Radio 2 distance (m)");
        radio1Distance.setText("");
        radio1Distance.setBorder(BorderFactory.createLoweredBevelBorder());
        radio1Label.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        radio1Label.setText("Radio 1 distance (m)");
        udpTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        udpStreamTimeout.setBorder(BorderFactory.createLoweredBevelBorder());
        contentPanel.setLayout(scrollLayout);
        // With horizontal scrolling turned off, the content is fitted to the viewport width and
        // only vertical scrolling appears.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        wirelessPanel.setPreferredSize(new Dimension(0, 113));
        timeoutPanel.setMinimumSize(new Dimension(265, 250));
        timeoutPanel.setPreferredSize(new Dimension(265, 250));
        countryBox.setBorder(BorderFactory.createLoweredBevelBorder());
        countryLabel.setText("Country");
        countryLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        outdoorCheckBox.setText("Operating in Outdoor?");
        outdoorCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        extendedChannelCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        extendedChannelCheckBox.setText("Enable Extended Channel Mode");
        // Row 0 holds the title. Row 1 holds the scroll pane, which alone has a vertical weight of
        // 1.0 and so takes all extra height.
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 204, 15));
        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);
        add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 131, 10));
        // The scroll pane shows contentPanel through its viewport, so the three inner panels
        // scroll together.
        scrollPane.getViewport().add(contentPanel);
        wirelessPanel.add(wirelessLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 10, 0));
        wirelessPanel.add(radio1Distance, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 50, 2));
        wirelessPanel.add(radio1Label, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 6));
        wirelessPanel.add(radio2Distance, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 50, 1));
        wirelessPanel.add(radio2Label, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 6));
        wirelessPanel.add(countryLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 6));
        wirelessPanel.add(countryBox, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 100, 1));
        wirelessPanel.add(outdoorCheckBox, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        wirelessPanel.add(extendedChannelCheckBox, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The timeout grid has four columns: label, field, label, field. Rows 1 to 3 and 9 to 10
        // use only the first two columns, while row 4 holds a lone heading. Which label sits
        // beside which field is set by grid cells, not by names, so check both coordinates when
        // moving a component.
        timeoutPanel.add(conntrackLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 5));
        timeoutPanel.add(maximumLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 6));
        timeoutPanel.add(connectionLimit, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 2));
        timeoutPanel.add(genericTimeoutLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 6));
        timeoutPanel.add(genericTimeout, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 126, 1));
        timeoutPanel.add(icmpTimeoutLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 6));
        timeoutPanel.add(icmpTimeout, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 126, 1));
        timeoutPanel.add(tcpTimeoutLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 6));
        // Row 5 holds closeLabel, then tcpTimeout, then lastAckLabel, then closeTimeout, in
        // columns 0 to 3. Rows 6 to 8 follow the same four-cell pattern.
        timeoutPanel.add(closeLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 6));
        timeoutPanel.add(tcpTimeout, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 1));
        timeoutPanel.add(closeWaitLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 6));
        timeoutPanel.add(closeTimeout, new GridBagConstraints(3, 5, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 184, 2));
        timeoutPanel.add(establishLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 6));
        timeoutPanel.add(finishWaitLabel, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 6));
        timeoutPanel.add(synReceiveLabel, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 5, 0));
        timeoutPanel.add(finishWaitTimeout, new GridBagConstraints(3, 6, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 126, 1));
        timeoutPanel.add(lastAckLabel, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        timeoutPanel.add(synSentLabel, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        timeoutPanel.add(timeWaitLabel, new GridBagConstraints(2, 8, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        timeoutPanel.add(synReceiveTimeout, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        timeoutPanel.add(synSentTimeout, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 0));
        timeoutPanel.add(timeWaitTimeout, new GridBagConstraints(1, 8, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        timeoutPanel.add(closeWaitTimeout, new GridBagConstraints(3, 7, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        timeoutPanel.add(establishTimeout, new GridBagConstraints(3, 8, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        timeoutPanel.add(udpLabel, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 6));
        timeoutPanel.add(udpTimeout, new GridBagConstraints(1, 9, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 184, 2));
        timeoutPanel.add(udpStreamLabel, new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 6));
        timeoutPanel.add(udpStreamTimeout, new GridBagConstraints(1, 10, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 126, 1));
        // The three inner panels sit in rows 0, 1 and 3; row 2 is left empty. The wireless and
        // button rows carry a vertical weight of 1.0, which splits any extra height between them.
        contentPanel.add(timeoutPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(wirelessPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(buttonPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Sets each array value at 2.38.(index+1).0 in order and stops at the first failure. Values
     * already set stay on the device, because nothing is rolled back.
     */
    final void writeSettings(final String[] data)
    {
        try
        {
            for (int i = 0; i < data.length; i++)
            {
                // index 17 holds read-only data and is not written back
                if (i == 17)
                {
                    continue;
                }

                snmpTarget.setObjectID(".1.3.6.1.4.1" + vendorOidSegment + "2.38." + (i + 1) + ".0");
                // A null reply counts as a failed set. The write status is reported and the
                // remaining indices are not sent.
                if (snmpTarget.snmpSet(data[i]) == null)
                {
                    status.setStatusMsg(false, false);
                    return;
                }
            }
        }
        catch (DataException ex)
        {
            // A DataException thrown for any value ends the loop in the same way as a null reply.
            status.setStatusMsg(false, false);
            return;
        }

        // Reached only after all twenty writes, that is every index except 17, have returned a
        // value.
        status.setStatusMsg(false, true);
    }

    /**
     * Maps a country code read from the device to its name and selects that name in the box. The
     * box must already have been filled by loadCountryList.
     */
    final void selectCountry(final String code)
    {
        String oneLine, cTemp;
        int pos;
        FileReader freg = null;
        LineNumberReader lreg = null;

        try
        {
            String tx_param_filename = "./Data/countryCode.DAT";
            freg = new FileReader(tx_param_filename);
            lreg = new LineNumberReader(freg);

            while ((oneLine = lreg.readLine()) != null)
            {
                // The first line that contains the code followed by a comma anywhere in it is
                // taken. Its name is cut out the same way as in loadCountryList.
                if (oneLine.indexOf(code + ",") != -1)
                {

                    pos = oneLine.lastIndexOf(",");
                    cTemp = oneLine.substring(pos);
                    pos = cTemp.indexOf("\"");
                    cTemp = cTemp.substring(pos + 1, cTemp.lastIndexOf("\""));
                    // If the name is not among the box's items, the non-editable combo box keeps
                    // its current selection, which is the blank entry after clearFields.
                    this.countryBox.setSelectedItem(cTemp);
                    break;
                } // if contains code

            } // while

            freg.close();
            lreg.close();
        } // try
        catch (Exception countryExc)
        {
            countryExc.printStackTrace();
        } // catch

    }

    /**
     * loadRegion must run first. It gives the box its blank entry, which clearFields in
     * loadSettings selects, and it adds the country names that selectCountry then looks for.
     */
    final void refresh()
    {
        loadRegion();
        loadSettings();
    }
}

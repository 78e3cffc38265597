/*
 * A non-modal dialog of fixed size that shows a table of transmit power against data rate under
 * FCC and ETSI headings. The constructor builds the layout with empty text areas, and only setPrmt
 * fills them. setPrmt writes the same fixed four-row table to both areas whatever its arguments,
 * and it only prints those arguments to standard output. Closing hides the dialog, so the same
 * instance can be shown again.
 */
package lordafen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class apconfiguratorWirelessLookupTable extends JDialog {
    BorderLayout borderLayout;
    GridBagLayout gridLayout;
    JButton closeButton;
    JLabel fccLabel;
    JLabel etsiLabel;
    JPanel tablePanel;
    JPanel buttonPanel;
    JTextArea fccText;
    JTextArea etsiText;
    JPanel contentPanel = new JPanel();
    

    /**
     * The final argument false makes the dialog non-modal, so the owner frame stays usable while
     * it is open.
     */
    public apconfiguratorWirelessLookupTable(Frame frame) {
        super(frame, "Power vs Datarate Look-up Table", false);
        this.borderLayout = new BorderLayout();
        this.tablePanel = new JPanel();
        this.buttonPanel = new JPanel();
        this.closeButton = new JButton();
        this.fccText = new JTextArea();
        this.etsiText = new JTextArea();
        this.gridLayout = new GridBagLayout();
        this.fccLabel = new JLabel("FCC" );
        this.etsiLabel = new JLabel("ETSI");
        
        try {
            
            initComponents();
            // pack runs after initComponents, so the final size comes from the preferred sizes and
            // replaces the setSize call at the end of initComponents.
            pack();
        } catch (Exception e) {
            
            e.printStackTrace();
        }
    }
    
    /**
     * setVisible(false) keeps the dialog and its text, so the next show needs no rebuild.
     */
    final void closeDialog() {
        setVisible( false );
    }
    
    private void initComponents() throws Exception {
        this.contentPanel.setLayout( this.borderLayout );
        this.closeButton.setText( "Close" );
        this.closeButton.addActionListener( new LookupTableCloseListener(this) );
        this.tablePanel.setLayout( this.gridLayout );
        // The areas are read-only and non-opaque, so they read as plain text rather than input
        // fields.
        this.fccText.setBackground( SystemColor.control );
        this.fccText.setFont( new Font("Dialog", Font.PLAIN, 14) );
        this.fccText.setOpaque( false );
        this.fccText.setEditable( false );
        this.fccText.setText( "" );
        this.etsiText.setBackground( SystemColor.control );
        this.etsiText.setFont( new Font("Dialog", Font.PLAIN, 14) );
        this.etsiText.setOpaque( false );
        this.etsiText.setEditable( false );
        this.etsiText.setText( "" );
        this.fccLabel.setFont( new Font("Arial", Font.BOLD, 17) );
        this.etsiLabel.setFont( new Font("Arial", Font.BOLD, 17) );
        this.setResizable( false );
        // The content panel and the table panel both fix their minimum and preferred sizes at 213
        // by 306, and pack uses these sizes.
        this.contentPanel.setMinimumSize( new Dimension(213, 306) );
        this.contentPanel.setPreferredSize( new Dimension(213, 306) );
        this.tablePanel.setMinimumSize( new Dimension(213, 306) );
        this.tablePanel.setPreferredSize( new Dimension(213, 306) );
        this.getContentPane().add( this.contentPanel );
        this.contentPanel.add( this.tablePanel, BorderLayout.CENTER );
        // The grid rows run FCC label (0), FCC text (1), ETSI label (2) and ETSI text (3). Only
        // the text rows take extra height, and each adds 210 by 116 of internal padding.
        this.tablePanel.add( this.fccText,
        new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 5, 10), 210, 116) );
        this.tablePanel.add( this.fccLabel,
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 15, 1, 10), 0, 0) );
        this.tablePanel.add( this.etsiText,
        new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 5, 10), 210, 116) );
        this.tablePanel.add( this.etsiLabel,
        new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 1, 10), 0, 0) );
        this.contentPanel.add( this.buttonPanel,  BorderLayout.SOUTH);
        this.buttonPanel.add( this.closeButton, null );
        this.contentPanel.setPreferredSize( new Dimension(213, 306) );     
        setSize(new Dimension(213, 306));
    }
    
    /**
     * Both arguments are only echoed to the console and do not affect which table is loaded.
     */
    public void setPrmt(String country, String type) {
        System.out.println(country+" , "+type);
        this.loadTableText();
    }
    
    /**
     * Both areas receive the identical four-line table, each line ending in a newline.
     */
    private void loadTableText() {
        // default text
        this.fccText.setText(  "18 dBm @ 6 ~ 24 Mbps\n"
                        +   "16 dBm @ 36 Mbps\n"
                        +   "14 dBm @ 48 Mbps\n"
                        +   "13 dBm @ 54 Mbps\n"  );
        this.etsiText.setText( "18 dBm @ 6 ~ 24 Mbps\n"
                        +   "16 dBm @ 36 Mbps\n"
                        +   "14 dBm @ 48 Mbps\n"
                        +   "13 dBm @ 54 Mbps\n"  );
    }
}

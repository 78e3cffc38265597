/*
 * Builds an About dialog that shows an icon, four text labels and an OK button, and disposes it
 * when OK is pressed or the window is closed. The constructor runs initComponents once and prints
 * any exception it throws, which leaves a partly built dialog instead of failing. The dialog
 * listens to its own OK button, and window events reach processWindowEvent because the constructor
 * enables them.
 */
package lordafen;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import totalmeshnms.VersionClass;

public class MainFrame_AboutBox extends JDialog implements ActionListener {

    JPanel contentPanel = new JPanel();
    JPanel mainPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JPanel iconPanel = new JPanel();
    JPanel textPanel = new JPanel();
    JButton okButton = new JButton();
    JLabel iconLabel = new JLabel();
    JLabel nameLabel = new JLabel();
    JLabel versionLabel = new JLabel();
    JLabel companyLabel = new JLabel();
    JLabel copyrightLabel = new JLabel();
    ImageIcon icon = new ImageIcon();
    BorderLayout borderLayout = new BorderLayout();
    /**
     * buttonPanel and iconPanel share this one FlowLayout instance.
     */
    FlowLayout flowLayout = new FlowLayout();
    GridLayout gridLayout = new GridLayout();

    /**
     * The four label texts are built when the dialog is created, from the VersionClass constants.
     */
    String nameText = "Name: " + VersionClass.CONFIGURATOR_NAME;
    String versionText = "Version " + VersionClass.VERSION;
    String company="Company: "+VersionClass.ENTERPRISE;
    String copyright="Copyright (c) 2007";
    GridBagLayout gridBagLayout = new GridBagLayout();

    //Construct the dialog without a parent
    MainFrame_AboutBox() {
        // A null parent gives the dialog no owner frame.
        this(null);
    }
    //Construct the dialog
    public MainFrame_AboutBox(Frame parentFrame) {
        super(parentFrame);

        // Window events are enabled here so processWindowEvent receives them, even though no
        // WindowListener is added.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            initComponents();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    //ActionPerformed
    public void actionPerformed(ActionEvent e) {
        // OK is the only button registered with this listener, but the source is still checked
        // before closing.
        if (e.getSource() == okButton)
            close();
    }

    final void close()
    {
        dispose();
    }

    //Component initialization
    private void initComponents() throws Exception {
        iconLabel.setIcon(new ImageIcon(VersionClass.IMAGE_PATH3));

        this.setTitle("About");
        contentPanel.setLayout(gridBagLayout);
        mainPanel.setLayout(borderLayout);
        buttonPanel.setLayout(flowLayout);
        iconPanel.setLayout(flowLayout);
        iconPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10,10));

        // Four rows by one column stack the four text labels vertically, in the order they are
        // added.
        gridLayout.setRows(4);
        gridLayout.setColumns(1);
        nameLabel.setText(nameText);
        versionLabel.setText(versionText);

        companyLabel.setText(company);
        copyrightLabel.setText(copyright);
        textPanel.setLayout(gridLayout);
        textPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        okButton.setText("OK");
        okButton.addActionListener(this);

        iconPanel.add(iconLabel, null);
        mainPanel.add(iconPanel, BorderLayout.WEST);
        this.getContentPane().add(contentPanel, null);
        textPanel.add(nameLabel, null);
        textPanel.add(versionLabel, null);
        textPanel.add(companyLabel, null);
        textPanel.add(copyrightLabel, null);
        mainPanel.add(textPanel, BorderLayout.CENTER);
        buttonPanel.add(okButton, null);
        //Adding to contentPanel
        contentPanel.add(buttonPanel,   new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The main panel sits in grid row 0 with zero weights and 10 pixels of extra width, while
        // the button row has weight 1.0, so any extra space from resizing goes to the button row.
        contentPanel.add(mainPanel,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 15, 5, 10), 10, 0));
        this.setResizable(true);
    }

    //Overridden so the dialog is disposed when the window is closed
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window disposes the dialog first, and the superclass still processes the
        // event afterwards so window listeners are notified.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        super.processWindowEvent(e);
    }
   }

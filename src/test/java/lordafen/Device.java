package lordafen;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.adventnet.snmp.beans.SnmpTarget;

import standin.AccessPointAgent;

/**
 * Test helper: the device stand-in on loopback (started once, put back to its initial values for
 * each test), one main frame on it built once, and a user's hands: opening a card, clicking, and
 * answering the dialogs that come up.
 */
public final class Device {
    private static AccessPointAgent agent;
    private static apMainFrame frame;
    /** The texts of the dialogs answered so far. */
    static final List<String> dialogs = new ArrayList<String>();
    /** The option that confirm dialogs get. */
    static volatile int answer = JOptionPane.YES_OPTION;

    public static synchronized AccessPointAgent agent() throws Exception {
        if (agent == null) {
            agent = new AccessPointAgent(new HashMap<String, String>());
            Thread answering = new Thread(Device::answerDialogs);
            answering.setDaemon(true);
            answering.start();
        } else {
            agent.reset();
        }
        synchronized (dialogs) {
            dialogs.clear();
        }
        answer = JOptionPane.YES_OPTION;
        return agent;
    }

    /** The main frame, built once on the stand-in as the program builds it, and shown. */
    static synchronized apMainFrame frame() throws Exception {
        agent();
        if (frame == null) {
            frame = new apMainFrame(target());
            SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        }
        return frame;
    }

    /** Opens a card from the home card, as the tree does, and waits until it has loaded. */
    static void open(String card) throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.loadPage("Home"));
        SwingUtilities.invokeAndWait(() -> frame.loadPage(card));
        flush();
    }

    /** The frame's status line. */
    static String status() {
        return frame.messageField.getText();
    }

    static SnmpTarget target() {
        SnmpTarget target = new SnmpTarget();
        target.setTargetHost("127.0.0.1");
        target.setSnmpVersion(1);
        target.setCommunity("public");
        target.loadMibs(apconfiguratorConstant.MIB);
        return target;
    }

    /** Selects a row of a card's table (none for -1), an action, and clicks the card's ">>". */
    static void choose(JTable table, int row, JComboBox actions, int action, AbstractButton go) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (row >= 0)
                table.setRowSelectionInterval(row, row);
            actions.setSelectedIndex(action);
        });
        click(go);
    }

    public static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeAndWait(button::doClick);
        flush();
    }

    public static void flush() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    static List<String> dialogs() {
        synchronized (dialogs) {
            return new ArrayList<String>(dialogs);
        }
    }

    private static void answerDialogs() {
        java.util.Set<JOptionPane> answered = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<JOptionPane, Boolean>());
        while (true) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find((JDialog) w);
                    if (pane != null && answered.add(pane)) {
                        synchronized (dialogs) {
                            dialogs.add(String.valueOf(pane.getMessage()));
                        }
                        int option = pane.getOptionType() == JOptionPane.DEFAULT_OPTION ? JOptionPane.OK_OPTION : answer;
                        SwingUtilities.invokeLater(() -> pane.setValue(Integer.valueOf(option)));
                    }
                }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static JOptionPane find(JDialog dialog) {
        // A dialog still being built has no root pane yet.
        if (dialog.getRootPane() == null)
            return null;
        for (java.awt.Component c : dialog.getContentPane().getComponents())
            if (c instanceof JOptionPane)
                return (JOptionPane) c;
        return null;
    }
}

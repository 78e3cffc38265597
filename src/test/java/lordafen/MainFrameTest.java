/*
 * Tests the main frame. The tree, menus and system modes are checked for an AP Bridge device, and
 * tree leaves and menu items must show their cards. Expand and collapse must change the tree's row
 * count, and the About box must open and close. Helpers flatten the tree, the hierarchy arrays and
 * the menus into name lists so they can be compared or walked.
 */
package lordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import standin.AccessPointAgent;

public class MainFrameTest {

    /**
     * Depth-first order keeps the leaves in tree order, so the list can be compared item by item
     * with the hierarchy array.
     */
    static List<String> leaves(apMainFrame frame) {
        List<String> names = new ArrayList<String>();
        Enumeration<?> e = ((DefaultMutableTreeNode) frame.navigationTree.getModel().getRoot()).depthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node.isLeaf())
                names.add(node.toString());
        }
        return names;
    }

    /**
     * Element 0 of each array is skipped and nested arrays are flattened: {"A", "b", {"C", "d"}}
     * gives [b, d].
     */
    static List<String> leavesOf(Object[] node) {
        List<String> names = new ArrayList<String>();
        for (int i = 1; i < node.length; i++)
            if (node[i] instanceof Object[])
                names.addAll(leavesOf((Object[]) node[i]));
            else
                names.add((String) node[i]);
        return names;
    }

    static List<String> menuItems(JMenu menu) {
        List<String> names = new ArrayList<String>();
        // JMenu is itself a JMenuItem, so it is checked first to recurse into submenus instead of
        // adding their titles. Separators match neither test and are skipped.
        for (Component c : menu.getMenuComponents())
            if (c instanceof JMenu)
                names.addAll(menuItems((JMenu) c));
            else if (c instanceof JMenuItem)
                names.add(((JMenuItem) c).getText());
        return names;
    }

    /**
     * Returns the first visible child of the card panel, or null if none is showing.
     */
    static Component visibleCard(apMainFrame frame) {
        for (Component c : frame.cardPanel.getComponents())
            if (c.isVisible())
                return c;
        return null;
    }

    @Test
    public void anApBridgeGetsTheApBridgeTreeMenusAndSystemModes() throws Exception {
        AccessPointAgent device = Device.agent();
        // The value is put before the frame is built because the frame reads it while
        // constructing, and the mode field is expected to show AP Bridge.
        device.put("2.1.8.0", "6");
        apMainFrame frame = new apMainFrame(Device.target());
        assertEquals("AP Bridge", frame.modeField.getText());
        assertEquals(leavesOf(apConfiguratorHierachy.apBridgeTree), leaves(frame));
        List<String> items = menuItems(frame.configurationMenu);
        assertTrue(items.contains("Network") && items.contains("DDNS"));
        assertFalse(items.contains("WAN Type") || items.contains("DHCPD") || items.contains("WLAN1"));
        assertEquals(2, frame.systemPanel.modeComboBox.getItemCount());
        assertEquals("AP Bridge", frame.systemPanel.modeComboBox.getItemAt(0));
        // After Exit the frame is no longer displayable.
        Device.click(frame.exitMenuItem);
        assertFalse(frame.isDisplayable());
    }

    @Test
    public void aTreeLeafShowsItsCard() throws Exception {
        apMainFrame frame = Device.frame();
        Device.agent().put("2.22.2.0", "meshnet");
        SwingUtilities.invokeAndWait(() -> frame.loadPage("Home"));
        DefaultMutableTreeNode leaf = null;
        Enumeration<?> e = ((DefaultMutableTreeNode) frame.navigationTree.getModel().getRoot()).depthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node.isLeaf() && node.toString().equals("Mobile IP"))
                leaf = node;
        }
        TreePath path = new TreePath(leaf.getPath());
        SwingUtilities.invokeAndWait(() -> frame.navigationTree.setSelectionPath(path));
        Device.flush();
        assertTrue(frame.mobileIpPanel.isVisible());
        assertEquals("meshnet", frame.mobileIpPanel.networkNameField.getText());
    }

    @Test
    public void aMenuItemShowsItsCard() throws Exception {
        apMainFrame frame = Device.frame();
        SwingUtilities.invokeAndWait(() -> frame.loadPage("Home"));
        // Index 28 is the item expected to open the WMM card, so reordering featureMenuItems
        // breaks this test.
        Device.click(frame.featureMenuItems[28]);
        assertTrue(frame.wmmPanel.isVisible());
        assertEquals(4, frame.wmmPanel.wmmTable.getRowCount());
    }

    @Test
    public void expandAllAndCollapseAllOpenAndCloseTheWholeTree() throws Exception {
        apMainFrame frame = Device.frame();
        Device.click(frame.expandButton);
        // The leaf count is computed but the added 13 is fixed, so leaves can change freely,
        // whereas a change to the tree's other rows means updating this number.
        assertEquals(leaves(frame).size() + 13, frame.navigationTree.getRowCount());
        Device.click(frame.collapseButton);
        assertEquals(3, frame.navigationTree.getRowCount());
    }

    @Test
    public void helpAboutShowsTheAboutBoxUntilItsOk() throws Exception {
        apMainFrame frame = Device.frame();
        // invokeLater lets the click run without holding the test thread. The loop then polls the
        // open windows every 50 ms, up to 100 times, until the box is showing.
        SwingUtilities.invokeLater(frame.aboutMenuItem::doClick);
        MainFrame_AboutBox about = null;
        for (int i = 0; i < 100 && about == null; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof MainFrame_AboutBox && w.isShowing())
                    about = (MainFrame_AboutBox) w;
            Thread.sleep(50);
        }
        assertEquals("Company: " + totalmeshnms.VersionClass.ENTERPRISE, about.companyLabel.getText());
        Device.click(about.okButton);
        assertFalse(about.isDisplayable());
    }

    @Test
    public void everyTreeLeafAndMenuItemNamesACard() throws Exception {
        apMainFrame frame = Device.frame();
        List<String> names = leaves(frame);
        for (JMenuItem item : frame.featureMenuItems)
            names.add(item.getText());
        names.add(frame.rebootMenuItem.getText());
        names.add(frame.resetMenuItem.getText());
        names.add(frame.uploadMenuItem.getText());
        // Home is removed because it would show homePanel itself; remove takes only its first
        // occurrence.
        names.remove("Home");
        for (String name : names) {
            // Going back to Home before each name means that a name which shows no card leaves
            // homePanel visible, and assertNotSame catches it.
            SwingUtilities.invokeAndWait(() -> frame.loadPage("Home"));
            SwingUtilities.invokeAndWait(() -> frame.loadPage(name));
            assertNotSame(name, frame.homePanel, visibleCard(frame));
        }
        Device.flush();
    }
}

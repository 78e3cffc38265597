/*
 * Starts the whole program, fills its SnmpPrompt with a host, version index 2, a user and both
 * passwords, and presses OK. The test then checks that the prompt is disposed and that a frame
 * opens titled with the configurator name and the host. It also checks that some text component in
 * the frame shows the name the unit answered with, found by a depth-first search.
 */
package totalmeshnms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import lordafen.Device;
import lordafen.apConfiguratorApp;

public class StartTest {

    @Test
    public void okOnThePromptOpensTheFrameTitledWithTheHostOverV3() throws Exception {
        // Called only for its effect, before the program starts; its return value is unused.
        Device.agent();
        // The constructor runs off the test thread, so the test is free to find and fill the
        // prompt meanwhile.
        Thread start = new Thread(apConfiguratorApp::new);
        start.start();
        SnmpPrompt prompt = (SnmpPrompt) waitFor(SnmpPrompt.class);
        SwingUtilities.invokeAndWait(() -> {
            prompt.hostField.setText("127.0.0.1");
            prompt.versionCombo.setSelectedIndex(2);
            prompt.userField.setText("admin");
            prompt.authPasswordField.setText("adminauth");
            prompt.privPasswordField.setText("adminpriv");
        });
        Device.click(prompt.okButton);
        JFrame frame = (JFrame) waitFor(JFrame.class);
        // The join has a limit, so a constructor that never returns cannot hang the test; the
        // checks run either way.
        start.join(20000);
        assertEquals(VersionClass.CONFIGURATOR_NAME + " (127.0.0.1)", frame.getTitle());
        assertEquals(false, prompt.isDisplayable());
        // The home card shows what the unit answered over v3.
        assertNotNull(find(frame, "AP-Standin"));
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    private static Window waitFor(Class<?> type) throws InterruptedException {
        // 200 tries 100 ms apart give about 20 seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return w;
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Depth-first over nested containers, this returns the first text component whose text equals
     * the given string, or null.
     */
    private static java.awt.Component find(java.awt.Container c, String text) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof javax.swing.text.JTextComponent
                && text.equals(((javax.swing.text.JTextComponent) child).getText()))
                return child;
            if (child instanceof java.awt.Container) {
                java.awt.Component found = find((java.awt.Container) child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}

package lordafen;

import javax.swing.JFrame;

/**
 * Test helper: the status line of a main window, for panels tested before the main frame is
 * in the build. It words its messages as the main frame does.
 */
final class StatusLine implements interfaceStatus {
    volatile String text = "";
    volatile String page;
    volatile boolean shutDown;

    public void setStatusMsg(boolean action, boolean status) {
        text = (action ? "Load" : "Save") + ".. " + (status ? "OK!" : "Failed!");
    }

    public void loadPage(String name) {
        page = name;
    }

    public void shutDown() {
        shutDown = true;
    }

    public JFrame getOwnParent() {
        return null;
    }
}

package lordafen;

import javax.swing.JFrame;

/**
 * What a panel may ask of the window that holds it: the status line, a page switch, the end of
 * the program and the window itself (as a dialog's owner).
 */
public interface interfaceStatus {

    /**
     * action true means Load and false means Save; status false means the request failed.
     */
    void setStatusMsg(boolean action, boolean status);

    void loadPage(String name);

    void shutDown();

    JFrame getOwnParent();
}

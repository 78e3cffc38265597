/*
 * Calls refresh on the apconfiguratorAutoip held since construction whenever the watched component
 * is shown; other component events do nothing.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class AutoipShownAdapter
    extends ComponentAdapter
{

    apconfiguratorAutoip adaptee;

    AutoipShownAdapter(apconfiguratorAutoip adaptee)
    {
        this.adaptee = adaptee;
    }

    public final void componentShown(ComponentEvent e)
    {
        adaptee.refresh();
    }
}

/*
 * Calls reload on the apconfiguratorTmipd held since construction whenever the watched component
 * is shown; other component events do nothing.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class TmipdShownAdapter
    extends ComponentAdapter
{

    apconfiguratorTmipd adaptee;

    TmipdShownAdapter(apconfiguratorTmipd adaptee)
    {
        this.adaptee = adaptee;
    }

    public final void componentShown(ComponentEvent e)
    {
        adaptee.reload();
    }
}

/*
 * Calls refreshAll on the apconfiguratorVlanTag held since construction whenever the watched
 * component is shown; other component events do nothing.
 */
package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class VlanTagShownAdapter
    extends ComponentAdapter
{

    apconfiguratorVlanTag adaptee;

    VlanTagShownAdapter(apconfiguratorVlanTag adaptee)
    {
        this.adaptee = adaptee;
    }

    public final void componentShown(ComponentEvent e)
    {
        adaptee.refreshAll();
    }
}

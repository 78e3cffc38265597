/*
 * Calls onRowSelected on the apconfiguratorHttpd held since construction for each mouse click;
 * other mouse events keep MouseAdapter's empty defaults.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HttpdClickAdapter
    extends MouseAdapter
{

    apconfiguratorHttpd adaptee;

    HttpdClickAdapter(apconfiguratorHttpd adaptee)
    {
        this.adaptee = adaptee;
    }

    public final void mouseClicked(MouseEvent e)
    {
        adaptee.onRowSelected();
    }
}

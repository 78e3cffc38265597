/*
 * Calls onActionChanged on the apconfiguratorNtp held since construction for each action event it
 * receives, ignoring the event's own contents.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NtpRunActionListener
    implements ActionListener
{

    apconfiguratorNtp adaptee;

    NtpRunActionListener(apconfiguratorNtp adaptee)
    {
        this.adaptee = adaptee;
    }

    public final void actionPerformed(ActionEvent e)
    {
        adaptee.onActionChanged();
    }
}

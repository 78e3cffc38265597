/*
 * Calls the owner's updateExternalUrlState on every item event, for both selection and
 * deselection, without reading the event itself.
 */
package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CaptiveExternalLoginListener implements ItemListener {
    apconfiguratorCaptive captive;

    CaptiveExternalLoginListener(apconfiguratorCaptive captive) {
        this.captive = captive;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        this.captive.updateExternalUrlState();
    }
}

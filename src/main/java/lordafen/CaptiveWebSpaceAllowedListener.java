package lordafen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Every item event, selection and deselection alike, calls updateWebSpacePortState.
 */
final class CaptiveWebSpaceAllowedListener implements ItemListener {
	apconfiguratorCaptive owner;

	CaptiveWebSpaceAllowedListener(apconfiguratorCaptive adaptee) {
		owner = adaptee;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.updateWebSpacePortState();
	}
}

package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls reload each time the component becomes visible.
 */
final class SyslogComponentListener extends ComponentAdapter {
	apConfiguratorSyslog owner;

	SyslogComponentListener(apConfiguratorSyslog adaptee) {
		owner = adaptee;
	}

	public final void componentShown(ComponentEvent e) {
		owner.reload();
	}
}

package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event calls hidePanel.
 */
final class MeshActionListener2 implements ActionListener {
	apconfiguratorMesh owner;

	MeshActionListener2(apconfiguratorMesh adaptee) {
		owner = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.hidePanel();
	}
}

/*
 * Forwards every action event to save on the apconfiguratorMesh panel it holds, ignoring the
 * event.
 */
package lordafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshSaveListener implements ActionListener {
    apconfiguratorMesh mesh;

    MeshSaveListener(apconfiguratorMesh mesh) {
        this.mesh = mesh;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.mesh.save();
    }
}

/*
 * A table model that reports every cell as not editable, so a JTable using it opens no cell
 * editor.
 */
package lordafen;

import javax.swing.table.DefaultTableModel;

public class SnmpTableModel extends DefaultTableModel {

    // Cells aren't editable
    public boolean isCellEditable(int row, int column) {
	return false;
    }

}

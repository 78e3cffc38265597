/*
 * Calls onTableClick on the database panel it holds for every mouse click, whatever the button or
 * click count.
 */
package lordafen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DatabaseMouseListener extends MouseAdapter {

  apconfiguratorDatabase database;

  DatabaseMouseListener(apconfiguratorDatabase database) {
    this.database = database;
  }

  public final void mouseClicked(MouseEvent me) {
    database.onTableClick();
  }
}

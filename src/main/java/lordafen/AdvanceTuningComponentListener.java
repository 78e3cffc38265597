package lordafen;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Refreshes the tuning panel every time it is shown; other component events keep
 * ComponentAdapter's empty defaults.
 */
final class AdvanceTuningComponentListener extends ComponentAdapter {

  apconfiguratorAdvanceTuning advanceTuning;

  AdvanceTuningComponentListener(apconfiguratorAdvanceTuning advanceTuning) {
    this.advanceTuning = advanceTuning;
  }

  public final void componentShown(ComponentEvent ce) {
    advanceTuning.refresh();
  }
}

/*
 * Pairs a table window with its window id for TableWindowManager. An entry counts as shown only
 * when its id is positive, so entries opened with the default id of -1 count as hidden.
 */
package app.lobby2;

import app.game.GamePanel;

class WindowEntry
{
  private GamePanel window;
  private final TableWindowManager owner;
  private int windowId;
  
  static final GamePanel windowOf(WindowEntry entry)
  {
    return entry.window;
  }

  final GamePanel getWindow()
  {
    return window;
  }

  final int getWindowId()
  {
    return windowId;
  }

  final boolean isShown()
  {
    return windowId > 0;
  }

  WindowEntry(TableWindowManager owner, GamePanel window, int windowId)
  {
    this.owner = owner;
    this.window = window;
    this.windowId = windowId;
  }
}

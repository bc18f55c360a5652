package app.lobby2;

import app.game.GamePanel;

class WindowEntry
{
  private GamePanel handler;
  private final TableWindowManager owner;
  private int windowId;
  
  static final GamePanel handlerOf(WindowEntry entry)
  {
    return entry.handler;
  }

  final GamePanel getHandler()
  {
    return handler;
  }

  final int getWindowId()
  {
    return windowId;
  }

  /**
   * Only ids above zero count as shown. The openWindow overload without an id stores -1.
   */
  final boolean isShown()
  {
    return windowId > 0;
  }

  WindowEntry(TableWindowManager tablewindowmanager, GamePanel gamewindow, int i)
  {
    owner = tablewindowmanager;
    handler = gamewindow;
    windowId = i;
  }
}

package app.lobby2;

import app.game.GameWindow;

class WindowEntry
{
  private GameWindow handler;
  private final TableWindowManager owner;
  private int windowId;
  
  static final GameWindow handlerOf(WindowEntry entry)
  {
    return entry.handler;
  }

  final GameWindow getHandler()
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

  WindowEntry(TableWindowManager tablewindowmanager, GameWindow gamewindow, int i)
  {
    owner = tablewindowmanager;
    handler = gamewindow;
    windowId = i;
  }
}

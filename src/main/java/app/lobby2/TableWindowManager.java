package app.lobby2;

import app.game.GamePanel;
import app.game.MessageEvent;
import app.net.Message;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import app.lifecycle.Resettable;
import util.Sorter;

/**
 * Singleton that holds open windows keyed by id, an ordered list of waiting ids, and the window
 * ids marked hidden.
 */
public class TableWindowManager implements Resettable
{
  Hashtable windows;
  Vector windowOrder;
  private static TableWindowManager instance = null;
  private Hashtable hiddenWindowIds;
  
  /**
   * Re-keys the entry from i to j and drops i from the order. j is not added to the order.
   */
  public final void moveWindow(int i, int j)
  {
    WindowEntry windowentry = (WindowEntry)windows.remove(new Integer(i));
    if (windowentry != null)
    {
      windows.put(new Integer(j), windowentry);
    }
    windowOrder.removeElement(new Integer(i));
  }
  
  /**
   * The entries are copied first so that the loop does not enumerate the live table while close()
   * runs. An entry without a window is passed over. The order is cleared afterwards.
   */
  public final void closeAll()
  {
    Enumeration enumeration = windows.elements();
    Vector vector = new Vector();
    while (enumeration.hasMoreElements())
    {
      vector.addElement(enumeration.nextElement());
    }
    enumeration = vector.elements();
    while (enumeration.hasMoreElements())
    {
      GamePanel gamewindow = WindowEntry.handlerOf((WindowEntry) enumeration.nextElement());
      if (gamewindow != null)
      {
        gamewindow.close();
      }
    }
    windowOrder.removeAllElements();
  }
  
  private void sortWindowOrder()
  {
    Sorter.sort(windowOrder, new SeatComparator(this));
  }
  
  private TableWindowManager()
  {
    windows = new Hashtable();
    windowOrder = new Vector();
    hiddenWindowIds = new Hashtable();
  }
  
  /**
   * Always drops i from the order. With flag set, it records the entry's window id as hidden. The
   * entry itself is removed only if it has a handler.
   */
  public final void hideWindow(int i, boolean flag)
  {
    removeFromOrder(i);
    WindowEntry windowentry = (WindowEntry)windows.get(new Integer(i));
    if (windowentry != null)
    {
      if (flag)
      {
        hiddenWindowIds.put(new Integer(windowentry.getWindowId()), new Integer(windowentry.getWindowId()));
      }
      if (windowentry.getHandler() != null)
      {
        windows.remove(new Integer(i));
      }
    }
  }
  
  public static final TableWindowManager getInstance()
  {
    if (instance == null) {
      
      instance = new TableWindowManager();
    }
    return instance;
  }
  
  /**
   * Clears the singleton, so the next getInstance builds a new, empty manager.
   */
  public final void reset()
  {
    instance = null;
  }
  
  public final boolean hasWindow(int i)
  {
    return windows.get(new Integer(i)) != null;
  }

  public final boolean hasOpenWindows()
  {
    return !windows.isEmpty();
  }

  public final void openWindow(int i, GamePanel gamewindow, int j, boolean flag)
  {
    // The count check runs before the put. Without flag, it throws where canOpenWindow says no; an
    // existing key may be replaced while four windows are open.
    if ((!flag) && (!canOpenWindow(i)))
    {
      throw new RuntimeException("TableScreenHandler: Not allowed to open more windows");
    }
    windows.put(new Integer(i), new WindowEntry(this, gamewindow, j));
    hiddenWindowIds.remove(new Integer(j));
  }
  
  public final void openWindow(int i, GamePanel gamewindow, boolean flag)
  {
    openWindow(i, gamewindow, -1, flag);
  }
  
  public final GamePanel getWindow(int i)
  {
    GamePanel gamewindow = null;
    WindowEntry windowentry = (WindowEntry)windows.get(new Integer(i));
    if (windowentry != null)
    {
      gamewindow = windowentry.getHandler();
    }
    return gamewindow;
  }
  
  public final void notifyChanged()
  {
  }
  
  /**
   * Activates the first id in the order, and does nothing when the order is empty.
   */
  public final void closeTopWindow()
  {
    if (windowOrder.size() > 0)
    {
      activateWindow(((Integer)windowOrder.elementAt(0)).intValue());
    }
  }
  
  public final void activateWindow(int i)
  {
    // An entry must exist for i, because the lookup result is dereferenced directly.
    GamePanel gamewindow = ((WindowEntry)windows.get(new Integer(i))).getHandler();
    if (gamewindow != null)
    {
      gamewindow.activate();
    }
  }
  
  public final void closeWindow(int i)
  {
    hideWindow(i, false);
  }
  
  /**
   * Returns true for an id that is already open, or when one more window would still make at most
   * four.
   */
  public final boolean canOpenWindow(int i)
  {
    boolean flag = false;
    int j = windows.size() + 1;
    if (windows.get(new Integer(i)) != null)
    {
      flag = true;
    }
    else if (j <= 4)
    {
      flag = true;
    }
    return flag;
  }
  
  /**
   * Adds the id if it is absent, then tells every window about the new order.
   */
  public final void pushWindowOrder(int i)
  {
    addToOrder(i);
    refreshActiveWindows();
    notifyChanged();
  }
  
  public final boolean hasHiddenWindow()
  {
    Enumeration enumeration = windows.keys();
    while (enumeration.hasMoreElements())
    {
      Integer integer = (Integer)enumeration.nextElement();
      if (!((WindowEntry)windows.get(integer)).isShown())
      {
        return true;
      }
    }
    return false;
  }
  
  // Tells every window whether some other window is waiting in the order queue.
  private void refreshActiveWindows()
  {
    Enumeration enumeration = windows.keys();
    while (enumeration.hasMoreElements())
    {
      Integer integer = (Integer)enumeration.nextElement();
      GamePanel gamewindow = ((WindowEntry)windows.get(integer)).getHandler();
      if (gamewindow != null)
      {
        boolean flag = false;
        // Example: with order [7], window 7 gets false and every other window gets true. With two
        // or more ids queued, every window gets true.
        if (windowOrder.size() > 1)
        {
          flag = true;
        }
        else if (windowOrder.size() == 1)
        {
          int i = ((Integer)windowOrder.elementAt(0)).intValue();
          if (integer.intValue() != i)
          {
            flag = true;
          }
        }
        gamewindow.getApplet().getEventQueue().post(new MessageEvent(gamewindow, new Message(1004, new Boolean(flag))));
      }
    }
  }
  
  public final void removeFromOrder(int i)
  {
    windowOrder.removeElement(new Integer(i));
    refreshActiveWindows();
  }
  
  private void addToOrder(int i)
  {
    // Duplicate ids are ignored, and the order is re-sorted after each insert.
    if (!windowOrder.contains(new Integer(i)))
    {
      windowOrder.addElement(new Integer(i));
      sortWindowOrder();
    }
  }
}

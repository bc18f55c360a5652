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
   * Re-keys the entry from oldId to newId and drops oldId from the order. newId is not added to
   * the order.
   */
  public final void moveWindow(int oldId, int newId)
  {
    WindowEntry entry = (WindowEntry)windows.remove(new Integer(oldId));
    if (entry != null)
    {
      windows.put(new Integer(newId), entry);
    }
    windowOrder.removeElement(new Integer(oldId));
  }
  
  /**
   * The entries are copied first so that the loop does not enumerate the live table while close()
   * runs. An entry without a window is passed over. The order is cleared afterwards.
   */
  public final void closeAll()
  {
    Enumeration enumeration = windows.elements();
    Vector entries = new Vector();
    while (enumeration.hasMoreElements())
    {
      entries.addElement(enumeration.nextElement());
    }
    enumeration = entries.elements();
    while (enumeration.hasMoreElements())
    {
      GamePanel window = WindowEntry.windowOf((WindowEntry) enumeration.nextElement());
      if (window != null)
      {
        window.close();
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
   * Always drops tableId from the order. With markHidden set, it records the entry's window id as
   * hidden. The entry itself is removed only if it has a window.
   */
  public final void hideWindow(int tableId, boolean markHidden)
  {
    removeFromOrder(tableId);
    WindowEntry entry = (WindowEntry)windows.get(new Integer(tableId));
    if (entry != null)
    {
      if (markHidden)
      {
        hiddenWindowIds.put(new Integer(entry.getWindowId()), new Integer(entry.getWindowId()));
      }
      if (entry.getWindow() != null)
      {
        windows.remove(new Integer(tableId));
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
  
  public final boolean hasWindow(int tableId)
  {
    return windows.get(new Integer(tableId)) != null;
  }

  public final boolean hasOpenWindows()
  {
    return !windows.isEmpty();
  }

  public final void openWindow(int tableId, GamePanel window, int windowId, boolean force)
  {
    // The count check runs before the put. Without force, it throws where canOpenWindow says no;
    // an existing key may be replaced while four windows are open.
    if ((!force) && (!canOpenWindow(tableId)))
    {
      throw new RuntimeException("TableScreenHandler: Not allowed to open more windows");
    }
    windows.put(new Integer(tableId), new WindowEntry(this, window, windowId));
    hiddenWindowIds.remove(new Integer(windowId));
  }
  
  public final void openWindow(int tableId, GamePanel window, boolean force)
  {
    openWindow(tableId, window, -1, force);
  }
  
  public final GamePanel getWindow(int tableId)
  {
    GamePanel window = null;
    WindowEntry entry = (WindowEntry)windows.get(new Integer(tableId));
    if (entry != null)
    {
      window = entry.getWindow();
    }
    return window;
  }
  
  public final void notifyChanged()
  {
  }
  
  /**
   * Activates the first id in the order, and does nothing when the order is empty.
   */
  public final void activateFirstInOrder()
  {
    if (windowOrder.size() > 0)
    {
      activateWindow(((Integer)windowOrder.elementAt(0)).intValue());
    }
  }
  
  public final void activateWindow(int tableId)
  {
    // An entry must exist for tableId, because the lookup result is dereferenced directly.
    GamePanel window = ((WindowEntry)windows.get(new Integer(tableId))).getWindow();
    if (window != null)
    {
      window.activate();
    }
  }
  
  public final void closeWindow(int tableId)
  {
    hideWindow(tableId, false);
  }
  
  /**
   * Returns true for an id that is already open, or when one more window would still make at most
   * four.
   */
  public final boolean canOpenWindow(int tableId)
  {
    boolean allowed = false;
    int count = windows.size() + 1;
    if (windows.get(new Integer(tableId)) != null)
    {
      allowed = true;
    }
    else if (count <= 4)
    {
      allowed = true;
    }
    return allowed;
  }
  
  /**
   * Adds the id if it is absent, then tells every window about the new order.
   */
  public final void pushWindowOrder(int tableId)
  {
    addToOrder(tableId);
    refreshActiveWindows();
    notifyChanged();
  }
  
  public final boolean hasHiddenWindow()
  {
    Enumeration enumeration = windows.keys();
    while (enumeration.hasMoreElements())
    {
      Integer tableId = (Integer)enumeration.nextElement();
      if (!((WindowEntry)windows.get(tableId)).isShown())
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
      Integer tableId = (Integer)enumeration.nextElement();
      GamePanel window = ((WindowEntry)windows.get(tableId)).getWindow();
      if (window != null)
      {
        boolean othersWaiting = false;
        // Example: with order [7], window 7 gets false and every other window gets true. With two
        // or more ids queued, every window gets true.
        if (windowOrder.size() > 1)
        {
          othersWaiting = true;
        }
        else if (windowOrder.size() == 1)
        {
          int first = ((Integer)windowOrder.elementAt(0)).intValue();
          if (tableId.intValue() != first)
          {
            othersWaiting = true;
          }
        }
        window.getApplet().getEventQueue().post(new MessageEvent(window, new Message(1004, new Boolean(othersWaiting))));
      }
    }
  }
  
  public final void removeFromOrder(int tableId)
  {
    windowOrder.removeElement(new Integer(tableId));
    refreshActiveWindows();
  }
  
  private void addToOrder(int tableId)
  {
    // Duplicate ids are ignored, and the order is re-sorted after each insert.
    if (!windowOrder.contains(new Integer(tableId)))
    {
      windowOrder.addElement(new Integer(tableId));
      sortWindowOrder();
    }
  }
}

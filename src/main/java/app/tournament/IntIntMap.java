package app.tournament;

import app.util.Preconditions;

import java.util.Hashtable;

/**
 * Hash table mapping <code>int</code> keys to <code>int</code> values, stored as
 * <code>Integer</code> objects. Missing keys yield -1.
 */

public class IntIntMap {
  Hashtable map = new Hashtable();


  public final int get(int key_) {
    Integer iKey_ = key(key_);
    Object oValue_ = map.get(iKey_);

    // A missing key returns -1, so a stored -1 looks the same as an absent key.
    if (oValue_ == null) {
      return -1;
    }

    // Holds whenever only put has written to the map, since put stores Integers only.
    Preconditions.check(oValue_ instanceof Integer);

    return ((Integer)oValue_).intValue();
  }


  public final void put(int key_, int value_) {
    Integer iKey_ = key(key_);

    map.put(iKey_, new Integer(value_));
  }


  private Integer key(int key_) {
    return new Integer(key_);
  }
}

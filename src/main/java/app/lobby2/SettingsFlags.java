/*
 * Holds twenty boolean settings keyed 0 to 19 in a Hashtable, with keys 1, 2, 4, 6, 7 and 12 true
 * by default. It converts them to and from a long bitmask in which bit i is flag i.
 */
package app.lobby2;

import java.util.Hashtable;

public class SettingsFlags
{
  private Hashtable flags;
  
  public final boolean isSet(int index)
  {
    // The lookup throws for any key that was never stored, so only 0 to 19 are valid unless
    // setFlag has added another key.
    Boolean value = (Boolean)flags.get(new Integer(index));
    if (value == null)
    {
      throw new RuntimeException("Invalid setting");
    }
    return value.booleanValue();
  }
  
  public final void setFlag(int index, boolean value)
  {
    flags.put(new Integer(index), new Boolean(value));
  }
  
  public final long toBitmask()
  {
    long bits = 0L;
    for (int i = 0; i < 20; i++)
    {
      if (isSet(i))
      {
        bits |= 1 << i;
      }
    }
    return bits;
  }
  
  public final void fromBitmask(long bits)
  {
    for (int i = 0; i < 20; i++)
    {
      setFlag(i, (bits & (1 << i)) != 0L);
    }
  }
  
  public SettingsFlags()
  {
    flags = new Hashtable();
    for (int i = 0; i < 20; i++)
    {
      flags.put(new Integer(i), new Boolean(false));
    }
    setFlag(2, true);
    setFlag(1, true);
    setFlag(4, true);
    setFlag(6, true);
    setFlag(7, true);
    setFlag(12, true);
  }
}

package app.lobby2;

import java.util.Hashtable;

/**
 * Twenty flags with indexes 0 to 19. Any other index makes isSet throw. Flags 1, 2, 4, 6, 7 and 12
 * start true.
 */
public class SettingsFlags
{
  private Hashtable flags;
  
  public final boolean isSet(int i)
  {
    Boolean boolean1 = (Boolean)flags.get(new Integer(i));
    if (boolean1 == null)
    {
      throw new RuntimeException("Invalid setting");
    }
    return boolean1.booleanValue();
  }
  
  public final void setFlag(int i, boolean flag)
  {
    flags.put(new Integer(i), new Boolean(flag));
  }
  
  /**
   * Example: the defaults give bits 1, 2, 4, 6, 7 and 12, which is 2+4+16+64+128+4096 = 4310.
   */
  public final long toBitmask()
  {
    long l = 0L;
    for (int i = 0; i < 20; i++)
    {
      if (isSet(i))
      {
        l |= 1 << i;
      }
    }
    return l;
  }
  
  /**
   * Bits 20 and above are ignored.
   */
  public final void fromBitmask(long l)
  {
    for (int i = 0; i < 20; i++)
    {
      setFlag(i, (l & (1 << i)) != 0L);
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

/*
 * Sends a short id followed by a flags byte whose bit 0x01 is set when the object is built as
 * active. When the object is built from a stream, an IOException prints its trace and is rethrown
 * as a RuntimeException.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SubscriptionInfo implements serial.Streamable
{
    protected short id = 0;
    protected byte flags = 0;

    public SubscriptionInfo()
    {
    }

    public SubscriptionInfo
    (short id, boolean active)
    {
        this.id = id;
        flags = 0;
        if (active)
        {
            // The constructor sets only bit 0x01, while readFields stores whatever byte arrives,
            // so other bits can appear only from a stream.
            flags |= 1;
        }
    }

    public SubscriptionInfo (DataInputStream dis)
    {
        try
        {
            readFields (dis);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            throw new RuntimeException
                ("Couldn\'t create SubscriptionInfo object from DataInputStream: " + ex);
        }
    }

    public final short getId()
    {
        return id;
    }

    public final void writeFields (DataOutputStream dos) throws IOException
    {
        dos.writeShort (id);
        dos.writeByte(flags);
    }

    public final void readFields (DataInputStream dis) throws IOException
    {
        id = dis.readShort();
        flags = dis.readByte();
    }
}

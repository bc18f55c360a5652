/*
 * A player record read in this order: id, active flag, optional extra info, rank, name and expiry.
 * A type byte of 1 means an int follows, which is wrapped in a model.ChatMessage; any other type
 * byte reads nothing more and leaves the extra info null.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class VIPPlayerInfo implements serial.Streamable
{
    private int id = -1;
    private boolean active = false;
    private Object vipInfo = null;
    private int rank = -1;
    private String name = null;
    private int expiry = -1;

    public final Object getVipInfo()
    {
        // This can be a ChatMessage
        return vipInfo;
    }

    public final boolean isActive()
    {
        return active;
    }

    public final String getName()
    {
        return name;
    }

    public final int getId()
    {
        return id;
    }

    public final int getExpiry()
    {
        return expiry;
    }

    public final void writeFields (DataOutputStream dos)
    {
        throw new RuntimeException ("Not supported.");
    }

    public final void readFields (DataInputStream dis)
        throws IOException
    {
        id = dis.readInt();
        active = dis.readBoolean();
        byte viptype = dis.readByte();
        // Only type 1 consumes an extra int; for any other type the rank int comes straight after
        // the type byte, so this test decides where every later field is read from.
        if (viptype == 1)
        {
            // ChatMessage info
            vipInfo = new model.ChatMessage (dis.readInt());
        }
        //else just leave as null.
        rank = dis.readInt();
        name = dis.readUTF();
        expiry = dis.readInt();
    }

    @Override
    public final String toString()
    {
        return "VIPPlayerInfo";
    }
}

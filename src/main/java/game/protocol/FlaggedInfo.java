/*
 * Adds one trailing boolean to BaseInfo's record. Reading and writing both handle the base fields
 * first and the flag byte last, so the two directions stay aligned on the stream.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FlaggedInfo extends BaseInfo
{
    private boolean flag;

    public final boolean getFlag()
    {
        return flag;
    }

    public void writeFields (DataOutputStream dos) throws IOException
    {
        super.writeFields (dos);
        dos.writeBoolean (flag);
    }

    public void readFields (DataInputStream dis) throws IOException
    {
        super.readFields (dis);
        flag = dis.readBoolean();
    }
}

package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameInfoUpdate implements serial.Streamable
{
    private GameInfoList gameInfo;
    private int[] first;
    private int[] second;
    private int[] third;

    /**
     * The list is passed in, not read here; readFields fills only the three arrays. A read failure
     * is logged and passed on to the caller.
     */
    public GameInfoUpdate (GameInfoList gameInfo, DataInputStream dis)
        throws IOException
    {
        this.gameInfo = gameInfo;
        try
        {
            readFields (dis);
        }
        catch (IOException e)
        {
            System.out.println ("Failed to read GameInfoUpdate");
            throw e;
        }
    }

    public final GameInfoList getGameInfo()
    {
        return gameInfo;
    }

    public final short getId()
    {
        if (gameInfo != null)
        {
            return gameInfo.getId();
        }
        return -1;
    }

    public final int[] getFirst()
    {
        return first;
    }

    public final int[] getSecond()
    {
        return second;
    }

    public final int[] getThird()
    {
        return third;
    }

    public final void writeFields (DataOutputStream dos) throws IOException
    {
        // The list's fields are written ahead of the three arrays.
        gameInfo.writeFields (dos);
        // Each length goes out as a 16-bit count, so each array is limited to 65535 entries; 65536
        // would be announced as 0.
        dos.writeShort (first.length);
        for (int i = 0; i < first.length; i++) {
            dos.writeInt (first[i]);
        }

        dos.writeShort (second.length);
        for (int i = 0; i < second.length; i++) {
            dos.writeInt (second[i]);
        }

        dos.writeShort (third.length);
        for (int i = 0; i < third.length; i++) {
            dos.writeInt (third[i]);
        }
    }

    public final void readFields (DataInputStream dis) throws IOException
    {
        // Lengths are unsigned, 0 to 65535. A zero length gives an empty array, not null.
        first = new int[dis.readUnsignedShort()];
        for (int i = 0; i < first.length; i++) {
            first[i] = dis.readInt();
        }

        second = new int[dis.readUnsignedShort()];
        for (int i = 0; i < second.length; i++) {
            second[i] = dis.readInt();
        }

        third = new int[dis.readUnsignedShort()];
        for (int i = 0; i < third.length; i++) {
            third[i] = dis.readInt();
        }
    }
}

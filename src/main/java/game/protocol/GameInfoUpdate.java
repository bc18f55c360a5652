/*
 * Describes a change to a game list: the ids of removed games, the ids of changed games, and an
 * array of min bets. readFields reads only the three arrays, each as an unsigned short count
 * followed by that many ints, and the list itself is passed in by the caller. writeFields emits
 * the list before the arrays, so whoever reads that output must consume the list first.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameInfoUpdate implements serial.Streamable
{
    private GameInfoList gameInfo;
    private int[] removedIds;
    private int[] changedIds;
    private int[] minBets;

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
        // -1 stands for no list having been given.
        if (gameInfo != null)
        {
            return gameInfo.getId();
        }
        return -1;
    }

    /**
     * The arrays are returned by reference, so changes made by the caller show up in this object.
     */
    public final int[] getRemovedIds()
    {
        return removedIds;
    }

    public final int[] getChangedIds()
    {
        return changedIds;
    }

    public final int[] getMinBets()
    {
        return minBets;
    }

    public final void writeFields (DataOutputStream dos) throws IOException
    {
        gameInfo.writeFields (dos);
        // The length is stored in 16 bits and read back by readUnsignedShort as 0..65535, so a
        // longer array would not read back at its true length.
        dos.writeShort (removedIds.length);
        for (int i = 0; i < removedIds.length; i++) {
            dos.writeInt (removedIds[i]);
        }

        dos.writeShort (changedIds.length);
        for (int i = 0; i < changedIds.length; i++) {
            dos.writeInt (changedIds[i]);
        }

        dos.writeShort (minBets.length);
        for (int i = 0; i < minBets.length; i++) {
            dos.writeInt (minBets[i]);
        }
    }

    public final void readFields (DataInputStream dis) throws IOException
    {
        // Each array is allocated from its count before any int is read, so a count of 0 gives an
        // empty array, never null.
        removedIds = new int[dis.readUnsignedShort()];
        for (int i = 0; i < removedIds.length; i++) {
            removedIds[i] = dis.readInt();
        }

        changedIds = new int[dis.readUnsignedShort()];
        for (int i = 0; i < changedIds.length; i++) {
            changedIds[i] = dis.readInt();
        }

        minBets = new int[dis.readUnsignedShort()];
        for (int i = 0; i < minBets.length; i++) {
            minBets[i] = dis.readInt();
        }
    }
}

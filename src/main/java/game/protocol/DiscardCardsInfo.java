/*
 * Carries a seat and a list of card positions for a discard. On the wire it is the seat byte, a
 * count byte, and then one byte per position. The object is built either from a seat and a Vector
 * of Integer positions or from a stream; when read from a stream, an IOException prints its trace
 * and is rethrown as a RuntimeException. readFields and writeFields use the same field order.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class DiscardCardsInfo implements serial.Streamable
{
    protected byte seat = -1;
    private byte positionCount = 0;
    private byte[] positionValues = null;

    /**
     * Each element of positions must be an Integer, or the cast throws ClassCastException. The
     * seat, the count and each position are narrowed to a byte, so 200 becomes -56, and a list of
     * more than 127 entries gives a negative count that makes the array allocation throw.
     */
    public DiscardCardsInfo (int seat, Vector positions)
    {
        this.seat = (byte) seat;
        this.positionCount = (byte) positions.size();
        this.positionValues = new byte[positionCount];
        for (int i = 0; i < positionCount; ++i)
        {
            Integer position = (Integer) positions.elementAt (i);
            this.positionValues[i] = position.byteValue();
        }
    }

    public DiscardCardsInfo (DataInputStream dis)
    {
        try
        {
            readFields (dis);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            throw new RuntimeException
                ("Couldn\'t create DiscardCardsInfo object from DataInputStream: " + ex);
        }
    }

    public final byte getSeat()
    {
        return seat;
    }

    public final byte getPositionCount()
    {
        return positionCount;
    }

    public final byte getPosition (int index)
    {
        return positionValues[index];
    }

    public final void readFields (DataInputStream dis) throws IOException
    {
        seat = dis.readByte();
        positionCount = dis.readByte();
        // A count of zero or less reads no position bytes and leaves positionValues unchanged,
        // which is null on an object built from a stream.
        if (positionCount > 0)
        {
            positionValues = new byte[positionCount];
            for (int i = 0; i < positionCount; ++i)
            {
                positionValues[i] = dis.readByte();
            }
        }
    }

    public final void writeFields (DataOutputStream dos) throws IOException
    {
        dos.writeByte (seat);
        dos.writeByte (positionCount);
        for (int i = 0; i < positionCount; ++i)
        {
            dos.writeByte (positionValues[i]);
        }
    }

    public final String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append ("seat = " + seat);
        buffer.append (" positions = [");
        // Positions are appended with no separator, so seat 2 with positions 3 and 7 prints as
        // "seat = 2 positions = [37] num positions = 2".
        if (positionValues != null)
        {
            for (int i = 0; i < positionValues.length; ++i)
            {
                buffer.append (positionValues[i]);
            }
        }
        buffer.append ("] ");
        buffer.append ("num positions = " + positionCount);
        return buffer.toString();
    }
}

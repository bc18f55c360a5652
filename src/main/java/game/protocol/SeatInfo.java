/*
 * Wraps a single seat number sent as one byte. The value is read through the stream constructor or
 * readFields and written by writeFields, and seat 3 prints as "< , 3, >".
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SeatInfo implements serial.Streamable
{
    protected byte seat;

    public SeatInfo (byte seat)
    {
        this.seat = seat;
    }

    public SeatInfo (DataInputStream dis) throws IOException
    {
        readFields (dis);
    }

    public final byte getSeat()
    {
        return seat;
    }

    public final String toString()
    {
        return "< , " + seat + ", >";
    }

    public final void writeFields (DataOutputStream dos) throws IOException
    {
        dos.writeByte (seat);
    }

    public final void readFields (DataInputStream dis) throws IOException
    {
        seat = dis.readByte();
    }
}

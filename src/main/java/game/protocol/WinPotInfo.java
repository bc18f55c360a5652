/*
 * A pot result read from a stream: a count byte, then a model.WinInfo and an AmountInfo, each
 * built by reading the same stream in that order. If the constructor fails, it prints a line to
 * standard error and rethrows the IOException.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WinPotInfo implements serial.Streamable
{
    private byte count;
    private model.WinInfo winInfo;
    private AmountInfo pot;

    /**
     * A read failure is logged and passed on to the caller.
     */
    public WinPotInfo (DataInputStream dis)
        throws IOException
    {
        try
        {
            readFields (dis);
        }
        catch (IOException ex)
        {
            System.err.println ("WinPotInfo - " + "Couldn\'t create object.");
            throw ex;
        }
    }

    public final byte getCount()
    {
        return count;
    }

    public final model.WinInfo getWinners()
    {
        return winInfo;
    }

    public final AmountInfo getPot()
    {
        return pot;
    }

    public final void writeFields (DataOutputStream dos)
    {
        throw new RuntimeException ("WinPotInfo.writeObject - Not supported.");
    }

    public final void readFields (DataInputStream dis)
        throws IOException
    {
        // WinInfo and AmountInfo each consume bytes straight from the stream, so this order must
        // match the sender's, or both would be read from the wrong bytes.
        count = dis.readByte();
        winInfo = new model.WinInfo (dis);
        pot = new AmountInfo (dis);
    }
}

/*
 * A VectorInfo list typed as GameInfo that carries its own short id. The id is written before the
 * list and read back in the same order. getGameInfo returns a fresh default GameInfo when the
 * element at an index is of another type.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class GameInfoList extends VectorInfo implements serial.Streamable
{
    /**
     * The id stays 0 unless the short constructor sets it or readFields loads it. clone passes
     * only the type name and a copy of the element Vector, so a clone reports id 0.
     */
    short id;

    public GameInfoList()
    {
        super ("GameInfo");
    }

    public GameInfoList (short id)
    {
        super ("GameInfo");
        this.id = id;
    }

    public GameInfoList (String typeName)
    {
        super (typeName);
    }

    public GameInfoList (String typeName, Vector elements)
    {
        super (typeName, elements);
    }

    public final short getId()
    {
        return id;
    }

    @Override
    public final Object clone()
    {
        return new GameInfoList (typeName, (Vector) elements.clone());
    }

    public GameInfo getGameInfo (int index)
    {
        try
        {
            return (GameInfo) super.getElement (index);
        }
        catch (ClassCastException e)
        {
            // The substitute has id 0 and flags -1, so it answers true to every flag test.
            return new GameInfo();
        }
    }

    public void readFields (DataInputStream dis) throws IOException
    {
        id = dis.readShort();
        super.readFields (dis);
    }

    public void writeFields (DataOutputStream dos) throws IOException
    {
        dos.writeShort (id);
        super.writeFields (dos);
    }
}

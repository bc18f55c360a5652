/*
 * Holds a list of protocol elements and streams it: writeFields writes the count and then calls
 * each element's own write, while readFields builds a new Vector by creating one instance of
 * typeName per element and calling its read. getList hands out the same Vector the accessors use,
 * but a read swaps in a new Vector rather than filling the old one, so a list taken before a read
 * keeps its old contents.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A list of messages of one type. Wire form is a 2-byte element count, then each element's own
 * fields. The type name is the element class, in this package unless it names its package; each
 * element read is a new instance of it.
 */
public class VectorInfo implements serial.Streamable
{
    protected String typeName;
    protected Vector elements;

    public VectorInfo (String typeName)
    {
        this (typeName, new Vector());
    }

    public VectorInfo (String typeName, Vector elements)
    {
        this.typeName = typeName;
        this.elements = elements;
    }

    public final Object getElement (int index)
    {
        return elements.elementAt (index);
    }

    public final Object elementAt (int index)
    {
        return elements.elementAt (index);
    }

    public final Object get (int index)
    {
        return elements.elementAt (index);
    }

    public final Vector getList()
    {
        return elements;
    }

    public final void add (Object element)
    {
        elements.addElement (element);
    }

    public final int size()
    {
        return elements.size();
    }

    public void writeFields (DataOutputStream dos) throws IOException
    {
        // readFields reads this back unsigned, so counts from 0 to 65535 round-trip.
        dos.writeShort (elements.size());
        for (int i = 0; i < elements.size(); i++)
        {
            ((serial.Streamable) elements.elementAt (i)).write (dos);
        }
    }

    public void readFields (DataInputStream dis) throws IOException
    {
        int count = dis.readUnsignedShort();
        // Elements fill a local Vector that replaces the field only after all are read, so a
        // failed read leaves the previous list in place.
        Vector read = new Vector (count);
        for (int i = 0; i < count; i++)
        {
            serial.Streamable element = newElement();
            element.read (dis);
            read.addElement (element);
        }
        elements = read;
    }

    private serial.Streamable newElement() throws IOException
    {
        // GameTypeList passes "game.tables.TableType", which has a dot and is used as is;
        // "IntValueInfo" would become "game.protocol.IntValueInfo".
        String name = typeName.indexOf ('.') < 0 ? "game.protocol." + typeName : typeName;
        try
        {
            // The class needs a no-argument constructor; a missing class, a missing constructor or
            // a wrong type is reported as an IOException.
            return (serial.Streamable) Class.forName (name).getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            throw new IOException ("Cannot create list element " + typeName + ": " + e);
        }
    }

    public String toString()
    {
        return typeName + " " + elements;
    }
}

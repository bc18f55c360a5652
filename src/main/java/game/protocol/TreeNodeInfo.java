/*
 * Reads a tree of nodes from a stream. Each node holds an id, a name text id, a port, a flags
 * byte, a kind byte and a child count, and children follow their parent in depth-first order.
 * readFields fills this object as the root and appends each child to its parent's children Vector.
 * getName turns the name id into display text, and isLeaf tests bit 0x04 of flags.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class TreeNodeInfo implements serial.Streamable
{
    protected short id = 0;
    protected short nameId;
    protected boolean leaf = true;
    protected short port = 0;
    protected byte flags = 0;
    protected byte kind = 0;

    /**
     * Appended to by readFields and walked recursively by format.
     */
    Vector children = null;

    public TreeNodeInfo()
    {
        children = new Vector();
    }

    public TreeNodeInfo (DataInputStream dis)
    {
        this();
        try
        {
            readFields (dis);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            throw new RuntimeException
                ("Couldn\'t create TreeNodeInfo object from DataInputStream: " + ex);
        }
    }

    public final short getId()
    {
        return id;
    }

    public final String getName()
    {
        String s = Short.toString (nameId);
        // The name text id is returned as tagged display text, not as a number.
        return new app.text.ParamText (app.text.TextFormat.NUMBER, s).toString();
    }

    public final short getPort()
    {
        return port;
    }

    public final boolean isLeaf()
    {
        return ((flags & 4) != 0);
    }

    public final byte getKind()
    {
        return kind;
    }

    public final Vector getChildren()
    {
        return children;
    }

    public final void writeFields (DataOutputStream dos)
    {
    }

    public final void readFields (DataInputStream dis)
        throws IOException
    {
        // children are read depth first, using an explicit stack of open nodes
        Vector open = new Vector();
        // Entry i holds how many children of the node at open index i are still to be read, so the
        // two Vectors are always pushed and popped together.
        Vector remaining = new Vector();
        open.addElement (this);
        remaining.addElement (Integer.valueOf (readNode (dis)));
        while (!open.isEmpty())
        {
            int last = open.size() - 1;
            int left = ((Integer) remaining.elementAt (last)).intValue();
            // A node with no children left is closed, which returns the loop to its parent's
            // count.
            if (left == 0)
            {
                open.removeElementAt (last);
                remaining.removeElementAt (last);
                continue;
            }
            // For a root with two children whose first child has one child, remaining goes [2],
            // [1,1], [1,0,0], [1,0], [1], [0,0], [0], and then the loop ends.
            remaining.setElementAt (Integer.valueOf (left - 1), last);
            TreeNodeInfo child = new TreeNodeInfo();
            ((TreeNodeInfo) open.elementAt (last)).children.addElement (child);
            open.addElement (child);
            remaining.addElement (Integer.valueOf (child.readNode (dis)));
        }
    }

    private int readNode (DataInputStream dis)
        throws IOException
    {
        id = dis.readShort();
        nameId = dis.readShort();
        port = dis.readShort();
        flags = dis.readByte();
        kind = dis.readByte();

        byte n = dis.readByte();
        // readByte is signed, so a node can have at most 127 children; a negative count is
        // rejected before any child is read.
        if (n < 0)
        {
            throw new IOException ("Invalid TreeNodeInfo child count: " + n);
        }
        return n;
    }

    protected final String format (int tabCount)
    {
        // indent string for pretty printing
        String indent = "";
        // Each level is indented by one tab. Children print on separate lines inside their
        // parent's brackets, and the closing bracket gets its own indented line only when there
        // are children.
        for (int i = 0; i < tabCount; ++i)
        {
            indent += "\t";
        }

        String s = indent +
            "TreeNodeInfo" +
            " <" +
            (id) +
            "," +
            (nameId) +
            "," +
            (port) +
            "," +
            flags;

        for (int i = 0; i < children.size(); ++i)
        {
            s += ("\n" +
                  (((TreeNodeInfo) children.elementAt (i)).format (tabCount+1)));
        }

        if (children.size() > 0)
        {
            s += ("\n" + indent);
        }

        s += (">");
        return s;
    }

    public final String toString()
    {
        return format (0);
    }
}

/*
 * A text message with an int priority that also serves as a GameEvent: it is always persistent and
 * its category is null. On the wire it is the text as modified UTF-8 followed by the priority. A
 * message built from a string keeps priority -1 until readFields replaces it.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerMessage implements serial.Streamable, GameEvent
{
    String text = "";
    private int priority = -1;

    public ServerMessage()
    {
        text = "";
    }

    public ServerMessage (String text)
    {
        this.text = text;
    }

    public final String getCategory()
    {
        return null;
    }

    public final boolean isPersistent()
    {
        return true;
    }

    public final String getText()
    {
        return text;
    }

    public final int getPriority()
    {
        return priority;
    }

    public final String toString()
    {
        return "( ServerMessage: " + text + " priority=" + priority + " )";
    }

    public final void writeFields (DataOutputStream dos) throws IOException
    {
        dos.writeUTF (text);
        dos.writeInt (priority);
    }

    public final void readFields (DataInputStream dis) throws IOException
    {
        text = dis.readUTF();
        priority = dis.readInt();
    }
}

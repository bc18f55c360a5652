package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the message bodies that add their fields to those of their superclass. It has no
 * fields of its own, so it reads and writes nothing; subclasses call super first.
 */
public class BaseInfo implements serial.Streamable
{
    public BaseInfo()
    {
    }

    public void writeFields (DataOutputStream dos) throws IOException
    {
    }

    public void readFields (DataInputStream dis) throws IOException
    {
    }
}

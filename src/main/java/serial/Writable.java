package serial;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A packet payload the client sends: it writes its fields to the wire.
 */
public interface Writable {
    public void write(DataOutputStream out) throws IOException;
}

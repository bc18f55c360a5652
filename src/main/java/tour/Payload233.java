package tour;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of tournament packet 233 (message 1455): the outcome of creating or joining a private
 * tournament, one byte: 0 is success, 1 to 20 say why not. A read error is printed and leaves
 * code 1, a failure.
 */
public class Payload233 {
    private int code = 1;

    public Payload233(DataInputStream in) {
        try {
            code = in.readByte();
        } catch (IOException e) {
            System.err.println("Couldn't read a join status: " + e);
        }
    }

    public final int getCode() {
        return code;
    }
}

/*
 * Holds a single nickname, streamed as one writeUTF string.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NickNameInfo implements serial.Streamable {

    String nickName;

    public NickNameInfo(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            // The IOException becomes an unchecked exception whose message leaves out the original
            // error.
            throw new RuntimeException(
                    "Failed to create nick name object from the input stream");
        }
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeUTF(nickName);
    }

    public final void read(DataInputStream in) throws IOException {
        // Reads a 2-byte length followed by modified UTF-8, the same format write produces.
        nickName = in.readUTF();
    }

    public final String getNickName() {
        return nickName;
    }
}

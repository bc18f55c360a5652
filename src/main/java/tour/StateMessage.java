package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packets -72 (message 1447, a whole tournament list) and -73 (message
 * 1448, a change to it).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class StateMessage {

    public StateMessage(DataInputStream in) {
    }
}

package tour;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of tournament packet 356 (message 1466); packet 359 (message 1470) carries a list of them.
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class LevelInfo {

    public LevelInfo(DataInputStream in) {
    }

    /**
     * A short count, then that many entries, as EnteredTour.readArray reads its list. A failed
     * read gives an empty array.
     */
    public static final LevelInfo[] readArray(DataInputStream in) {
        LevelInfo[] list = new LevelInfo[0];
        try {
            list = new LevelInfo[in.readShort()];
            for (int i = 0; i < list.length; i++) {
                list[i] = new LevelInfo(in);
            }
        } catch (IOException e) {
            System.err.println("Couldn't read a list of LevelInfo: " + e);
        }
        return list;
    }
}

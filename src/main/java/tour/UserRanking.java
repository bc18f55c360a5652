package tour;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of tournament packet 354 (message 1464); packet 355 (message 1465) carries a list of them.
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class UserRanking {

    public UserRanking(DataInputStream in) {
    }

    /**
     * A short count, then that many entries, as EnteredTour.readArray reads its list. A failed
     * read gives an empty array.
     */
    public static final UserRanking[] readArray(DataInputStream in) {
        UserRanking[] list = new UserRanking[0];
        try {
            list = new UserRanking[in.readShort()];
            for (int i = 0; i < list.length; i++) {
                list[i] = new UserRanking(in);
            }
        } catch (IOException e) {
            System.err.println("Couldn't read a list of UserRanking: " + e);
        }
        return list;
    }
}

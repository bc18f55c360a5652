package tour;

import java.io.DataInputStream;

/**
 * The body of tournament packet 312 (message 1427).
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class TournamentData {

    public TournamentData(DataInputStream in) {
    }
}

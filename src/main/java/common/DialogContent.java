package common;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of tournament packet 36 (message 36), a dialog to show.
 * No code reads its fields, so its layout is not known and nothing is read.
 */
public class DialogContent {

    public void readFields(DataInputStream in) throws IOException {
    }
}

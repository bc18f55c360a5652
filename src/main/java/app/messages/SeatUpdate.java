package app.messages;

import game.protocol.PlayerNameInfo;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of message -17, the player's own details, read like a PlayerNameInfo, then a long:
 * the player's game settings as a bitmask (SettingsFlags.fromBitmask). The applet takes it as
 * its init info (GameApplet.setInitInfo).
 */
public class SeatUpdate extends PlayerNameInfo {
    private long flags;

    public SeatUpdate(DataInputStream in) {
        try {
            read(in);
            flags = in.readLong();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't create SeatUpdate object from DataInputStream: " + e);
        }
    }

    public final long getFlags() {
        return flags;
    }
}

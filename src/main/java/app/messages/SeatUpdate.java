package app.messages;

import game.protocol.PlayerNameInfo;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of message -17, the player's own details, read like a PlayerNameInfo.
 */
public class SeatUpdate extends PlayerNameInfo {

    public SeatUpdate(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't create SeatUpdate object from DataInputStream: " + e);
        }
    }
}

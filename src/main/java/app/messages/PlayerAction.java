package app.messages;

import game.protocol.FlaggedInfo;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of message -16, read like a FlaggedInfo.
 */
public class PlayerAction extends FlaggedInfo {

    public PlayerAction(DataInputStream in) {
        try {
            readFields(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't create PlayerAction object from DataInputStream: " + e);
        }
    }
}

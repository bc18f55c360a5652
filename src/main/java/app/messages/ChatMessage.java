package app.messages;

import game.protocol.GameInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One table of the ring-game lobby, as the lobby lists it: a GameInfo, then the seated count and
 * the game type as shorts, the stake type and the money type as bytes.
 */
public class ChatMessage extends GameInfo {

    /** An empty record, for lists that read their records one by one. */
    public ChatMessage() {
    }

    public ChatMessage(DataInputStream in) {
        try {
            readFields(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't create ChatMessage object from DataInputStream: " + e);
        }
    }

    public void writeFields(DataOutputStream out) throws IOException {
        super.writeFields(out);
        out.writeShort(seated);
        out.writeShort(gameType);
        out.writeByte(stakeType);
        out.writeByte(moneyType);
    }

    public void readFields(DataInputStream in) throws IOException {
        super.readFields(in);
        seated = in.readShort();
        gameType = in.readShort();
        stakeType = in.readByte();
        moneyType = in.readByte();
    }
}

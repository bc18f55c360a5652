package app.messages;

import game.protocol.BaseInfo;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A table's details, read like a BaseInfo.
 */
public class TableUpdate extends BaseInfo {

    public TableUpdate(DataInputStream in) {
        try {
            readFields(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't create TableUpdate object from DataInputStream: " + e);
        }
    }
}

package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.special.SpecialRegistry;

public class PlayerNameInfo implements serial.Streamable {
    private String name;
    private String displayName;
    private IntValueInfo playerId;

    /**
     * playerId starts null. getPlayerId reports -1 in that case, but write and getDisplayName need
     * it set.
     */
    public PlayerNameInfo() {
        playerId = null;
        name = "";
        displayName = "";
    }

    public final IntValueInfo getPlayerIdInfo() {
        return playerId;
    }

    public final int getPlayerId() {
        if (playerId == null) {
            return -1;
        }
        return playerId.getValue();
    }

    public final String getName() {
        return name;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("PlayerInfo <").append(name).append(",").append(displayName).append(">");
        return buffer.toString();
    }

    /**
     * Wire order is id value, name, displayName, matching read.
     */
    public void write(DataOutputStream out) throws IOException {
        playerId.write(out);
        out.writeUTF(name);
        out.writeUTF(displayName);
    }

    public void read(DataInputStream in) throws IOException {
        playerId = new IntValueInfo(in);
        name = in.readUTF();
        displayName = in.readUTF();
    }

    /**
     * Prefers the name held in SpecialRegistry for this id and falls back to name. The displayName
     * field is not used here.
     */
    public final String getDisplayName() {
        Integer id = new Integer(playerId.getValue());
        String retval = name;
        if (SpecialRegistry.getInstance().isSpecialPlayer(id)) {
            retval = SpecialRegistry.getInstance().getPlayer(id).getName();
        }
        return retval;
    }
}

package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.special.SpecialRegistry;

public class PlayerNameInfo implements serial.Streamable {
    private String name;
    private String displayName;
    private IntValueInfo gameInfo;

    /**
     * gameInfo starts null. getPlayerId reports -1 in that case, but write and getDisplayName need
     * it set.
     */
    public PlayerNameInfo() {
        gameInfo = null;
        name = "";
        displayName = "";
    }

    public final IntValueInfo getGameInfo() {
        return gameInfo;
    }

    public final int getPlayerId() {
        if (gameInfo == null) {
            return -1;
        }
        return gameInfo.getValue();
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
        gameInfo.write(out);
        out.writeUTF(name);
        out.writeUTF(displayName);
    }

    public void read(DataInputStream in) throws IOException {
        gameInfo = new IntValueInfo(in);
        name = in.readUTF();
        displayName = in.readUTF();
    }

    /**
     * Prefers the name held in SpecialRegistry for this id and falls back to name. The displayName
     * field is not used here.
     */
    public final String getDisplayName() {
        Integer playerID = new Integer(gameInfo.getValue());
        String retval = name;
        if (SpecialRegistry.getInstance().isSpecialPlayer(playerID)) {
            retval = SpecialRegistry.getInstance().getPlayer(playerID).getName();
        }
        return retval;
    }
}

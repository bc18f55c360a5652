/*
 * Holds one player's id, names, money, position, flag byte and location, and streams them in one
 * fixed order shared by read and write. That order is the IntValueInfo id, name, nickname, money
 * and position as ints, flags as a byte, then location. isIgnored and hasFlagOne each test one bit
 * of the flag byte, and isIgnored also consults SpecialRegistry. read and write are not final, so
 * subclasses can override them to append fields.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.special.SpecialRegistry;

public class PlayerInfo implements serial.Streamable {

    private String name;
    private String nickName;
    protected int money;
    protected int position;
    private byte flags;
    private String location;
    private IntValueInfo playerId;

    public PlayerInfo() {
        // The defaults are id -1, empty strings, money -1 and flags 0. position is left at 0.
        this(-1, "", "", -1, (byte) 0, "");
    }

    public PlayerInfo(int playerId, String name, String nickName, int money,
            byte flags, String location) {
        this.playerId = new IntValueInfo(playerId);
        this.name = name;
        this.nickName = nickName;
        this.money = money;
        this.flags = flags;
        this.location = location;
    }

    public final String getNickName() {
        return nickName;
    }

    public final int getPlayerId() {
        return playerId.getValue();
    }

    public final IntValueInfo getPlayerIdInfo() {
        return playerId;
    }

    public final String getLocation() {
        return location;
    }

    public final String getName() {
        return name;
    }

    public final int getPosition() {
        return position;
    }

    public final int getMoney() {
        return money;
    }

    public final void setMoney(int money) {
        this.money = money;
    }

    /**
     * A player counts as ignored when flag bit 0x02 is set or the player id is in SpecialRegistry.
     * The flag is checked first.
     */
    public final boolean isIgnored() {
        if ((flags & 0x02) != 0) {
            return true;
        }

        // The id is boxed into an Integer for the registry lookup.
        if (SpecialRegistry.getInstance().isSpecialPlayer(
                new Integer(playerId.getValue()))) {
            return true;
        }
        return false;
    }

    public final boolean hasFlagOne() {
        // Tests bit 0x01. A flags byte of 0x03 sets both this bit and the ignored bit 0x02.
        return (flags & 0x01) != 0;
    }

    /**
     * The order here must match write exactly. PlayerInGameInfo appends its status after these
     * fields.
     */
    public void read(DataInputStream in) throws IOException {
        playerId = new IntValueInfo(in);
        name = in.readUTF();
        nickName = in.readUTF();
        money = in.readInt();
        position = in.readInt();
        flags = in.readByte();
        location = in.readUTF();
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        // The id and the location are not part of this text.
        buffer.append("PlayerInfo <").append(name).append(",").append(money)
                .append(",").append(nickName).append(",").append(position)
                .append(",").append(flags).append(">");
        return buffer.toString();
    }

    public void write(DataOutputStream out) throws IOException {
        playerId.write(out);
        out.writeUTF(name);
        out.writeUTF(nickName);
        out.writeInt(money);
        out.writeInt(position);
        out.writeByte(flags);
        out.writeUTF(location);
    }
}

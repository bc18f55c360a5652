/*
 * Holds one game table's settings and exposes them through getters, where each isX test checks a
 * single bit of the flags short. readFields and writeFields mirror each other field for field, so
 * only the fields listed in the wire format round-trip; seated, game type, stake type and money
 * type are not part of this record. Two objects are equal when their ids match.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Wire format: id int, name UTF, then min bet, max bet, seats and flags as shorts, then timeout
 * and server id as ints.
 */
public class GameInfo implements serial.Streamable
{
    protected int id = 0;
    protected String name;
    protected int minBet;
    protected int maxBet;
    protected short flags;
    protected int seats;
    protected int timeout;
    protected int serverId;
    // Filled by the lobby's table record (app.messages.ChatMessage), which carries them after
    // these fields.
    protected int seated;
    protected int gameType;
    protected byte stakeType;
    protected byte moneyType;

    public GameInfo()
    {
        name = "";
        minBet = 0;
        maxBet = 0;
        // flags starts at -1, which has every bit set, so a default object answers true to every
        // isX test (-1 & 0x10 is nonzero) until readFields replaces it.
        flags = -1;
        seats = 0;
    }

    public final int getId()
    {
        return id;
    }

    public final String getName()
    {
        return name;
    }

    public final int getMinBet()
    {
        return minBet;
    }

    public void setMinBet (int bet)
    {
        minBet = bet;
    }

    public final int getMaxBet()
    {
        return maxBet;
    }

    public final short getFlags()
    {
        return flags;
    }

    public final int getTimeout()
    {
        return timeout;
    }

    public final int getMaxPlayers()
    {
        return seats;
    }

    /** The port of the table's server. */
    public final int getServerId()
    {
        return serverId;
    }

    public final int getSeatedCount()
    {
        return seated;
    }

    public final int getGameType()
    {
        return gameType;
    }

    public final int getStakeType()
    {
        return stakeType;
    }

    public final byte getMoneyType()
    {
        return moneyType;
    }

    // Flag bits: 0x01 turbo, 0x02 adaptive, 0x04 private (as on the lobby's tree nodes), 0x08
    // sit and go, 0x10 shootout.
    public final boolean isTurbo()
    {
        return (flags & 0x01) != 0;
    }

    public final boolean isAdaptive()
    {
        return (flags & 0x02) != 0;
    }

    public final boolean isPrivate()
    {
        return (flags & 0x04) != 0;
    }

    public final boolean isSitAndGo()
    {
        return (flags & 0x08) != 0;
    }

    public final boolean isShootout()
    {
        return (flags & 0x10) != 0;
    }

    public void writeFields (DataOutputStream dos) throws IOException
    {
        dos.writeInt (id);
        // writeUTF throws NullPointerException on null, so a null name is sent as an empty string,
        // and the reader then gets "" rather than null.
        if (name == null)
        {
            System.out.println (new Date() + ": m_name is NULL.");
            dos.writeUTF ("");
        }
        else
        {
            dos.writeUTF (name);
        }

        // writeShort keeps only the low 16 bits, so a value outside -32768..32767 does not read
        // back as written; for example, a minBet of 40000 reads back as -25536.
        dos.writeShort (minBet);
        dos.writeShort (maxBet);
        dos.writeShort (seats);
        dos.writeShort (flags);
        dos.writeInt (timeout);
        dos.writeInt (serverId);
    }

    public void readFields (DataInputStream dis) throws IOException
    {
        id = dis.readInt();
        name = dis.readUTF();
        // readShort sign-extends, so bets, seats and flags come back in the signed short range.
        minBet = dis.readShort();
        maxBet = dis.readShort();
        seats = dis.readShort();
        flags = dis.readShort();
        timeout = dis.readInt();
        serverId = dis.readInt();
    }

    @Override
    public String toString()
    {
        return new StringBuffer()
            .append ("GameInfo <").append (id)
            .append (",").append (name)
            .append (",").append (minBet)
            .append (",").append (maxBet)
            .append (",").append (seats)
            .append (",").append (flags)
            .append (",").append (timeout)
            .append (",").append (serverId)
            .append (">").toString();
    }

    @Override
    public boolean equals (Object obj)
    {
        // obj must be a GameInfo or the cast throws ClassCastException, and null throws
        // NullPointerException. Names, bets and the other fields play no part in equality.
        return ((GameInfo) obj).id == id;
    }
}

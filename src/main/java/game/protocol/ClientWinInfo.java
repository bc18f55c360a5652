/*
 * Reads per-pot win results: a count byte, then one WinPotInfo per pot. getPlayerInfos returns a
 * parallel array of each pot's winners, so index i in both arrays refers to the same pot.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import model.WinInfo;

public class ClientWinInfo implements serial.Streamable {
    private WinPotInfo wins[];

    /**
     * A read failure is logged and passed on to the caller.
     */
    public ClientWinInfo(DataInputStream in) throws IOException {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("ClientWinInfo - couldn't creat object.");
            throw e;
        }
    }

    public final WinInfo[] getPlayerInfos() {
        // A new array is built on each call.
        WinInfo infos[] = new WinInfo[wins.length];

        for (int i = 0; i < wins.length; i++) {
            infos[i] = wins[i].getWinners();
        }
        return infos;
    }

    public final WinPotInfo[] getWinInfos() {
        return wins;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("ClientWinInfo.writeObject - Not supported");
    }

    public final void read(DataInputStream in) throws IOException {
        // The count is a signed byte, so at most 127 pots can be read. Zero gives empty arrays
        // from both getters.
        byte potCount = in.readByte();
        wins = new WinPotInfo[potCount];

        for (int pot = 0; pot < potCount; pot++) {
            wins[pot] = new WinPotInfo(in);
        }
    }
}

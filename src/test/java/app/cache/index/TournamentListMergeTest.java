/*
 * Checks the order in which TournamentListHandler.merge applies a list change to a PlayerList: new
 * tournaments, then changes, then removals. A change can therefore name a tournament added in the
 * same message. The StateMessage bodies are built byte by byte in list(), and each of them covers
 * node 20.
 */
package app.cache.index;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.game.InputManager;
import app.prefs.Preferences;
import app.tournament.PlayerList;
import tour.StateMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The order TournamentListHandler merges a change to a tournament list (message 1448) in: the new
 * tournaments, then the changes, then the ids gone, so a change may name a tournament it adds.
 */
class TournamentListMergeTest {

    @Test
    void aChangeAddsThenUpdatesThenRemoves() throws IOException {
        SubscriptionManager lobby = new SubscriptionManager("test");
        // The handler is built over a local SubscriptionManager and Preferences, which share the
        // name "test".
        TournamentListHandler handler = new TournamentListHandler(lobby, new Preferences("test", 1, "Tournaments", lobby));
        // Detached from InputManager, so only the two direct merge calls below reach it.
        InputManager.getInstance().removeListener(handler);
        PlayerList list = new PlayerList();
        // Starts from tournaments 1 and 2, with no changes and no removals.
        handler.merge(list, list(new int[] {1, 2}, new int[0], new int[0]));
        // Tournament 3 is added, then its change applies; tournament 1 goes.
        handler.merge(list, list(new int[] {3}, new int[] {3}, new int[] {1}));
        // Tournament 1 is removed, 2 keeps its place and 3 is appended after it.
        assertEquals(2, list.size());
        assertEquals(2, list.getItem(0).getId());
        assertEquals(3, list.getItem(1).getId());
        // The 5 comes from the short in the change record. That change only lands because
        // tournament 3 was added earlier in the same message.
        assertEquals(5, list.getItem(1).getTableInfo().getPlayers());
        assertTrue(list.getItem(1).isEntered());
    }

    /** A StateMessage of node 20: these tournaments, changes to these (entered, 5 players), these gone. */
    static StateMessage list(int[] added, int[] changed, int[] removed) throws IOException {
        // The layout is a short node id, then three blocks, each a short count followed by its
        // records: added tournaments, changes and removed ids.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(20);
        out.writeShort(added.length);
        for (int i = 0; i < added.length; i++) {
            out.writeInt(added[i]);
            out.writeInt(-1);
            out.writeShort(-1);
            out.writeInt(0);
            out.writeByte(0);
            out.writeUTF("T" + added[i]);
            out.writeUTF("Freezeout");
            for (int j = 0; j < 3; j++) {
                out.writeInt(0);
            }
            out.writeLong(0);
            out.writeShort(0); // rebuys, add-ons
            out.writeInt(1000);
            out.writeShort(0);
            out.writeShort(10);
            out.writeInt(0);
            for (int j = 0; j < 3; j++) {
                out.writeUTF("");
            }
        }
        out.writeShort(changed.length);
        for (int i = 0; i < changed.length; i++) {
            out.writeInt(changed[i]);
            // The byte 1 reads back as entered and the short 5 as the player count, as the asserts
            // above show.
            out.writeByte(1);
            out.writeShort(5);
            out.writeInt(0);
        }
        // Removals are bare int ids.
        out.writeShort(removed.length);
        for (int i = 0; i < removed.length; i++) {
            out.writeInt(removed[i]);
        }
        return new StateMessage(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    }

}

/*
 * Checks three parts of the tournament lobby against fixed expectations. The first is the labels
 * TournamentKeys builds from an id and the predicates that recognise them. The second is
 * TournamentRules.isValid over a set of rule options in which seat choices belong to table
 * choices. The third is the status texts a PrivateTournamentScreen passes to its RulesListener for
 * each join status code. Rule options are made by reading bytes through the option helper, so
 * every rules check depends on RuleOption's stream constructor. The status test ends by removing
 * the screen and its handler as listeners of the InputManager singleton.
 */
package app.tournament;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.cache.index.SubscriptionManager;
import app.cache.index.TournamentListHandler;
import app.game.InputManager;
import app.game.MessageEvent;
import app.net.Message;
import app.prefs.Preferences;
import app.privatetournament.RuleOption;
import app.privatetournament.RulesListener;
import app.privatetournament.TournamentRules;
import app.text.TournamentMessages;
import game.info.TournamentInfo;
import tour.Payload233;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The rules the tournament lobby rests on: its keys, the check of a private tournament's rules, and
 * the texts of the join status codes.
 */
class TournamentRulesTest {

    @Test
    void keysAreBuiltFromTheLobbyLabelsAndRecognised() {
        assertEquals("Tournaments, specific, id = 7", TournamentKeys.specificLabel(7));
        assertEquals("Tournaments, table, id = 7", TournamentKeys.tournamentLabel(7));
        assertEquals("Ringgames, table, id = 7", TournamentKeys.ringgameLabel(7));
        // A specific label counts both as a tournament key and as a specific key, so these
        // predicates overlap rather than exclude each other.
        assertTrue(TournamentKeys.isTournamentKey(TournamentKeys.specificLabel(7)));
        assertTrue(TournamentKeys.isSpecificKey(TournamentKeys.specificLabel(7)));
        assertFalse(TournamentKeys.isRinggameKey(TournamentKeys.tournamentLabel(7)));
        // A ringgame table label is a table key, while the bare tournaments label, which has no
        // id, is not.
        assertFalse(TournamentKeys.isNotTableKey(TournamentKeys.ringgameLabel(7)));
        assertTrue(TournamentKeys.isNotTableKey(TournamentKeys.tournamentsLabel()));
    }

    @Test
    void privateRulesAreValidOnlyWithChoicesThatBelongTogetherAndFit() throws IOException {
        // two and twoTables both carry the value 2 but are separate objects, used one as a player
        // option and one as a table option.
        RuleOption two = option(2), six = option(6), nine = option(9), oneTable = option(1), twoTables = option(2);
        TournamentRules rules = new TournamentRules();
        rules.setPlayerOptions(new RuleOption[] {two, nine});
        rules.setBlindOptions(new RuleOption[] {option(10)});
        rules.setAnteOptions(new RuleOption[] {option(0)});
        // Each table option carries the seat options allowed with it: one table allows two or six
        // seats, two tables allow six only.
        rules.addTableOption(oneTable, new RuleOption[] {two, six});
        rules.addTableOption(twoTables, new RuleOption[] {six});
        RuleOption noBuyBack = option(0);
        // The buy-back option carries its player options and its level options, which are read
        // back below with the same option as key.
        rules.addBuyBackOption(noBuyBack, new RuleOption[] {option(0)}, new RuleOption[] {option(0)});
        // These counts are the limits the selections are checked against: one table of six, nine
        // players, at least two per table.
        rules.setTableCount(1);
        rules.setPlayersPerTable(6);
        rules.setPlayerCount(9);
        rules.setMinPlayersPerTable(2);
        rules.setSelectedTableCount(1);
        rules.setSelectedPlayersPerTable(6);
        rules.setSelectedPlayers(two);
        rules.setSelectedBlind(rules.getBlindOptions()[0]);
        rules.setSelectedAnte(rules.getAnteOptions()[0]);
        rules.setSelectedTable(oneTable);
        rules.setSelectedTableSeats(two);
        rules.setSelectedBuyBack(noBuyBack);
        rules.setSelectedBuyBackPlayers(rules.getBuyBackPlayerOptions(noBuyBack)[0]);
        rules.setSelectedLevel(rules.getLevelOptions(noBuyBack)[0]);
        // One table, seats "two" (allowed for one table) and player option two all belong together
        // and fit, so the rules hold.
        assertTrue(rules.isValid());
        // The seats picked for one table are not among those of two tables.
        rules.setSelectedTable(twoTables);
        assertFalse(rules.isValid());
        // Restores the table choice, so the next check fails only on the player count.
        rules.setSelectedTable(oneTable);
        // Nine players do not fit one table of six.
        rules.setSelectedPlayers(nine);
        assertFalse(rules.isValid());
    }

    @Test
    void unreadEnteredToursAndAStateWithoutTimeLeftAreKeptAsSuch() {
        // A list of two whose entries could not be read: both have no name.
        EnteredTour[] unread = EnteredTour.readArray(new DataInputStream(new ByteArrayInputStream(new byte[] {0, 2})));
        EnteredTournamentRegistry entered = new EnteredTournamentRegistry();
        // Each unread entry is still wrapped and added under key 1, so hasEntries must be true
        // even though no entry has a name.
        for (int i = 0; i < unread.length; i++) {
            entered.add(1, new EnteredTournament(unread[i]));
        }
        assertTrue(entered.hasEntries(1));
        // A state built from an empty TournamentInfo reports no time limit.
        assertFalse(new TournamentState(new TournamentInfo()).hasTimeLimit());
    }

    /**
     * Writes an int value and the UTF label "option <value>", then reads them back as a
     * RuleOption; bytes that do not match what the constructor reads make it throw IOException.
     */
    static RuleOption option(int value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(value);
        out.writeUTF("option " + value);
        return new RuleOption(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    }

    @Test
    void joinStatusCodesGiveTheirMessages() {
        SubscriptionManager lobby = new SubscriptionManager("test");
        TournamentListHandler handler = new TournamentListHandler(lobby, new Preferences("test", 1, "Tournaments", lobby));
        PrivateTournamentScreen screen = new PrivateTournamentScreen(new LobbyTab(1, "private", null), lobby, handler,
            new EnteredTournamentRegistry());
        // The listener appends "success text" for each status, so told gains one element per
        // message in the order sent, which the index-by-index check below relies on.
        final Vector told = new Vector();
        screen.setListener(new RulesListener() {
            public void onServerTime(Date time) {
            }

            public void onStatus(boolean success, String text) {
                told.addElement(success + " " + text);
            }

            public void onRules(TournamentRules rules) {
            }
        });
        // Each code is sent as a one-byte Payload233 inside a Message; the expected text for each
        // code sits at the same index in texts below.
        int[] codes = {0, 2, 4, 6, 8, 11, 13, 16, 20, 99};
        for (int i = 0; i < codes.length; i++) {
            screen.handleMessage(new MessageEvent(null, new Message(null, 1455,
                new Payload233(new DataInputStream(new ByteArrayInputStream(new byte[] {(byte) codes[i]}))))));
        }
        Object[] texts = {TournamentMessages.SUCCESS, TournamentMessages.NOT_QUALIFIED, TournamentMessages.REGISTRATION_CLOSED,
            TournamentMessages.ALREADY_REGISTERED, TournamentMessages.NOT_REGISTERED, TournamentMessages.CHECK_IN_TIME,
            TournamentMessages.INSUFFICIENT_FUNDS, TournamentMessages.BUY_IN_LIMIT, TournamentMessages.FAILURE,
            TournamentMessages.NOT_REGISTERED};
        // Only code 0 is expected as a success; for example, code 4 is expected as "false "
        // followed by REGISTRATION_CLOSED.
        for (int i = 0; i < codes.length; i++) {
            assertEquals((codes[i] == 0) + " " + texts[i], told.elementAt(i));
        }
        // Removes the screen and handler from the InputManager singleton so they do not receive
        // events in later tests.
        InputManager.getInstance().removeListener(screen);
        InputManager.getInstance().removeListener(handler);
    }
}

package tour;

import app.privatetournament.RuleOption;
import app.protocol.CheckInEntry;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of tournament packet 230 (message 1459): what a private tournament may be. Layout: long
 * registration time (ms), int registration period, short n and n check-ins, shorts table count,
 * players per table, player count and least players per table, the choices of players, blinds
 * and antes (RuleOption lists), short n and n tables each with its seat choices, short n and n
 * buy-backs each with its player and level choices. A read error is printed; what was not read
 * stays empty.
 */
public class Payload230 {
    private long registrationTime;
    private int registrationPeriod;
    private CheckInEntry[] checkIns = new CheckInEntry[0];
    private int tableCount;
    private int playersPerTable;
    private int playerCount;
    private int minPlayersPerTable;
    private RuleOption[] players = new RuleOption[0];
    private RuleOption[] blinds = new RuleOption[0];
    private RuleOption[] antes = new RuleOption[0];
    private RuleOption[] tables = new RuleOption[0];
    private RuleOption[][] seats = new RuleOption[0][];
    private RuleOption[] buyBacks = new RuleOption[0];
    private RuleOption[][] buyBackPlayers = new RuleOption[0][];
    private RuleOption[][] levels = new RuleOption[0][];

    public Payload230(DataInputStream in) {
        try {
            registrationTime = in.readLong();
            registrationPeriod = in.readInt();
            checkIns = new CheckInEntry[in.readShort()];
            for (int i = 0; i < checkIns.length; i++) {
                checkIns[i] = new CheckInEntry(in);
            }
            tableCount = in.readShort();
            playersPerTable = in.readShort();
            playerCount = in.readShort();
            minPlayersPerTable = in.readShort();
            players = RuleOption.readArray(in);
            blinds = RuleOption.readArray(in);
            antes = RuleOption.readArray(in);
            tables = new RuleOption[in.readShort()];
            seats = new RuleOption[tables.length][];
            for (int i = 0; i < tables.length; i++) {
                tables[i] = new RuleOption(in);
                seats[i] = RuleOption.readArray(in);
            }
            buyBacks = new RuleOption[in.readShort()];
            buyBackPlayers = new RuleOption[buyBacks.length][];
            levels = new RuleOption[buyBacks.length][];
            for (int i = 0; i < buyBacks.length; i++) {
                buyBacks[i] = new RuleOption(in);
                buyBackPlayers[i] = RuleOption.readArray(in);
                levels[i] = RuleOption.readArray(in);
            }
        } catch (IOException e) {
            System.err.println("Couldn't read the private tournament options: " + e);
        }
    }

    public final long getRegistrationTime() { return registrationTime; }
    public final int getRegistrationPeriod() { return registrationPeriod; }
    public final CheckInEntry[] getCheckIns() { return checkIns; }
    public final int getTableCount() { return tableCount; }
    public final int getPlayersPerTable() { return playersPerTable; }
    public final int getPlayerCount() { return playerCount; }
    public final int getMinPlayersPerTable() { return minPlayersPerTable; }
    public final RuleOption[] getPlayers() { return players; }
    public final RuleOption[] getBlinds() { return blinds; }
    public final RuleOption[] getAntes() { return antes; }
    public final RuleOption[] getTables() { return tables; }
    public final RuleOption[][] getSeats() { return seats; }
    public final RuleOption[] getBuyBacks() { return buyBacks; }
    public final RuleOption[][] getBuyBackPlayers() { return buyBackPlayers; }
    public final RuleOption[][] getLevels() { return levels; }
}

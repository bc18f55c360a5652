/*
 * Holds the rules of a private tournament in two halves: the choices the server offers, set
 * through the setters and the add methods, and the choices the user picks, set through the
 * setSelected methods. Seat choices are keyed by their table choice, and buy-back player and level
 * choices by their buy-back choice, so a dependent list can only be found through the exact option
 * passed when it was added. isValid checks the picked half against the offered half, so the
 * offered choices must be filled in before a pick can pass.
 */
package app.privatetournament;

import app.cache.index.GameType;
import general.CreationRulesRequest;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The rules of a private tournament: the choices the server offers and the ones picked. Each table
 * choice has its own seat choices, and each buy-back choice its own player and level choices.
 */
public class TournamentRules {
	private GameType type;
	private long registrationTime;
	private int registrationPeriod;
	/**
	 * Each element is a two-element String array holding the key first and then the value.
	 */
	private Vector checkIns = new Vector();
	private Date startDate;
	private RuleOption[] playerOptions = new RuleOption[0];
	private RuleOption[] blindOptions = new RuleOption[0];
	private RuleOption[] anteOptions = new RuleOption[0];
	private Vector tableOptions = new Vector();
	/**
	 * Maps a table choice to its RuleOption[] of seats, filled only by addTableOption.
	 */
	private Hashtable seatOptions = new Hashtable();
	private Vector buyBackOptions = new Vector();
	private Hashtable buyBackPlayerOptions = new Hashtable();
	private Hashtable levelOptions = new Hashtable();
	/**
	 * The limits below come with the offered rules, and isValid compares the picked counts and the
	 * picked player option against them.
	 */
	private int tableCount;
	private int playersPerTable;
	private int playerCount;
	private int minPlayersPerTable;
	private int selectedTableCount;
	private int selectedPlayersPerTable;
	/**
	 * The picks are plain Objects, so anything can be stored; isValid rejects any pick that is not
	 * an element of its list.
	 */
	private Object selectedPlayers;
	private Object selectedBlind;
	private Object selectedAnte;
	private Object selectedTable;
	private Object selectedTableSeats;
	private RuleOption selectedBuyBack;
	private Object selectedBuyBackPlayers;
	private Object selectedLevel;

	/** What message 1452 asks the server for: the rules it offers carry no data of their own. */
	public final CreationRulesRequest getRequestData() {
		// A new, empty request is built on each call.
		return new CreationRulesRequest();
	}

	/**
	 * Every choice is picked from its list, the seats from the picked table's, the buy-back
	 * players and level from the picked buy-back's, the picked tables and players per table are
	 * within what is offered, and the picked number of players fits: at least the least players
	 * of a table, at most the player count and at most tables times players per table.
	 */
	public final boolean isValid() {
		// Checks every pick first: the arrays are compared by reference through contains, and the
		// Vectors by Vector.contains, which uses equals. A seat, buy-back player or level pick can
		// only pass if its parent pick has a list, because lookup returns an empty array
		// otherwise.
		if (!contains(playerOptions, selectedPlayers) || !contains(blindOptions, selectedBlind)
				|| !contains(anteOptions, selectedAnte) || !tableOptions.contains(selectedTable)
				|| !buyBackOptions.contains(selectedBuyBack)
				|| !contains(getSeatOptions(selectedTable), selectedTableSeats)
				|| !contains(getBuyBackPlayerOptions(selectedBuyBack), selectedBuyBackPlayers)
				|| !contains(getLevelOptions(selectedBuyBack), selectedLevel)) {
			return false;
		}
		// This cast cannot fail here, because contains has just found selectedPlayers in
		// playerOptions.
		int players = ((RuleOption) selectedPlayers).getValue();
		// Example: with minPlayersPerTable 2, playerCount 18, tableCount 3 and playersPerTable 6,
		// picking 2 tables of 6 allows 2 to 12 players. So 10 players is valid, while 14 fails the
		// tables-times-seats limit.
		return players >= minPlayersPerTable && players <= playerCount
				&& selectedTableCount <= tableCount && selectedPlayersPerTable <= playersPerTable
				&& players <= selectedTableCount * selectedPlayersPerTable;
	}

	private static boolean contains(RuleOption[] options, Object option) {
		for (int i = 0; i < options.length; i++) {
			// Compares by reference, so an equal but distinct RuleOption does not match.
			if (options[i] == option) {
				return true;
			}
		}
		return false;
	}

	public final void setType(GameType type) {
		this.type = type;
	}

	public final GameType getType() {
		return type;
	}

	public final void setRegistration(long time, int period) {
		registrationTime = time;
		registrationPeriod = period;
	}

	public final long getRegistrationTime() {
		return registrationTime;
	}

	public final int getRegistrationPeriod() {
		return registrationPeriod;
	}

	public final void addCheckIn(String key, String value) {
		checkIns.addElement(new String[] {key, value});
	}

	/** The check-ins as key and value pairs, in the order added. */
	public final Vector getCheckIns() {
		return checkIns;
	}

	public final void setStartDate(Date date) {
		startDate = date;
	}

	public final Date getStartDate() {
		return startDate;
	}

	public final void setPlayerOptions(RuleOption[] options) {
		playerOptions = options;
	}

	public final RuleOption[] getPlayerOptions() {
		return playerOptions;
	}

	public final void setBlindOptions(RuleOption[] options) {
		blindOptions = options;
	}

	public final RuleOption[] getBlindOptions() {
		return blindOptions;
	}

	public final void setAnteOptions(RuleOption[] options) {
		anteOptions = options;
	}

	public final RuleOption[] getAnteOptions() {
		return anteOptions;
	}

	/**
	 * Adding the same table twice puts it twice in the Vector, while Hashtable.put keeps only the
	 * later seats. A null table or seats array makes put throw NullPointerException.
	 */
	public final void addTableOption(RuleOption table, RuleOption[] seats) {
		tableOptions.addElement(table);
		seatOptions.put(table, seats);
	}

	public final RuleOption[] getTableOptions() {
		// Returns a new array on each call, in the order the options were added, so changing the
		// array leaves the rules as they are.
		return toArray(tableOptions);
	}

	/** The seat choices of a table choice; none for anything else. */
	public final RuleOption[] getSeatOptions(Object table) {
		return lookup(seatOptions, table);
	}

	/**
	 * As with tables, a null buy-back, players or levels array makes Hashtable.put throw.
	 */
	public final void addBuyBackOption(RuleOption buyBack, RuleOption[] players, RuleOption[] levels) {
		buyBackOptions.addElement(buyBack);
		buyBackPlayerOptions.put(buyBack, players);
		levelOptions.put(buyBack, levels);
	}

	public final RuleOption[] getBuyBackOptions() {
		return toArray(buyBackOptions);
	}

	public final RuleOption[] getBuyBackPlayerOptions(Object buyBack) {
		return lookup(buyBackPlayerOptions, buyBack);
	}

	public final RuleOption[] getLevelOptions(Object buyBack) {
		return lookup(levelOptions, buyBack);
	}

	private static RuleOption[] toArray(Vector options) {
		RuleOption[] array = new RuleOption[options.size()];
		options.copyInto(array);
		return array;
	}

	private static RuleOption[] lookup(Hashtable lists, Object key) {
		// A null key is handled here because Hashtable.get throws NullPointerException on null.
		Object list = key == null ? null : lists.get(key);
		// An unknown or null key yields a new empty array, which contains never matches, so
		// isValid then returns false.
		return list == null ? new RuleOption[0] : (RuleOption[]) list;
	}

	public final void setTableCount(int count) {
		tableCount = count;
	}

	public final void setPlayersPerTable(int count) {
		playersPerTable = count;
	}

	public final void setPlayerCount(int count) {
		playerCount = count;
	}

	public final void setMinPlayersPerTable(int count) {
		minPlayersPerTable = count;
	}

	public final void setSelectedTableCount(int count) {
		selectedTableCount = count;
	}

	public final int getSelectedTableCount() {
		return selectedTableCount;
	}

	public final void setSelectedPlayersPerTable(int count) {
		selectedPlayersPerTable = count;
	}

	public final int getSelectedPlayersPerTable() {
		return selectedPlayersPerTable;
	}

	public final void setSelectedPlayers(Object option) {
		selectedPlayers = option;
	}

	public final Object getSelectedPlayers() {
		return selectedPlayers;
	}

	public final void setSelectedBlind(Object option) {
		selectedBlind = option;
	}

	public final Object getSelectedBlind() {
		return selectedBlind;
	}

	public final void setSelectedAnte(Object option) {
		selectedAnte = option;
	}

	public final Object getSelectedAnte() {
		return selectedAnte;
	}

	public final void setSelectedTable(Object option) {
		selectedTable = option;
	}

	public final Object getSelectedTable() {
		return selectedTable;
	}

	public final void setSelectedTableSeats(Object option) {
		selectedTableSeats = option;
	}

	public final Object getSelectedTableSeats() {
		return selectedTableSeats;
	}

	/**
	 * Unlike the other picks, this setter takes a RuleOption, so the lookups by buy-back get the
	 * same object.
	 */
	public final void setSelectedBuyBack(RuleOption option) {
		selectedBuyBack = option;
	}

	public final Object getSelectedBuyBack() {
		return selectedBuyBack;
	}

	public final void setSelectedBuyBackPlayers(Object option) {
		selectedBuyBackPlayers = option;
	}

	public final Object getSelectedBuyBackPlayers() {
		return selectedBuyBackPlayers;
	}

	public final void setSelectedLevel(Object option) {
		selectedLevel = option;
	}

	public final Object getSelectedLevel() {
		return selectedLevel;
	}
}

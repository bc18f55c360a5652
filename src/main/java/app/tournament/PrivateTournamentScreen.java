package app.tournament;

import app.cache.index.EventDispatcher;
import app.cache.index.GameType;
import app.cache.index.TournamentListHandler;
import app.game.GameEvent;
import app.lobby2.ClientState;
import app.game.MessageEvent;
import app.log.LogLevel;
import app.log.Log;
import app.net.Message;
import app.privatetournament.RuleOption;
import app.privatetournament.RuleOptions;
import app.privatetournament.RulesEncoder;
import app.privatetournament.RulesListener;
import app.privatetournament.TournamentRules;
import app.protocol.CheckInEntry;
import tour.Payload233;
import tour.Payload230;
import app.table.TableLayout;
import app.text.LabelSet;
import app.text.TournamentMessages;
import java.util.Date;

/**
 * Requests private tournament rules from the server, rebuilds them from the options it returns,
 * and sends the chosen rules back. Outcomes go to the RulesListener.
 */
public class PrivateTournamentScreen extends ScheduledLobby {
	/**
	 * Starts as an empty rules object so that a rules request can be sent before any rules have
	 * arrived from the server.
	 */
	private TournamentRules rules = new TournamentRules();
	/**
	 * Stays null until setListener is called. Server time, status and rules handling all call it,
	 * so it must be set before those messages arrive.
	 */
	private RulesListener listener;

	public PrivateTournamentScreen(LobbyTab parent, EventDispatcher dispatcher, 
			TournamentListHandler p, 
			EnteredTournamentRegistry tListener) {
		super(parent, dispatcher, p, tListener);
	}

	public final void requestPrivateTournamentRules() {
		Log.getInstance().log(LogLevel.TOURNAMENT, "getPrivateTournamentRules()");
		sendRulesRequest();
	}

	private void sendRulesRequest() {
		// Message 1452 carries the request data of whatever rules are current, which at first is
		// the empty object.
		sendToClient(1452, rules.getRequestData());
	}

	private void sendRules() {
		sendToClient(1458, RulesEncoder.encode(rules));
	}

	/**
	 * Rules that fail isValid are never sent. The listener gets INVALID_RULES with a false flag
	 * instead.
	 */
	public final void createPrivateTournament() {
		Log.getInstance().log(LogLevel.TOURNAMENT, "createPrivateTournament()");
		if (rules.isValid())
			sendRules();
		else
			showRuleStatus(
					false,
					TournamentMessages.INVALID_RULES
			);
	}

	public final void setListener(RulesListener e) {
		listener = e;
	}

	public final void cancelCreatePrivateTournament() {
		Log.getInstance().log(LogLevel.TOURNAMENT, "cancelCreatePrivateTournament()");
	}

	/**
	 * The base lobby sees every event first. Only MessageEvent codes are handled here: 1455 is the
	 * join result, 1459 the rules, 1476 is ignored, and -40000 is the server time. Any other code
	 * is dropped.
	 */
	public final void handleMessage(GameEvent e) {
		super.handleMessage(e);
		if (!(e instanceof MessageEvent)) {
			return;
		}
		Message mess = ((MessageEvent) e).getMessage();
		Object param = mess.getPayload();
		switch (mess.getType()) {
			case 1455:
				applyJoinResult(param);
				break;
			case 1459:
				onRulesReceived(param);
				break;
			case 1476:
				noop();
				break;
			case -40000:
				applyServerTime(param);
				break;
			default:
				break;
		}
	}

	private void noop() {
	}

	private void applyServerTime(Object param) {
		// The data for code -40000 must be a Date, or this cast throws.
		Date d = (Date) param;
		listener.onServerTime(d);
		Log.getInstance().log(LogLevel.TOURNAMENT, "Server time: " + d);
	}

	// Maps the join status code sent by the server to the text shown to the user
	private void applyJoinResult(Object param) {
		// Code 0 is the only success. Several codes share one message. Any code outside 0 to 20
		// falls back to NOT_REGISTERED.
		switch (((Payload233) param).getCode()) {
			case 0:
				showRuleStatus(true, TournamentMessages.SUCCESS);
				break;
			case 1:
				showRuleStatus(false, TournamentMessages.FAILURE);
				break;
			case 2:
				showRuleStatus(false, TournamentMessages.NOT_QUALIFIED);
				break;
			case 3:
				showRuleStatus(false, TournamentMessages.REGISTRATION_CLOSED);
				break;
			case 4:
				showRuleStatus(false, TournamentMessages.REGISTRATION_CLOSED);
				break;
			case 5:
				showRuleStatus(false, TournamentMessages.ALREADY_REGISTERED);
				break;
			case 6:
				showRuleStatus(false, TournamentMessages.ALREADY_REGISTERED);
				break;
			case 7:
				showRuleStatus(false, TournamentMessages.NOT_REGISTERED);
				break;
			case 8:
				showRuleStatus(false, TournamentMessages.NOT_REGISTERED);
				break;
			case 9:
				showRuleStatus(false, TournamentMessages.FAILURE);
				break;
			case 10:
				showRuleStatus(false, TournamentMessages.CHECK_IN_TIME);
				break;
			case 11:
				showRuleStatus(false, TournamentMessages.CHECK_IN_TIME);
				break;
			case 12:
				showRuleStatus(false, TournamentMessages.INSUFFICIENT_FUNDS);
				break;
			case 13:
				showRuleStatus(false, TournamentMessages.INSUFFICIENT_FUNDS);
				break;
			case 14:
				showRuleStatus(false, TournamentMessages.FAILURE);
				break;
			case 15:
				showRuleStatus(false, TournamentMessages.BUY_IN_LIMIT);
				break;
			case 16:
				showRuleStatus(false, TournamentMessages.BUY_IN_LIMIT);
				break;
			case 17:
				showRuleStatus(false, TournamentMessages.BUY_IN_LIMIT);
				break;
			case 18:
				showRuleStatus(false, TournamentMessages.FAILURE);
				break;
			case 19:
				showRuleStatus(false, TournamentMessages.FAILURE);
				break;
			case 20:
				showRuleStatus(false, TournamentMessages.FAILURE);
				break;
			default:
				showRuleStatus(false, TournamentMessages.NOT_REGISTERED);
		}
	}

	/**
	 * The flag is passed through as the success indicator. The same text is both logged and sent
	 * to the listener.
	 */
	private void showRuleStatus(boolean flag, LabelSet set) {
		Log.getInstance().log(LogLevel.TOURNAMENT, set.toString());
		listener.onStatus(flag, set.toString());
	}

	private void onRulesReceived(Object param) {
		Log.getInstance().log(LogLevel.TOURNAMENT, "Received tournament rules.");
		// This replaces the whole rules object, so any earlier selections are lost. The next
		// create call sends these rebuilt rules.
		rules = buildRules((Payload230) param);
		pushRulesToListener();
	}

	private void pushRulesToListener() {
		listener.onRules(rules);
	}

	/**
	 * Each fill step stores the option lists and preselects the first entry as the default. The
	 * prize step runs first and reads buy-back option 0 directly, so at least one buy-back option
	 * is required.
	 */
	private TournamentRules buildRules(Payload230 player) {
		TournamentRules tournamentRules2 = new TournamentRules();
		TableLayout[] layouts = loadLayouts();
		RuleOptions options = new RuleOptions(layouts);
		fillRulePrizes(options, player, tournamentRules2);
		fillRuleTables(options, player, tournamentRules2);
		fillRuleCounts(options, player, tournamentRules2);
		fillRuleAntes(options, player, tournamentRules2);
		fillRuleBlinds(options, player, tournamentRules2);
		fillRulePlayers(options, player, tournamentRules2);
		fillRuleBase(options, player, tournamentRules2);
		//GameType rule.
		tournamentRules2.setType(GameType.SIT_AND_GO);
		return tournamentRules2;
	}

	private void fillRuleBase(RuleOptions options2, Payload230 player, TournamentRules rules2) {
		// The registration time also becomes the start date, read as milliseconds since the epoch
		// by new Date(long).
		long reg = options2.getRegistrationTime(player);
		rules2.setRegistration(reg, options2.getRegistrationPeriod(player));
		CheckInEntry[] checkIn = options2.getCheckIns(player);
		for (int i = 0; i < checkIn.length; i++) {
			rules2.addCheckIn(checkIn[i].getKey(),
					checkIn[i].getValue());
		}
		final Date date = new Date(reg);
		setRuleDate(rules2, date);
	}

	private void setRuleDate(TournamentRules rules2, final Date date) {
		rules2.setStartDate(date);
	}

	private void fillRulePlayers(RuleOptions options2, Payload230 player, TournamentRules rules2) {
		RuleOption[] players = options2.getPlayerOptions(player);
		rules2.setPlayerOptions(players);
		setRulePlayers(players, rules2);
	}

	private void setRulePlayers(RuleOption[] players, TournamentRules rules2) {
		Object[] selection = new Object[]{firstOrNull(players)};
		rules2.setSelectedPlayers(selection[0]);
	}

	private void fillRuleBlinds(RuleOptions options2, Payload230 player, TournamentRules rules2) {
		RuleOption[] blinds = options2.getBlindOptions(player);
		rules2.setBlindOptions(blinds);
		setRuleBlinds(blinds, rules2);
	}

	private void setRuleBlinds(RuleOption[] blinds, TournamentRules rules2) {
		Object[] selection = new Object[]{firstOrNull(blinds)};
		rules2.setSelectedBlind(selection[0]);
	}

	private void fillRuleAntes(RuleOptions options2, Payload230 player, TournamentRules rules2) {
		RuleOption[] antes = options2.getAnteOptions(player);
		rules2.setAnteOptions(antes);
		setRuleAntes(antes, rules2);
	}

	private void setRuleAntes(RuleOption[] antes, TournamentRules rules2) {
		Object[] selection = new Object[]{firstOrNull(antes)};
		rules2.setSelectedAnte(selection[0]);
	}

	private void fillRuleCounts(RuleOptions options2, Payload230 player, TournamentRules rules2) {
		int tablesCount = options2.getTableCount(player);
		int playersPerTable = options2.getPlayersPerTable(player);
		rules2.setTableCount(tablesCount);
		rules2.setPlayersPerTable(playersPerTable);
		int playersCount = options2.getPlayerCount(player);
		int minPlayersPerTable = options2.getMinPlayersPerTable(player);
		rules2.setPlayerCount(playersCount);
		rules2.setMinPlayersPerTable(minPlayersPerTable);
		// The selected table count and players per table default to the values the server reports.
		rules2.setSelectedTableCount(tablesCount);
		rules2.setSelectedPlayersPerTable(playersPerTable);
	}

	private void fillRuleTables(RuleOptions options2, Payload230 player, TournamentRules rules2) {
		RuleOption[] tables = options2.getTableOptions(player);
		RuleOption[] players = new RuleOption[0];
		// Table option j is paired with seat options j. With no table options nothing is added,
		// but seat options for index 0 are still requested for the default.
		for (int j = 0; j < tables.length; j++) {
			players = options2.getSeatOptions(player, j);
			rules2.addTableOption(tables[j], players);
		}
		setRuleSeatLists(rules2, 
				options2.getTableOptions(player), 
				options2.getSeatOptions(player, 0)
		);
	}

	private void fillRulePrizes(RuleOptions options2, Payload230 player, TournamentRules rules2) {
		RuleOption[] buyBacks = options2.getBuyBackOptions(player);
		RuleOption[] players = new RuleOption[0];
		RuleOption[] levels = new RuleOption[0];
		// Buy-back option j is stored together with its player and level options for the same
		// index j.
		for (int j = 0; j < buyBacks.length; j++) {
			players = options2.getBuyBackPlayerOptions(player, j);
			levels = options2.getLevelOptions(player, j);
			rules2.addBuyBackOption(buyBacks[j], players, levels);
		}
		// The default selection is buy-back 0 and its first player and level options. An empty
		// buy-back array throws ArrayIndexOutOfBoundsException here.
		setRulePrizeLists(rules2, 
				buyBacks[0], 
				options2.getBuyBackPlayerOptions(player, 0), 
				options2.getLevelOptions(player, 0)
		);
	}

	private void setRuleSeatLists(TournamentRules rules, 
			RuleOption[] seats, 
			RuleOption[] seatsLimits) {
		Object seat = firstOrNull(seats);
		Object seatLimit = firstOrNull(seatsLimits);
		rules.setSelectedTable(seat);
		rules.setSelectedTableSeats(seatLimit);
	}

	private void setRulePrizeLists(TournamentRules rules,
			RuleOption buy,
			RuleOption[] players,
			RuleOption[] prizes) {
		Object player = firstOrNull(players);
		Object prize = firstOrNull(prizes);
		rules.setSelectedBuyBack(buy);
		rules.setSelectedBuyBackPlayers(player);
		rules.setSelectedLevel(prize);
	}

	/**
	 * Returns the first element, or null when the array is empty. The array itself must not be
	 * null.
	 */
	private Object firstOrNull(RuleOption[] players) {
		Object[] ps = new Object[]{null, players};
		if (players.length > 0)
			ps[0] = players[0];
		return ps[0];
	}

	/**
	 * The layouts from the client settings are what RuleOptions derives its options from.
	 */
	private TableLayout[] loadLayouts() {
		return ClientState.getInstance().getSettings().getLayouts();
	}


}

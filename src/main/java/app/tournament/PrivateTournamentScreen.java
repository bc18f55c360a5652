/*
 * Requests, receives and submits private tournament rules, and reports outcomes to a
 * RulesListener. requestPrivateTournamentRules sends the current rules' request data. A reply of
 * type 1459 is turned by buildRules into a fresh TournamentRules with its option lists stored and
 * first entries preselected, and the result is pushed to the listener. createPrivateTournament
 * sends the encoded rules only if they are valid. Join replies of type 1455 map to status texts,
 * and type -40000 forwards a Date. setListener must be called before replies arrive, because every
 * handler calls the listener directly.
 */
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

public class PrivateTournamentScreen extends ScheduledLobby {
	/**
	 * Starts empty so a request can be sent before any rules arrive; it is replaced as a whole
	 * each time rules are received.
	 */
	private TournamentRules rules = new TournamentRules();
	private RulesListener listener;

	public PrivateTournamentScreen(LobbyTab tab, EventDispatcher dispatcher, 
			TournamentListHandler listHandler, 
			EnteredTournamentRegistry registry) {
		super(tab, dispatcher, listHandler, registry);
	}

	public final void requestPrivateTournamentRules() {
		Log.getInstance().log(LogLevel.TOURNAMENT, "getPrivateTournamentRules()");
		sendRulesRequest();
	}

	private void sendRulesRequest() {
		sendToClient(1452, rules.getRequestData());
	}

	private void sendRules() {
		sendToClient(1458, RulesEncoder.encode(rules));
	}

	/**
	 * Invalid rules are not sent; the listener instead gets a failed status carrying
	 * INVALID_RULES.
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

	public final void setListener(RulesListener listener) {
		this.listener = listener;
	}

	/**
	 * Only logs; nothing is sent.
	 */
	public final void cancelCreatePrivateTournament() {
		Log.getInstance().log(LogLevel.TOURNAMENT, "cancelCreatePrivateTournament()");
	}

	/**
	 * The superclass sees every event first. Only MessageEvents are then dispatched by type here,
	 * unknown types are ignored, and each payload is cast to the type its handler expects.
	 */
	public final void handleMessage(GameEvent e) {
		super.handleMessage(e);
		if (!(e instanceof MessageEvent)) {
			return;
		}
		Message message = ((MessageEvent) e).getMessage();
		Object payload = message.getPayload();
		switch (message.getType()) {
			case 1455:
				applyJoinResult(payload);
				break;
			case 1459:
				onRulesReceived(payload);
				break;
			case 1476:
				noop();
				break;
			case -40000:
				applyServerTime(payload);
				break;
			default:
				break;
		}
	}

	private void noop() {
	}

	/**
	 * The payload must be a Date. It goes to the listener before it is logged.
	 */
	private void applyServerTime(Object payload) {
		Date d = (Date) payload;
		listener.onServerTime(d);
		Log.getInstance().log(LogLevel.TOURNAMENT, "Server time: " + d);
	}

	// Maps the join status code sent by the server to the text shown to the user
	private void applyJoinResult(Object payload) {
		// Code 0 is the only success. Several codes share a text: for example 3 and 4 both give
		// REGISTRATION_CLOSED, and 15 to 17 give BUY_IN_LIMIT. Any code outside 0 to 20 reports
		// NOT_REGISTERED.
		switch (((Payload233) payload).getCode()) {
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
	 * The same string is logged and passed to the listener together with the success flag.
	 */
	private void showRuleStatus(boolean success, LabelSet text) {
		Log.getInstance().log(LogLevel.TOURNAMENT, text.toString());
		listener.onStatus(success, text.toString());
	}

	/**
	 * Replaces the stored rules, so selections made on earlier rules are dropped; a later
	 * createPrivateTournament sends these new rules.
	 */
	private void onRulesReceived(Object payload) {
		Log.getInstance().log(LogLevel.TOURNAMENT, "Received tournament rules.");
		rules = buildRules((Payload230) payload);
		pushRulesToListener();
	}

	private void pushRulesToListener() {
		listener.onRules(rules);
	}

	/**
	 * Each fill step stores the option lists and preselects the first entry as the default. The
	 * buy-back step runs first and reads buy-back option 0 directly, so at least one buy-back option
	 * is required.
	 */
	private TournamentRules buildRules(Payload230 payload) {
		TournamentRules tournamentRules = new TournamentRules();
		// Layouts come from the shared client settings, and RuleOptions uses them to read each
		// option group from the payload.
		TableLayout[] layouts = loadLayouts();
		RuleOptions options = new RuleOptions(layouts);
		fillRuleBuyBacks(options, payload, tournamentRules);
		fillRuleTables(options, payload, tournamentRules);
		fillRuleCounts(options, payload, tournamentRules);
		fillRuleAntes(options, payload, tournamentRules);
		fillRuleBlinds(options, payload, tournamentRules);
		fillRulePlayers(options, payload, tournamentRules);
		fillRuleBase(options, payload, tournamentRules);
		//GameType rule.
		tournamentRules.setType(GameType.SIT_AND_GO);
		return tournamentRules;
	}

	/**
	 * The registration time is used twice: for the registration window, and as epoch milliseconds
	 * through Date for the start date. Check-in entries are added as key and value pairs in array
	 * order.
	 */
	private void fillRuleBase(RuleOptions options, Payload230 payload, TournamentRules rules) {
		long reg = options.getRegistrationTime(payload);
		rules.setRegistration(reg, options.getRegistrationPeriod(payload));
		CheckInEntry[] checkIn = options.getCheckIns(payload);
		for (int i = 0; i < checkIn.length; i++) {
			rules.addCheckIn(checkIn[i].getKey(),
					checkIn[i].getValue());
		}
		setRuleDate(rules, new Date(reg));
	}

	private void setRuleDate(TournamentRules rules, final Date date) {
		rules.setStartDate(date);
	}

	private void fillRulePlayers(RuleOptions options, Payload230 payload, TournamentRules rules) {
		RuleOption[] players = options.getPlayerOptions(payload);
		rules.setPlayerOptions(players);
		setRulePlayers(players, rules);
	}

	private void setRulePlayers(RuleOption[] players, TournamentRules rules) {
		rules.setSelectedPlayers(firstOrNull(players));
	}

	private void fillRuleBlinds(RuleOptions options, Payload230 payload, TournamentRules rules) {
		RuleOption[] blinds = options.getBlindOptions(payload);
		rules.setBlindOptions(blinds);
		setRuleBlinds(blinds, rules);
	}

	private void setRuleBlinds(RuleOption[] blinds, TournamentRules rules) {
		rules.setSelectedBlind(firstOrNull(blinds));
	}

	private void fillRuleAntes(RuleOptions options, Payload230 payload, TournamentRules rules) {
		RuleOption[] antes = options.getAnteOptions(payload);
		rules.setAnteOptions(antes);
		setRuleAntes(antes, rules);
	}

	private void setRuleAntes(RuleOption[] antes, TournamentRules rules) {
		rules.setSelectedAnte(firstOrNull(antes));
	}

	/**
	 * The table count and players per table read from the payload also become the selected values,
	 * so the initial selection equals what is offered.
	 */
	private void fillRuleCounts(RuleOptions options, Payload230 payload, TournamentRules rules) {
		int tablesCount = options.getTableCount(payload);
		int playersPerTable = options.getPlayersPerTable(payload);
		rules.setTableCount(tablesCount);
		rules.setPlayersPerTable(playersPerTable);
		int playersCount = options.getPlayerCount(payload);
		int minPlayersPerTable = options.getMinPlayersPerTable(payload);
		rules.setPlayerCount(playersCount);
		rules.setMinPlayersPerTable(minPlayersPerTable);
		rules.setSelectedTableCount(tablesCount);
		rules.setSelectedPlayersPerTable(playersPerTable);
	}

	/**
	 * Each table option is stored with the seat options at the same index. The selection is then
	 * built from the table list and the index-0 seat options, both read again from the payload.
	 * With no table options, the selected table is null.
	 */
	private void fillRuleTables(RuleOptions options, Payload230 payload, TournamentRules rules) {
		RuleOption[] tables = options.getTableOptions(payload);
		RuleOption[] seats = new RuleOption[0];
		for (int j = 0; j < tables.length; j++) {
			seats = options.getSeatOptions(payload, j);
			rules.addTableOption(tables[j], seats);
		}
		setRuleTableLists(rules, 
				options.getTableOptions(payload), 
				options.getSeatOptions(payload, 0)
		);
	}

	/**
	 * Each buy-back option is stored with its player and level options at the same index, and the
	 * selection is then built from index 0.
	 */
	private void fillRuleBuyBacks(RuleOptions options, Payload230 payload, TournamentRules rules) {
		RuleOption[] buyBacks = options.getBuyBackOptions(payload);
		RuleOption[] players = new RuleOption[0];
		RuleOption[] levels = new RuleOption[0];
		for (int j = 0; j < buyBacks.length; j++) {
			players = options.getBuyBackPlayerOptions(payload, j);
			levels = options.getLevelOptions(payload, j);
			rules.addBuyBackOption(buyBacks[j], players, levels);
		}
		setRuleBuyBackLists(rules, 
				buyBacks[0], 
				options.getBuyBackPlayerOptions(payload, 0), 
				options.getLevelOptions(payload, 0)
		);
	}

	private void setRuleTableLists(TournamentRules rules, 
			RuleOption[] tables, 
			RuleOption[] seats) {
		Object table = firstOrNull(tables);
		Object seat = firstOrNull(seats);
		rules.setSelectedTable(table);
		rules.setSelectedTableSeats(seat);
	}

	private void setRuleBuyBackLists(TournamentRules rules,
			RuleOption buyBack,
			RuleOption[] players,
			RuleOption[] levels) {
		Object player = firstOrNull(players);
		Object level = firstOrNull(levels);
		rules.setSelectedBuyBack(buyBack);
		rules.setSelectedBuyBackPlayers(player);
		rules.setSelectedLevel(level);
	}

	/**
	 * Returns options[0], or null for an empty array; for example, an empty blinds array leaves
	 * the selected blind null.
	 */
	private Object firstOrNull(RuleOption[] options) {
		Object[] ps = new Object[]{null, options};
		if (options.length > 0)
			ps[0] = options[0];
		return ps[0];
	}

	private TableLayout[] loadLayouts() {
		return ClientState.getInstance().getSettings().getLayouts();
	}


}

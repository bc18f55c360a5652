package app.privatetournament;

import app.protocol.CheckInEntry;
import app.table.TableLayout;
import tour.Payload230;

/**
 * Reads the choices of a private tournament out of the options the server sent (message 1459).
 * The per-index lists belong to the table or buy-back choice of that index.
 */
public class RuleOptions {
	/** The options name each choice themselves, so the layouts are not read. */
	public RuleOptions(TableLayout[] layouts) {
	}

	public final long getRegistrationTime(Payload230 options) {
		return options.getRegistrationTime();
	}

	public final int getRegistrationPeriod(Payload230 options) {
		return options.getRegistrationPeriod();
	}

	public final CheckInEntry[] getCheckIns(Payload230 options) {
		return options.getCheckIns();
	}

	public final RuleOption[] getPlayerOptions(Payload230 options) {
		return options.getPlayers();
	}

	public final RuleOption[] getBlindOptions(Payload230 options) {
		return options.getBlinds();
	}

	public final RuleOption[] getAnteOptions(Payload230 options) {
		return options.getAntes();
	}

	public final RuleOption[] getTableOptions(Payload230 options) {
		return options.getTables();
	}

	public final RuleOption[] getBuyBackOptions(Payload230 options) {
		return options.getBuyBacks();
	}

	public final RuleOption[] getSeatOptions(Payload230 options, int table) {
		return options.getSeats()[table];
	}

	public final RuleOption[] getBuyBackPlayerOptions(Payload230 options, int buyBack) {
		return options.getBuyBackPlayers()[buyBack];
	}

	public final RuleOption[] getLevelOptions(Payload230 options, int buyBack) {
		return options.getLevels()[buyBack];
	}

	public final int getTableCount(Payload230 options) {
		return options.getTableCount();
	}

	public final int getPlayersPerTable(Payload230 options) {
		return options.getPlayersPerTable();
	}

	public final int getPlayerCount(Payload230 options) {
		return options.getPlayerCount();
	}

	public final int getMinPlayersPerTable(Payload230 options) {
		return options.getMinPlayersPerTable();
	}
}

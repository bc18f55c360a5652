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

	public final long getRegistrationTime(Payload230 d) {
		return d.getRegistrationTime();
	}

	public final int getRegistrationPeriod(Payload230 d) {
		return d.getRegistrationPeriod();
	}

	public final CheckInEntry[] getCheckIns(Payload230 d) {
		return d.getCheckIns();
	}

	public final RuleOption[] getPlayerOptions(Payload230 d) {
		return d.getPlayers();
	}

	public final RuleOption[] getBlindOptions(Payload230 d) {
		return d.getBlinds();
	}

	public final RuleOption[] getAnteOptions(Payload230 d) {
		return d.getAntes();
	}

	public final RuleOption[] getTableOptions(Payload230 d) {
		return d.getTables();
	}

	public final RuleOption[] getBuyBackOptions(Payload230 d) {
		return d.getBuyBacks();
	}

	public final RuleOption[] getSeatOptions(Payload230 d, int table) {
		return d.getSeats()[table];
	}

	public final RuleOption[] getBuyBackPlayerOptions(Payload230 d, int buyBack) {
		return d.getBuyBackPlayers()[buyBack];
	}

	public final RuleOption[] getLevelOptions(Payload230 d, int buyBack) {
		return d.getLevels()[buyBack];
	}

	public final int getTableCount(Payload230 d) {
		return d.getTableCount();
	}

	public final int getPlayersPerTable(Payload230 d) {
		return d.getPlayersPerTable();
	}

	public final int getPlayerCount(Payload230 d) {
		return d.getPlayerCount();
	}

	public final int getMinPlayersPerTable(Payload230 d) {
		return d.getMinPlayersPerTable();
	}
}

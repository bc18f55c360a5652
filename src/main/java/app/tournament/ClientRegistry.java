/*
 * Turns the NodeInfo record of a TournamentEntry into the strings that the tournament list and the
 * detail panel show. Each static getter reads one field of entry.getTableInfo(), and numeric
 * fields become text through Integer.toString. No state is kept between calls. toRowValues puts
 * six of the getters together as one list row.
 */
package app.tournament;

import java.text.DateFormat;
import java.util.Date;

import listing.NodeInfo;

/**
 * Gives the texts the tournament list and detail panel show for a tournament.
 */
public class ClientRegistry {

	public static final String getNodeId(TournamentEntry entry) {
		// An entry with no lobby node of its own has a node id of -1 (see
		// TournamentEntry.hasNodeInfo), so this gives "-1".
		return Integer.toString(entry.getTableInfo().getNodeId());
	}

	public static final String getTourId(TournamentEntry entry) {
		return Integer.toString(entry.getId());
	}

	public static final String getName(TournamentEntry entry) {
		return entry.getTableInfo().getName();
	}

	public static final String getType(TournamentEntry entry) {
		return entry.getTableInfo().getType();
	}

	public static final String getAnte(TournamentEntry entry) {
		return Integer.toString(entry.getTableInfo().getAnte());
	}

	public static final String getBuyIn(TournamentEntry entry) {
		return Integer.toString(entry.getTableInfo().getBuyIn());
	}

	public static final String getPrizeFund(TournamentEntry entry) {
		return Integer.toString(entry.getTableInfo().getPrizeFund());
	}

	/** The start in the short date and time form of the default locale. */
	public static final String getStartTime(TournamentEntry entry) {
		// A new formatter is made on every call, so calls share no formatter state.
		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		// The start time is taken as milliseconds since the epoch, which is what the Date
		// constructor expects.
		return format.format(new Date(entry.getTableInfo().getStartTime()));
	}

	public static final String getRebuys(TournamentEntry entry) {
		return Integer.toString(entry.getTableInfo().getRebuys());
	}

	public static final String getAddon(TournamentEntry entry) {
		return Integer.toString(entry.getTableInfo().getAddons());
	}

	public static final String getAdditionalDetails(TournamentEntry entry) {
		return entry.getTableInfo().getDetails();
	}

	public static final String getStartingStack(TournamentEntry entry) {
		return Integer.toString(entry.getTableInfo().getStartingStack());
	}

	/** Registered players over the most that may play, for example "12/50". */
	public static final String getPlayers(TournamentEntry entry) {
		NodeInfo info = entry.getTableInfo();
		return info.getPlayers() + "/" + info.getMaxPlayers();
	}

	public static final String getStarterId(TournamentEntry entry) {
		return Integer.toString(entry.getTableInfo().getStarterId());
	}

	public static final String getProfessional(TournamentEntry entry) {
		return entry.getTableInfo().getProfessional();
	}

	public static final String getGeneralInfo(TournamentEntry entry) {
		return entry.getTableInfo().getInfo();
	}

	/** The cells of the tournament's row: name, type, buy-in, start, players and prize fund. */
	public static final Object[] toRowValues(TournamentEntry entry) {
		// Every cell is a String. The start cell follows the default locale, so the same
		// tournament can show different text on different machines.
		return new Object[] {getName(entry), getType(entry), getBuyIn(entry), getStartTime(entry),
			getPlayers(entry), getPrizeFund(entry)};
	}
}

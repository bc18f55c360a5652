package app.privatetournament;

import java.util.Date;

/**
 * Told by PrivateTournamentScreen of the rules the server offers and of the outcome of a creation.
 */
public interface RulesListener {
	public void onServerTime(Date time);

	public void onStatus(boolean success, String text);

	public void onRules(TournamentRules rules);
}

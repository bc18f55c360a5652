package app.privatetournament;

import tour.Request223;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Writes the picked rules of a private tournament as the creation request (message 1458): UTF
 * type, long registration time, int registration period, short n and n check-ins (UTF key, UTF
 * value), long start date, short tables, short players per table, then the int values of the
 * picked players, blind, ante, table, seats, buy-back, buy-back players and level.
 */
public class RulesEncoder {

	public static final Object encode(TournamentRules rules) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeUTF(String.valueOf(rules.getType()));
			out.writeLong(rules.getRegistrationTime());
			out.writeInt(rules.getRegistrationPeriod());
			Vector checkIns = rules.getCheckIns();
			out.writeShort(checkIns.size());
			for (int i = 0; i < checkIns.size(); i++) {
				String[] checkIn = (String[]) checkIns.elementAt(i);
				out.writeUTF(checkIn[0]);
				out.writeUTF(checkIn[1]);
			}
			out.writeLong(rules.getStartDate().getTime());
			out.writeShort(rules.getSelectedTableCount());
			out.writeShort(rules.getSelectedPlayersPerTable());
			Object[] picked = {rules.getSelectedPlayers(), rules.getSelectedBlind(), rules.getSelectedAnte(),
				rules.getSelectedTable(), rules.getSelectedTableSeats(), rules.getSelectedBuyBack(),
				rules.getSelectedBuyBackPlayers(), rules.getSelectedLevel()};
			for (int i = 0; i < picked.length; i++) {
				out.writeInt(((RuleOption) picked[i]).getValue());
			}
		} catch (IOException e) {
			// A byte array does not fail.
		}
		return new Request223(bytes.toByteArray());
	}
}

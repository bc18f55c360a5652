package app.special;

import java.util.Hashtable;

import game.protocol.VIPPlayerInfo;

/**
 * The special (VIP) players known to the client, by player id, and the special tables, by table
 * id.
 */
public class SpecialRegistry {
	private static SpecialRegistry instance = new SpecialRegistry();

	private Hashtable players = new Hashtable();
	private Hashtable tables = new Hashtable();

	public static final SpecialRegistry getInstance() {
		return instance;
	}

	public final boolean isSpecialPlayer(Integer playerId) {
		return players.containsKey(playerId);
	}

	public final VIPPlayerInfo getPlayer(Integer playerId) {
		return (VIPPlayerInfo) players.get(playerId);
	}

	public final boolean isSpecialTable(Integer tableId) {
		return tables.containsKey(tableId);
	}
}

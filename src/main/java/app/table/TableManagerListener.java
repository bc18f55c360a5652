package app.table;

import app.gametypes.GameTypeListener;
import app.messages.TableUpdate;
import app.money.MoneyListener;
import game.protocol.ChatMessage;
import game.protocol.GameTypeList;
import game.protocol.NickNameInfo;
import game.protocol.ServerMessage;

/**
 * The ring-game lobby screen, as its TableManager tells it what arrived.
 */
public interface TableManagerListener extends GameTypeListener, MoneyListener {

	/** A list the screen may show changed. */
	public void refreshTableList();

	public void updateTableInfo(TableUpdate table);

	/** The kinds of table the player may create. */
	public void updateSettingsList(GameTypeList list);

	/** The lobby answered a create-table request. */
	public void enableCreateButton();

	public void onServerMessage(ServerMessage message);

	public void onChatMessage(String playerName, String text);

	public void onBroadcast(ChatMessage broadcast);

	public void onNickNameChanged(NickNameInfo nick);

	/** The lobby asked the client to connect again. */
	public void onRefreshRequested();

	/** The lobby connection broke. */
	public void showDisconnected();
}

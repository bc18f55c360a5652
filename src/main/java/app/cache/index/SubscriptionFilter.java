package app.cache.index;

import app.messages.ChatMessage;
import game.protocol.GameInfoList;

import java.util.Vector;

public class SubscriptionFilter {

	private TreeSubscription tree;

	public SubscriptionFilter(TreeSubscription subscription) {
		tree = subscription;
	}

	/**
	 * A node counts as hidden when it is a leaf or when its name, or an ancestor's, starts with
	 * "private".
	 */
	public final boolean isHidden(short nodeId) {
		return tree.getNodeById(nodeId).isLeaf() || isPrivateFor(nodeId);
	}

	private boolean isPrivateFor(short nodeId) {
		return tree.isUnderNamePrefix("private", nodeId);
	}

	/**
	 * Returns a new list with the same id, keeping only messages not marked hidden, in their
	 * original order. The input list is not modified.
	 */
	public final GameInfoList filterVisible(GameInfoList list) {
		Vector games = list.getList();
		GameInfoList visible = new GameInfoList(
				list.getId());
		for (int k = 0; k < games.size(); k++) {
			ChatMessage game = (ChatMessage) games
					.elementAt(k);
			if (!game.isPrivate())
				visible.add(game);
		}

		return visible;
	}
}

package app.cache.index;

import app.messages.ChatMessage;
import game.protocol.GameInfoList;
import game.protocol.TreeNodeInfo;

import java.util.Vector;

public class SubscriptionFilter {

	private TreeSubscription tree;

	public SubscriptionFilter(TreeSubscription subscription) {
		tree = subscription;
	}

	/**
	 * A node counts as hidden when it is a leaf or when the tree has the "private" flag set on it.
	 */
	public final boolean isHidden(short i) {
		TreeNodeInfo treenodeinfo = tree.getNodeById(i);
		return treenodeinfo.isLeaf() || isPrivateFor(i);
	}

	private boolean isPrivateFor(short i) {
		return tree.hasNode("private", i);
	}

	/**
	 * Returns a new list with the same id, keeping only messages not marked hidden, in their
	 * original order. The input list is not modified.
	 */
	public final GameInfoList filterVisible(GameInfoList gameinfolist) {
		Vector vector = gameinfolist.getList();
		GameInfoList gameinfolist1 = new GameInfoList(
				gameinfolist.getId());
		for (int k = 0; k < vector.size(); k++) {
			ChatMessage chatmessage = (ChatMessage) vector
					.elementAt(k);
			if (!chatmessage.isPrivate())
				gameinfolist1.add(chatmessage);
		}

		return gameinfolist1;
	}
}

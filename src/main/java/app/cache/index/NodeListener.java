/*
 * Callback made once per visited tree node, with a parent that the implementations treat as
 * possibly null.
 */
package app.cache.index;

import game.protocol.TreeNodeInfo;

public abstract interface NodeListener {

	public abstract void onNode(TreeNodeInfo node,
			TreeNodeInfo parent);
}

/*
 * Indexes, as a NodeListener, each visited node by its id in a Hashtable, so a traversal fills the
 * table and callers can then list the ids or fetch a node. A later node with an id already seen
 * replaces the earlier one.
 */
package app.cache.index;

import game.protocol.TreeNodeInfo;
import app.util.Preconditions;

import java.util.Enumeration;
import java.util.Hashtable;

class NodeIndex implements NodeListener {

	private final NodeTree tree;

	Hashtable nodes;

	public NodeIndex(NodeTree tree) {
		this.tree = tree;
		nodes = new Hashtable();
	}

	/**
	 * Ids come out in Hashtable order, not tree order.
	 */
	public final int[] getIds() {
		int ids[] = new int[nodes.size()];
		Enumeration enumeration = nodes.keys();
		for (int i = 0; i < ids.length; i++) {
			Preconditions.checkState(enumeration.hasMoreElements());
			Integer id = (Integer) enumeration.nextElement();
			ids[i] = id.intValue();
		}

		Preconditions.checkState(!enumeration.hasMoreElements());
		return ids;
	}

	public final TreeNodeInfo getNode(int id) {
		Object obj = nodes.get(new Integer(id));
		if (obj == null)
			return null;
		else
			return (TreeNodeInfo) obj;
	}

	public final void onNode(TreeNodeInfo node,
			TreeNodeInfo parent) {
		putNode(node.getId(), node);
	}

	private void putNode(int id, TreeNodeInfo node) {
		nodes.put(new Integer(id), node);
	}

}

package app.cache.index;

import game.protocol.TreeNodeInfo;
import app.util.Preconditions;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Indexes visited nodes by id. A later node with the same id replaces the earlier one.
 */
class NodeIndex implements NodeListener {

	private final NodeIndex2 tree;

	Hashtable nodes;

	public NodeIndex(NodeIndex2 indexnode) {
		tree = indexnode;
		nodes = new Hashtable();
	}

	/**
	 * Order follows Hashtable enumeration and is unspecified. The checks fail if the map changes
	 * size while it is being copied.
	 */
	public final int[] getIds() {
		int ai[] = new int[nodes.size()];
		Enumeration enumeration = nodes.keys();
		for (int i = 0; i < ai.length; i++) {
			Preconditions.checkState(enumeration.hasMoreElements());
			Integer integer = (Integer) enumeration.nextElement();
			ai[i] = integer.intValue();
		}

		Preconditions.checkState(!enumeration.hasMoreElements());
		return ai;
	}

	/**
	 * Unknown ids return null.
	 */
	public final TreeNodeInfo getNode(int i) {
		Integer integer = new Integer(i);
		Object obj = nodes.get(integer);
		if (obj == null)
			return null;
		else
			return (TreeNodeInfo) obj;
	}

	public final void onNode(TreeNodeInfo treenodeinfo,
			TreeNodeInfo treenodeinfo1) {
		int i = treenodeinfo.getId();
		putNode(i, treenodeinfo);
	}

	private void putNode(int i, TreeNodeInfo treenodeinfo) {
		Integer integer = new Integer(i);
		nodes.put(integer, treenodeinfo);
	}

}

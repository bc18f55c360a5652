package app.cache.index;

import game.protocol.TreeNodeInfo;

import java.util.Hashtable;

/**
 * A node matches when its lowercased getParentId text starts with the prefix, or when its parent
 * already matched. A match therefore pulls in its subtree when parents are visited first.
 */
class NameMatchCollector implements NodeListener {

	private final NodeIndex2 tree;
	private String prefix;
	private Hashtable matches;

	public NameMatchCollector(NodeIndex2 indexnode, String s) {
		tree = indexnode;
		prefix = s;
		matches = new Hashtable();
	}

	public final void onNode(TreeNodeInfo treenodeinfo,
			TreeNodeInfo treenodeinfo1) {
		String s = treenodeinfo.getParentId().toLowerCase();
		// Only the node text is lowercased, so a prefix containing uppercase letters never matches
		// directly.
		if (s.startsWith(prefix))
			addMatch(treenodeinfo);
		else if (treenodeinfo1 == null)
			return;
		else if (containsId(treenodeinfo1.getId()))
			addMatch(treenodeinfo);
	}

	public final boolean containsId(int i) {
		Integer integer = new Integer(i);
		return matches.containsKey(integer);
	}

	private void addMatch(TreeNodeInfo treenodeinfo) {
		Integer integer = new Integer(treenodeinfo.getId());
		matches.put(integer, treenodeinfo.getParentId());
	}
}

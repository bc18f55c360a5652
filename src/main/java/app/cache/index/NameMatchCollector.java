package app.cache.index;

import game.protocol.TreeNodeInfo;

import java.util.Hashtable;

/**
 * A node matches when its lowercased getName text starts with the prefix, or when its parent
 * already matched. A match therefore pulls in its subtree when parents are visited first.
 */
class NameMatchCollector implements NodeListener {

	private final NodeTree tree;
	private String prefix;
	private Hashtable matches;

	public NameMatchCollector(NodeTree tree, String prefix) {
		this.tree = tree;
		this.prefix = prefix;
		matches = new Hashtable();
	}

	public final void onNode(TreeNodeInfo node,
			TreeNodeInfo parent) {
		String name = node.getName().toLowerCase();
		// Only the node text is lowercased, so a prefix containing uppercase letters never matches
		// directly.
		if (name.startsWith(prefix))
			addMatch(node);
		else if (parent == null)
			return;
		else if (containsId(parent.getId()))
			addMatch(node);
	}

	public final boolean containsId(int id) {
		return matches.containsKey(new Integer(id));
	}

	private void addMatch(TreeNodeInfo node) {
		matches.put(new Integer(node.getId()), node.getName());
	}
}

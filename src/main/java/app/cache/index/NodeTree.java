package app.cache.index;

import game.protocol.TreeNodeInfo;
import app.util.Preconditions;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Lookup indexes for a TreeNodeInfo tree
 */
class NodeTree {

	private TreeNodeInfo root;
	private NodeIndex index;
	private Hashtable nameMatches;
	private Hashtable parents;

	/**
	 * Leaves root null, so isLoaded() is false and index, nameMatches and parents stay null. Only
	 * methods that check isLoaded() first can be called without a NullPointerException.
	 */
	public NodeTree() {
		root = null;
	}

	public NodeTree(TreeNodeInfo root) {
		Preconditions.checkNotNull(root);
		// root must be set before buildParentMap runs, because collectChildren walks the tree from
		// root.
		this.root = root;
		this.index = buildIndex(root);
		this.nameMatches = new Hashtable();
		this.parents = buildParentMap();
	}

	public final int getPort(int nodeId) {
		if (!isLoaded()) {
			return -1;
		}
		short port = index.getNode(nodeId).getPort();
		if (port <= 0) {
			return -1;
		} else {
			return port;
		}
	}

	/**
	 * Has no isLoaded() check. Kinds 2 and 3 map alike, split only by whether the node is a leaf.
	 */
	public final GameType getNodeKind(int nodeId) {
		TreeNodeInfo nodeInfo = index.getNode(nodeId);
		switch (nodeInfo.getKind()) {
		case 0: {
			return GameType.ROOT;
		}
		case 1: {
			return GameType.RING_GAME;
		}
		case 2:
		case 3: {
			if (nodeInfo.isLeaf()) {
				return GameType.PRIVATE_SCHEDULED;
			}
			return GameType.SCHEDULED;
		}
		default: {
			return GameType.UNKNOWN;
		}
		}
	}

	public final TreeNodeInfo getNode(int nodeId) {
		return index.getNode(nodeId);
	}

	public final boolean isUnderNamePrefix(String prefix, int nodeId) {
		if (!isLoaded()) {
			return false;
		}
		// The first call for a prefix walks the whole tree. Later calls reuse the cached collector.
		Object object = nameMatches.get(prefix);
		NameMatchCollector nameMatchCollector = null;
		if (object == null) {
			NameMatchCollector nameMatchCollector2 = new NameMatchCollector(this, prefix);
			visit(root, null, nameMatchCollector2);
			nameMatches.put(prefix, nameMatchCollector2);
			nameMatchCollector = nameMatchCollector2;
		} else {
			nameMatchCollector = (NameMatchCollector) object;
		}
		return nameMatchCollector.containsId(nodeId);
	}

	/**
	 * Returns -1 for any id that has no entry in the parent map.
	 */
	public final int lookupParent(int nodeId) {
		Integer key = new Integer(nodeId);
		if (parents.containsKey(key)) {
			return (Integer) parents.get(key);
		}
		return -1;
	}

	public final String getNodeName(int nodeId) {
		if (!isLoaded()) {
			return "";
		}
		return getNode(nodeId).getName();
	}

	public final int[] getRootChildIds() {
		Vector children = collectChildren(getRootId());
		int[] ids = new int[children.size()];
		for (int i = 0; i < ids.length; ++i) {
			ids[i] = ((TreeNodeInfo) children.elementAt(i)).getId();
		}
		return ids;
	}

	private int getRootId() {
		return root.getId();
	}

	/**
	 * For each node of the tree, each node returned by collectChildren for its id is mapped to that
	 * id. A node listed under several ids keeps the id put last.
	 */
	private Hashtable buildParentMap() {
		Vector nodes = new Vector(index.nodes.values());
		Hashtable parentMap = new Hashtable();
		for (int i = 0; i < nodes.size(); ++i) {
			short id = ((TreeNodeInfo) nodes.elementAt(i)).getId();
			Vector children = collectChildren(id);
			for (int j = 0; j < children.size(); ++j) {
				TreeNodeInfo child = (TreeNodeInfo) children.elementAt(j);
				parentMap.put(new Integer(child.getId()), new Integer(id));
			}
		}
		return parentMap;
	}

	private NodeIndex buildIndex(TreeNodeInfo root) {
		NodeIndex nodeIndex = new NodeIndex(this);
		visit(root, null, nodeIndex);
		return nodeIndex;
	}

	/**
	 * Depth-first pre-order. The listener sees a node before its children, and the starting node
	 * gets a null parent.
	 */
	private void visit(TreeNodeInfo node, TreeNodeInfo parent, NodeListener nodeListener) {
		nodeListener.onNode(node, parent);
		Vector children = node.getChildren();
		for (int i = 0; i < children.size(); ++i) {
			TreeNodeInfo child = (TreeNodeInfo) children.elementAt(i);
			visit(child, node, nodeListener);
		}
	}

	/**
	 * Always walks from root, whatever parentId is. buildParentMap therefore does one full walk per
	 * node.
	 */
	private Vector collectChildren(int parentId) {
		ChildCollector childCollector = new ChildCollector(this, parentId);
		visit(root, null, childCollector);
		return childCollector.getChildren();
	}

	public final int[] getNodeIds() {
		return index.getIds();
	}

	public final boolean isLoaded() {
		return root != null;
	}

	public final TreeNodeInfo getRoot() {
		return root;
	}

}

package app.cache.index;

import game.protocol.TreeNodeInfo;
import app.util.Preconditions;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Lookup indexes for a TreeNodeInfo tree
 */
class NodeIndex2 {

	private TreeNodeInfo root;
	private NodeIndex index;
	private Hashtable nameMatches;
	private Hashtable parents;

	/**
	 * Leaves root null, so isLoaded() is false and index, nameMatches and parents stay null. Only
	 * methods that check isLoaded() first can be called without a NullPointerException.
	 */
	public NodeIndex2() {
		root = null;
	}

	public NodeIndex2(TreeNodeInfo root) {
		Preconditions.checkNotNull(root);
		// root must be set before buildParentMap runs, because collectSubtree walks the tree from
		// root.
		this.root = root;
		this.index = buildIndex(root);
		this.nameMatches = new Hashtable();
		this.parents = buildParentMap();
	}

	public final int getParentId(int nodeId) {
		if (!isLoaded()) {
			return -1;
		}
		short id = index.getNode(nodeId).getDepth();
		if (id <= 0) {
			return -1;
		} else {
			return id;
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

	public final TreeNodeInfo getNode(int n) {
		return index.getNode(n);
	}

	public final boolean checkFlag(String flag, int n) {
		if (!isLoaded()) {
			return false;
		}
		// The first call for a flag walks the whole tree. Later calls reuse the cached collector.
		Object object = nameMatches.get(flag);
		NameMatchCollector nameMatchCollector = null;
		if (object == null) {
			NameMatchCollector nameMatchCollector2 = new NameMatchCollector(this, flag);
			visit(root, null, nameMatchCollector2);
			nameMatches.put(flag, nameMatchCollector2);
			nameMatchCollector = nameMatchCollector2;
		} else {
			nameMatchCollector = (NameMatchCollector) object;
		}
		return nameMatchCollector.containsId(n);
	}

	/**
	 * Returns -1 for any id that has no entry in the parent map.
	 */
	public final int lookupParent(int n) {
		Integer n2 = new Integer(n);
		if (parents.containsKey(n2)) {
			return (Integer) parents.get(n2);
		}
		return -1;
	}

	public final String getNodeText(int n) {
		if (!isLoaded()) {
			return "";
		}
		return getNode(n).getParentId();
	}

	public final int[] getAllIds() {
		Vector vector = collectSubtree(getRootId());
		int[] array = new int[vector.size()];
		for (int i = 0; i < array.length; ++i) {
			array[i] = ((TreeNodeInfo) vector.elementAt(i)).getId();
		}
		return array;
	}

	private int getRootId() {
		return root.getId();
	}

	/**
	 * For each node of the tree, each node returned by collectSubtree for its id is mapped to that
	 * id. A node listed under several ids keeps the id put last.
	 */
	private Hashtable buildParentMap() {
		Vector vector = new Vector(index.nodes.values());
		Hashtable hashtable = new Hashtable();
		for (int i = 0; i < vector.size(); ++i) {
			short id = ((TreeNodeInfo) vector.elementAt(i)).getId();
			Vector vector2 = collectSubtree(id);
			for (int j = 0; j < vector2.size(); ++j) {
				TreeNodeInfo treeNodeInfo = (TreeNodeInfo) vector2.elementAt(j);
				hashtable.put(new Integer(treeNodeInfo.getId()), new Integer(id));
			}
		}
		return hashtable;
	}

	private NodeIndex buildIndex(TreeNodeInfo treeNodeInfo) {
		NodeIndex nodeIndex = new NodeIndex(this);
		visit(treeNodeInfo, null, nodeIndex);
		return nodeIndex;
	}

	/**
	 * Depth-first pre-order. The listener sees a node before its children, and the starting node
	 * gets a null parent.
	 */
	private void visit(TreeNodeInfo treeNodeInfo, TreeNodeInfo treeNodeInfo2, NodeListener nodeListener) {
		nodeListener.onNode(treeNodeInfo, treeNodeInfo2);
		Vector children = treeNodeInfo.getChildren();
		for (int i = 0; i < children.size(); ++i) {
			TreeNodeInfo treeNodeInfo3 = (TreeNodeInfo) children.elementAt(i);
			visit(treeNodeInfo3, treeNodeInfo, nodeListener);
		}
	}

	/**
	 * Always walks from root, whatever n is. buildParentMap therefore does one full walk per node.
	 */
	private Vector collectSubtree(int n) {
		ChildCollector childCollector = new ChildCollector(this, n);
		visit(root, null, childCollector);
		return childCollector.getChildren();
	}

	public final int[] getAllIndexIds() {
		return index.getIds();
	}

	public final boolean isLoaded() {
		return root != null;
	}

	public final TreeNodeInfo getRoot() {
		return root;
	}

}

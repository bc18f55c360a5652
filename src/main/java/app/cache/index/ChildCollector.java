package app.cache.index;

import game.protocol.TreeNodeInfo;

import java.util.Vector;

/**
 * Collects nodes whose visited parent has the given id, in visit order. The root has a null parent
 * and is never collected.
 */
class ChildCollector implements NodeListener {

	private final NodeIndex2 tree;

	int parentId;

	Vector children;

	public ChildCollector(NodeIndex2 indexnode, int i) {
		tree = indexnode;
		parentId = i;
		children = new Vector();
	}

	public final void onNode(TreeNodeInfo treenodeinfo,
			TreeNodeInfo treenodeinfo1) {
		if (treenodeinfo1 == null)
			return;
		if (treenodeinfo1.getId() == parentId)
			children.addElement(treenodeinfo);
	}

	public final Vector getChildren() {
		return children;
	}
}

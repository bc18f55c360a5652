/*
 * Collects, as a NodeListener, each visited node whose parent has the id given at construction, so
 * after a traversal the Vector holds that parent's direct children.
 */
package app.cache.index;

import game.protocol.TreeNodeInfo;

import java.util.Vector;

class ChildCollector implements NodeListener {

	private final NodeTree tree;

	int parentId;

	Vector children;

	public ChildCollector(NodeTree tree, int parentId) {
		this.tree = tree;
		this.parentId = parentId;
		children = new Vector();
	}

	public final void onNode(TreeNodeInfo node,
			TreeNodeInfo parent) {
		if (parent == null)
			return;
		if (parent.getId() == parentId)
			children.addElement(node);
	}

	public final Vector getChildren() {
		return children;
	}
}

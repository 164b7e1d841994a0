/*
 * Base for tree nodes with exactly one operand. Such a node holds no labels itself, and tree
 * equality recurses into its child.
 */
package laser.regularexpression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

public abstract class UnaryTreeNode<L extends LabelInterface> extends
		TreeNode<L> {

	private final TreeNode<L> child;

	protected UnaryTreeNode(TreeNode<L> child) {
		super();
		this.child = child;
	}

	public final TreeNode<L> getChild() {
		return this.child;
	}

	@Override
	public List<TreeNode<L>> getChildren() {
		// A new list is built on each call, so callers may change it without touching the node.
		List<TreeNode<L>> result = new ArrayList<TreeNode<L>>();
		result.add(getChild());
		return result;
	}

	@Override
	public Set<L> getLabelsUsed() {
		// RE's constructor still checks the child's labels, because getUniqueTerms returns the
		// child as its own term.
		return Collections.emptySet();
	}
	
	@Override
	public boolean equalsTree(TreeNode<L> node){
		if(!super.equalsTree(node)){
			return false;
		}
		if(!(node instanceof UnaryTreeNode)){
			return false;
		}
		// Two star nodes over equal label subtrees match, while a star over a label and a star
		// over a choice do not.
		if(!((UnaryTreeNode<L>)node).getChild().equalsTree(this.getChild())){
			return false;
		}
		return true;
	}
}

package laser.regularlanguage;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.REVisitor;
import laser.regularexpression.REVisitorException;
import laser.regularexpression.TreeNode;

/**
 * This class is used to represent a node in a tree that corresponds to a
 * regular expression.  The node always has the same symbol and,
 * consequently, there is no symbol field.
 */
public class MarkerNode<L extends LabelInterface> extends TreeNode<L> {
	/**
	* The symbol printed for a Marker node
	*/
	public static final String MARKER = "#";


	/**
	 * Creates an instance of this class.
	 */
	public MarkerNode() {
	}


	/**
	 * The cast assumes the visitor is an AbstractREtoDFAVisitor. Any other visitor gets a
	 * ClassCastException.
	 */
	@Override
	public void apply(REVisitor<L> pt, Object arg) throws REVisitorException {
		((AbstractREtoDFAVisitor<L>) pt).caseMarkerNode(this, arg);
	}

	@Override
	public MarkerNode<L> copyTree() {
		// The node holds no fields and has no children, so a fresh instance is a full copy.
		return new MarkerNode<L>();
	}

	@Override
	public List<TreeNode<L>> getChildren() {
		return Collections.emptyList();
	}

	@Override
	public Set<L> getLabelsUsed() {
		return Collections.emptySet();
	}

	@Override
	public String print(String indent) {
		String error;

		error = null;
		return indent + MARKER + LS;
	}
}

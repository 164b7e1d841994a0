package laser.regularexpression;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

public abstract class TreeNode<L extends LabelInterface> implements REConstants, Serializable {

	public static final String LS = System.getProperty("line.separator", "\n");

	protected TreeNode() {

	}

	/**
	 * @return The direct children of this TreeNode.<br>
	 *         An empty List is returned if no children exists, but not null.
	 */
	public abstract List<TreeNode<L>> getChildren();

	/**
	 * @return All unique labels used by this node itself.<br>
	 *         Note: Do not recurse into this nodes children.<br>
	 *         An empty Set is returned if there are no labels used.
	 */
	public abstract Set<L> getLabelsUsed();

	/**
	 * Accepts an REVisitor.
	 * 
	 * @param visitor
	 *            - The visitor to accept.
	 * @param args
	 *            - Any information passed on to the visitor.
	 * 
	 * @throws REVisitorException
	 *             - If the visitor throws one.
	 */
	public abstract void apply(REVisitor<L> visitor, Object args) throws REVisitorException;

	/**
	 * @return - A new TreeNode object equivalent in structure to <em> this</em>.
	 */
	public abstract TreeNode<L> copyTree();
	
	/**
	 * @param prefix - To be placed before each line.
	 * @return - A printable representation of the tree rooted at this node.
	 */
	public abstract String print(String prefix);
	
	@Override
	public String toString() {
		return print("");
	}
	
	/**
	 * Compares only the class of the nodes; subclasses refine the comparison.
	 * 
	 * @param node
	 *            - The node to compare with.
	 * @return - <code><strong>false</strong></code> if <em>node</em> is null
	 *         or of a different class than <em>this</em>, otherwise
	 *         <code><strong>true</strong></code>.
	 */
	public boolean equalsTree(TreeNode<L> node){
		if(node == null){
			return false;
		}
		if(node == this){
			return true;
		}
		if(node.getClass() != this.getClass()){
			return false;
		}
		return true;
	}
		
	/* Tracing methods follow */
	/**
	 * A flag indicating that tracing is enabled for expressions.
	 */
	private static boolean trace = false;
	
	/**
	 * Print out trace information when tracing is turned on.
	 */
	public static void trace(Object o) {
		if (trace) {
			System.out.println(o);
		}
	} //trace
	
} //class TreeNode

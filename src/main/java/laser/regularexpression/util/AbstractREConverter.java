package laser.regularexpression.util;

import java.util.List;

import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.AbstractREVisitor;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularexpression.REVisitorException;
import laser.regularexpression.TreeNode;

/**
 * Abstract superclass for all classes converting {@link RE}s.
 * 
 */
public abstract class AbstractREConverter<L extends LabelInterface> extends AbstractREVisitor<L> {

	/** Factory used to create new {@link RE}s. */
	protected REFactory<L> reFactory_;

	/**
	 * Constructs an {@link AbstractREConverter} with the given
	 * {@link REFactory}.
	 * 
	 * @param reFactory the {@link REFactory} for creating new {@link RE}s
	 * @throws IllegalArgumentException if <code>reFactory</code> is <code>null</code>
	 */
	protected AbstractREConverter(REFactory<L> reFactory) {
		if (reFactory == null) {
			throw new IllegalArgumentException("The REFactory must be non-null.");
		}
		reFactory_ = reFactory;
	}

	/**
	 * Returns a converted <code>Alphaspace</code>.
	 * 
	 * @param alphaspace the well-formed {@link RE} to be converted
	 * @return a converted <code>Alphaspace</code>
	 * @throws IllegalArgumentException if <code>alphaspace</code> is
	 *         <code>null</code> or is not well-formed
	 */
	protected RE<L> convert(RE<L> alphaspace) throws REException {
		if (alphaspace == null) {
			throw new IllegalArgumentException("The given RE must be non-null.");
		}
		// Only a null problem list counts as well-formed. Any list that is returned, even an empty
		// one, is rejected.
		List<String> wfcProblems = alphaspace.checkWellFormed();
		if (wfcProblems != null) {
			throw new IllegalArgumentException("The given RE must be well-formed: "
							   + wfcProblems);
		}
		// The result is cleared before the tree walk starts. If the walk throws, tearDown is
		// skipped and the stale result stays until the next setUp.
		setUp(alphaspace);
		TreeNode<L> regexp = convert(alphaspace.getRegularExpression());
		RE<L> result = reFactory_.createRE(alphaspace.getAlphabet(),
		                                   regexp,
		                                   getCreateREArgs(alphaspace));
		// The converted RE keeps the name and description of the original rather than whatever
		// createRE gave it.
		result.setName(alphaspace.getName());
		result.setDescription(alphaspace.getDescription());
		tearDown();
		return result;
	}
	
	/**
	 * Set-up before {@link #convert(RE)} is called.
	 * 
	 * @param alphaspace the well-formed {@link RE} to be converted
	 * @throws REException if an error occurs
	 */
	protected void setUp(RE<L> alphaspace) throws REException {
		setResult(null);
	}

	/**
	 * Returns the converted <code>treenode</code>.
	 * 
	 * @param treenode the {@link RE}'s {@link TreeNode} to be converted
	 * @return the converted <code>treenode</code>
	 */
	protected TreeNode<L> convert(TreeNode<L> treenode) throws REVisitorException {
		// Case methods report their output through setResult, not a return value. A nested convert
		// overwrites the result, so callers must take the returned node before converting the next
		// subtree.
		Object arg = null;	// Start with null argument.
		treenode.apply(this, arg);
		return getResult();
	}

	protected Object[] getCreateREArgs(RE<L> alphaspace) {
		return reFactory_.getCreateREArgs(alphaspace);
	}

	/** Tear-down after {@link #convert(RE)} has been called. */
	protected void tearDown() {
		setResult(null);
	}
	
	/**
	 * Returns the result of the last call to a case method.
	 * 
	 * @return the result of the last call to a case method
	 */
	public TreeNode<L> getResult() {
		// The cast holds as long as results are only stored through the typed setResult below.
		return (TreeNode<L>)super.getResult();
	}

	/**
	 * Sets the result of the last call to a case method.
	 * 
	 * @param result the result of the last call to a case method
	 */
	public void setResult(TreeNode<L> result) {
		super.setResult(result);
	}
}

package laser.regularexpression.util;

import java.util.LinkedHashSet;
import java.util.Set;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.ChoiceNode;
import laser.regularexpression.ClassSetNode;
import laser.regularexpression.ConcatenationNode;
import laser.regularexpression.DotNode;
import laser.regularexpression.EmptyNode;
import laser.regularexpression.EpsilonNode;
import laser.regularexpression.Exponent;
import laser.regularexpression.ExponentNode;
import laser.regularexpression.KleenePlusNode;
import laser.regularexpression.KleeneStarNode;
import laser.regularexpression.LabelNode;
import laser.regularexpression.NotClassSetNode;
import laser.regularexpression.OptionNode;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularexpression.REVisitorException;
import laser.regularexpression.TreeNode;
import laser.util.InconsistentObjectError;

/**
 * <code>ExtendedREToREConverter</code> converts extended {@link RE}s into
 * {@link RE}s using only choice, concatenation, Kleene star, label, empty
 * and epsilon nodes.
 */
public class ExtendedREToREConverter<L extends LabelInterface> extends AbstractREConverter<L> {

	/** The {@link AlphabetInterface} of the {@link RE} being converted. */
	private AlphabetInterface<L> alphabet_;

	/**
	 * Constructs a {@link ExtendedREToREConverter} with the given
	 * {@link REFactory}.
	 * 
	 * @param reFactory the {@link REFactory} for creating new {@link RE}s
	 * @throws IllegalArgumentException if <code>reFactory</code> is <code>null</code>
	 */
	public ExtendedREToREConverter(REFactory<L> reFactory)  {
		super(reFactory);
	}

	/**
	 * Returns an extended-free {@link RE}.
	 * 
	 * @param ere the extended {@link RE} to be converted
	 * @throws IllegalArgumentException if <code>ere</code> is
	 *         <code>null</code> or is not well-formed
	 * @return an extended-free {@link RE}
	 */
	public synchronized RE<L> convert(RE<L> ere) throws REException {
		// Synchronized because alphabet_ and the result are per-instance state set in setUp.
		// Concurrent conversions on one instance would overwrite each other's state.
		return super.convert(ere);
	}

	/** Helper function to implement the case methods for leaf {@link TreeNode}s. */
	private TreeNode<L> convertLeafNode(TreeNode<L> treenode) {
		// Leaves are copied so the output tree shares no nodes with the input.
		return treenode.copyTree();
	}

	/** Set-up before {@link #convert(RE)} is called. */
	protected void setUp(RE<L> ere) throws REException {
		// alphabet_ must be set before any case method runs, because the dot and not-class-set
		// cases expand against it.
		alphabet_ = ere.getAlphabet();
		super.setUp(ere);
	}

	/** Tear-down after {@link #convert(RE)} has been called. */
	protected void tearDown() {
		alphabet_ = null;
		super.tearDown();
	}

	/** @see AbstractREVisitor#caseChoiceNode */
	public void caseChoiceNode(ChoiceNode<L> choiceNode, Object arg)
		throws REVisitorException {
		// The left child is converted and captured before the right child's conversion overwrites
		// the result.
		ChoiceNode<L> newChoiceNode =
			new ChoiceNode<L>(convert(choiceNode.getLeftChild()),
					  convert(choiceNode.getRightChild()));
		setResult(newChoiceNode);
	}
	
	/** @see AbstractREVisitor#caseClassSetNode */
	public void caseClassSetNode(ClassSetNode<L> classSetNode, Object arg)
		throws REVisitorException {
		TreeNode<L> resultNode = null;
		Set<L> labelSet = classSetNode.getLabels();
		// An empty class matches nothing, so it becomes EmptyNode.
		if (labelSet.isEmpty()) {
			resultNode = new EmptyNode<L>();			
		} else {
			// This builds a right-nested choice with the last label iterated outermost. For
			// example, {a,b,c} becomes (c|(b|a)).
			for(L label : labelSet) {
				if (resultNode == null) {
					resultNode = new LabelNode<L>(label);
				} else {
					resultNode = 
						new ChoiceNode<L>(
							new LabelNode<L>(label),
							resultNode);
				}
			}
		}
		setResult(resultNode);
	}

	/** @see AbstractREVisitor#caseConcatenationNode */
	public void caseConcatenationNode(ConcatenationNode<L> concatenationNode, Object arg)
		throws REVisitorException {
		ConcatenationNode<L> newConcatenationNode =
			new ConcatenationNode<L>(convert(concatenationNode.getLeftChild()),
					  	 convert(concatenationNode.getRightChild()));
		setResult(newConcatenationNode);
	}

	/** @see AbstractREVisitor#caseDotNode */
	public void caseDotNode(DotNode<L> dotNode, Object arg)
		throws REVisitorException {
		// Dot becomes a class set of every alphabet label and is expanded again. An empty alphabet
		// yields EmptyNode.
		ClassSetNode<L> classSetNode = new ClassSetNode<L>();
		for(L label : alphabet_) {
			classSetNode.addLabel(label);
		}
		setResult(convert(classSetNode));
	}

	/** @see AbstractREVisitor#caseEmptyNode */
	public void caseEmptyNode(EmptyNode<L> emptyNode, Object arg) {
		setResult(convertLeafNode(emptyNode));
	}

	/** @see AbstractREVisitor#caseEpsilonNode */
	public void caseEpsilonNode(EpsilonNode<L> epsilonNode, Object arg) {
		setResult(convertLeafNode(epsilonNode));
	}

	/** @see AbstractREVisitor#caseExponentNode */
	public void caseExponentNode(ExponentNode<L> exponentNode, Object arg)
		throws REVisitorException {
		Exponent exponent = exponentNode.getExponent();
		TreeNode<L> unfolded_exponent_node = null;
		if (exponent.isBounded()) {
			int lo = exponent.getLow();
			int hi = exponent.getHigh();
			// Example {2,4}: this gives a&(a&(a?&a?)), with lo plain copies followed by hi-lo
			// optional copies. Every copy is converted separately, so no subtree is shared.
			if (lo < hi) {
				// unfold {lo,hi} to:
				//   [a] & ... & [a] & [a?] & ... & [a?]
				//   \-lo times! -/    \-- hi-lo times! -/
				//
				TreeNode<L> optional_node = 
					convert(new OptionNode<L>(exponentNode.getChild()));
				unfolded_exponent_node = optional_node;
				// Starting at lo+2 makes hi-lo-1 extra optional copies, on top of the one built
				// above.
				for(int i=lo+2; i <= hi; i++) {
					unfolded_exponent_node = 
						new ConcatenationNode<L>(
							convert(new OptionNode<L>(exponentNode.getChild())),
							unfolded_exponent_node);
				}
				for(int i=1; i <= lo; i++) {
					unfolded_exponent_node = 
						new ConcatenationNode<L>(
							convert(exponentNode.getChild()),
							unfolded_exponent_node);
				}	
			} else if (lo == hi) {
				// {0,0} matches only the empty string.
				if (hi == 0) {
					unfolded_exponent_node = 
						new EpsilonNode<L>();
				} else {
					unfolded_exponent_node = 
						convert(exponentNode.getChild());
					// Example {3,3}: this gives a&(a&a).
					for(int i=2; i <= hi; i++) {
						unfolded_exponent_node = 
							new ConcatenationNode<L>(
								convert(exponentNode.getChild()),
								unfolded_exponent_node); 
					}
				}
			} else {
				throw new InconsistentObjectError("lo > hi in Exponent", exponent);
			}
		} else {	// {lo,}
			// Example {2,}: this gives a&(a&a*). With {0,} it gives a*.
			int lo = exponent.getLow();
			// unfold to a&a&...&a&a*
			//   \- lo times! -/ 
			unfolded_exponent_node = 
				new KleeneStarNode<L>(convert(exponentNode.getChild()));
			for(int i=1; i <= lo; i++) {
				unfolded_exponent_node = 
					new ConcatenationNode<L>(
						convert(exponentNode.getChild()), 
						unfolded_exponent_node);
			}
		}
		setResult(unfolded_exponent_node);
	}

	/** @see AbstractREVisitor#caseKleenePlusNode */
	public void caseKleenePlusNode(KleenePlusNode<L> kleePlusNode, Object arg)
		throws REVisitorException {
		// The child is converted twice, so the expansion a&a* holds two independent trees.
		TreeNode<L> convertedChild = convert(kleePlusNode.getChild());
		TreeNode<L> star_node = 
			new KleeneStarNode<L>(convert(kleePlusNode.getChild()));
		ConcatenationNode<L> concatenationNode =
			new ConcatenationNode<L>(convertedChild, star_node);
		setResult(concatenationNode);
	}

	/** @see AbstractREVisitor#caseKleeneStarNode */
	public void caseKleeneStarNode(KleeneStarNode<L> kleeneStarNode, Object arg)
		throws REVisitorException {
		TreeNode<L> convertedChild = convert(kleeneStarNode.getChild());
		KleeneStarNode<L> newKleeneStarNode =
			new KleeneStarNode<L>(convertedChild);
		setResult(newKleeneStarNode);
	}

	/** @see AbstractREVisitor#caseLabelNode */
	public void caseLabelNode(LabelNode<L> labelNode, Object arg)
		throws REVisitorException {
		setResult(convertLeafNode(labelNode));
	}

	/** @see AbstractREVisitor#caseNotClassSetNode */
	public void caseNotClassSetNode(NotClassSetNode<L> notClassSetNode, Object arg)
		throws REVisitorException {
		// The complement is taken against alphabet_ in its iteration order. If every label is
		// excluded, the result is EmptyNode.
		Set<L> set = notClassSetNode.getChild().getLabels();
		Set<L> result = new LinkedHashSet<L>();
		for(L label : alphabet_) {
			if (!set.contains(label)) {
				result.add(label);
			}
		}
		setResult(convert(new ClassSetNode<L>(result)));
	}

	/** @see AbstractREVisitor#caseOptionNode */
	public void caseOptionNode(OptionNode<L> optionNode, Object arg)
		throws REVisitorException {
		TreeNode<L> child = convert(optionNode.getChild());
		// An option becomes (child|EPSILON).
		ChoiceNode<L> newChoiceNode =
			new ChoiceNode<L>(child, new EpsilonNode<L>());
		setResult(newChoiceNode);
	}
}

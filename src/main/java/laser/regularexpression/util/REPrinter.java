package laser.regularexpression.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.List;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.AbstractREVisitor;
import laser.regularexpression.BinaryTreeNode;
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
import laser.regularexpression.REConstants;
import laser.regularexpression.REException;
import laser.regularexpression.REVisitorException;
import laser.regularexpression.TreeNode;
import laser.regularexpression.UnaryTreeNode;
import laser.util.InconsistentObjectError;

/**
 * Prints {@link RE}s in human-readable form.
 * 
 */
public class REPrinter<L extends LabelInterface> extends AbstractREVisitor<L> implements REConstants {

	/** The RE name header. */
	public final static String NAME_HEADER = "NAME";

	/** The RE description header. */
	public final static String DESCRIPTION_HEADER = "DESCRIPTION";

	/** Separates name and description. */
	public final static String NAME_AND_DESCRIPTION_SEPARATOR = ":";

	/** The alphabet header. */
	public final static String ALPHABET_HEADER = "for events {";

	/** Separates events in the alphabet header. */
	public final static String ALPHABET_SEPARATOR = ",";

	/** The alphabet footer. */
	public final static String ALPHABET_FOOTER = "}";

	/** The {@link PrintWriter} to print onto. */
	protected final PrintWriter out_;

	/**
	 * Constructs an {@link REPrinter} which prints onto the given {@link Writer}.
	 * 
	 * @param writer the {@link Writer} to print onto
	 */
	public REPrinter(Writer writer) {
		if (writer == null) {
			throw new IllegalArgumentException("The given Writer must be non-null.");
		}

		// PrintWriter does not throw on write failures; it only records them. print(TreeNode)
		// reports them through checkError.
		out_ = new PrintWriter(writer);
	}

	/**
	 * Prints the given {@link RE} in human-readable form.
	 * 
	 * @param alphaspace the {@link RE} to be printed
	 * @exception IOException if the {@link RE} representation cannot be written
	 * @exception REException if the {@link RE} representation is erroneous
	 */
	public synchronized void print(RE<L> alphaspace)
		throws IOException, REException {
		// Validation happens before anything is written, so a rejected RE produces no output.
		checkPreconditions(alphaspace);
		
		// Output order is name, blank line, description, blank line, alphabet, blank line,
		// expression. A missing name or description still leaves its blank line.
		internalPrintName(alphaspace.getName());
		out_.println();
		internalPrintDescription(alphaspace.getDescription());
		out_.println();
		internalPrintAlphabet(alphaspace.getAlphabet());
		out_.println();

		// Simplification happens after the headers, so the name, description and alphabet printed
		// are those of the unsimplified RE. A simplification failure surfaces after the headers
		// have been written.
		try {
			// Simplify to improve readability.
			RESimplifier<L> simplifier = 
				new RESimplifier<L>(alphaspace.getFactory());
			alphaspace = simplifier.simplify(alphaspace);
		} catch (REException e) {
			throw new InconsistentObjectError(alphaspace, e);
		}

		print(alphaspace.getRegularExpression());
	}

	/** Check preconditions of {@link RE} for operation. */
	protected void checkPreconditions(RE<L> alphaspace) {
		if (alphaspace == null) {
			throw new IllegalArgumentException("The given RE must be non-null.");
		}
		List<String> wfcProblems = alphaspace.checkWellFormed();
		if (wfcProblems != null) {
			throw new IllegalArgumentException("The given RE must be well-formed: "
							   + wfcProblems);
		}
	}

	/**
	 * Prints the given {@link TreeNode} to the {@link PrintWriter} used for
	 * construction in human-readable form.
	 * 
	 * @param treenode the {@link TreeNode} to be printed
	 * @exception IOException if the {@link TreeNode} representation cannot be written
	 * @exception REVisitorException if the {@link TreeNode} representation is erroneous
	 */
	public synchronized void print(TreeNode<L> treenode) 
		throws IOException, REVisitorException {
		internalPrint(treenode);
		// checkError flushes and reports any error since construction, including failures while
		// writing the header lines.
		if (out_.checkError()) {
			throw new IOException("RE cannot be printed.");
		}
	}

	/* Visitor method as internal implementation of print for a generic
	 * argument.
	 */
	protected void internalPrint(TreeNode<L> treenode)
		throws REVisitorException {
		Object arg = null;	// Start with null argument.
		treenode.apply(this, arg);
	}

	/* Visitor method as internal implementation to print a {@link UnaryTreeNode}.
	 * The <code>suffix</code> gets appended after recursively
	 * printing its child.
	 */
	protected void internalPrint(UnaryTreeNode<L> unaryNode, String suffix)
		throws REVisitorException {
		// Unary nodes are printed postfix with no parentheses of their own. For example, the star
		// of label a prints as "a"*.
		internalPrint(unaryNode.getChild());
		out_.print(suffix);
	}
	
	/* Visitor method as internal implementation to print a {@link BinaryTreeNode}.
	 * The <code>operator</code> gets printed between the two recursively
	 * printed children.
	 */
	protected void internalPrint(BinaryTreeNode<L> binaryNode, String operator)
		throws REVisitorException {
		// Binary nodes are always parenthesised, so nesting stays unambiguous. For example, the
		// choice of a and b prints as ("a"|"b").
		out_.print("(");
		internalPrint(binaryNode.getLeftChild());
		out_.print(operator);
		internalPrint(binaryNode.getRightChild());
		out_.print(")");
	}

	/** Prints the human-readable representation of the RE name. */
	protected void internalPrintName(String name) {
		if (name != null) {
			out_.println(NAME_HEADER + NAME_AND_DESCRIPTION_SEPARATOR);
			out_.println("\t\"" + name + "\"");
		}
	}

	/** Prints the human-readable representation of the RE description. */
	protected void internalPrintDescription(StringBuffer description) {
		// An empty description is skipped just like a null one.
		if (description != null && description.length() > 0) {
			out_.println(DESCRIPTION_HEADER + NAME_AND_DESCRIPTION_SEPARATOR);
			out_.println("\t\"" + description.toString() + "\"");
		}
	}

	/** Prints the human-readable representation of the {@link AlphabetInterface}. */
	protected void internalPrintAlphabet(AlphabetInterface<L> alphabet) {
		out_.print(ALPHABET_HEADER);
		// ", " goes between labels but not before the first. Two labels give: for events {"a",
		// "b"}
		boolean firstPassed = false;
		for(L label : alphabet) {
			if (firstPassed) {
				out_.print(ALPHABET_SEPARATOR + " ");
			} else {
				firstPassed = true;
			}
			internalPrintLabel(label);
		}
		out_.println(ALPHABET_FOOTER);
	}

	/** Prints a human-readable representation of a <code>label</code>. */
	protected void internalPrintLabel(L label) {
		out_.print("\"" + label + "\"");
	}

	/**
	 * Visitor method for choice nodes.
	 */
	public void caseChoiceNode(ChoiceNode<L> choiceNode, Object arg)
		throws REVisitorException {
		internalPrint(choiceNode, "|");
	}

	/**
	 * Visitor method for class-set nodes.
	 */
	public void caseClassSetNode(ClassSetNode<L> classSetNode, Object arg)
		throws REVisitorException {
		out_.print("[");
		boolean firstPassed = false;
		for(L label : classSetNode.getLabels()) {
			if (firstPassed) {
				// Class sets separate labels with "," and no space, e.g. ["a","b"].
				out_.print(",");
			} else {
				firstPassed = true;
			}
			internalPrintLabel(label);
		}
		out_.print("]");
	}

	/**
	 * Visitor method for concatenation nodes.
	 */
	public void caseConcatenationNode(ConcatenationNode<L> concatenationNode, Object arg)
		throws REVisitorException {
		internalPrint(concatenationNode, ";");
	}
	
	/**
	 * Visitor method for dot nodes.
	 */
	public void caseDotNode(DotNode<L> dotNode, Object arg)
		throws REVisitorException {
		out_.print(".");
	}

	/**
	 * Visitor method for empty nodes.
	 */
	public void caseEmptyNode(EmptyNode<L> emptyNode, Object arg) {
		out_.print("EMPTY");
	}

	/**
	 * Visitor method for epsilon nodes.
	 */
	public void caseEpsilonNode(EpsilonNode<L> epsilonNode, Object arg)
		throws REVisitorException {
		out_.print("EPSILON");
	}

	/**
	 * Visitor method for exponent nodes.
	 */
	public void caseExponentNode(ExponentNode<L> exponentNode, Object arg)
		throws REVisitorException {
		Exponent exponent = exponentNode.getExponent();
		String iteration = "^";
		if (exponent.isBounded()) {
			int lo = exponent.getLow();
			int hi = exponent.getHigh();
			// Formats: {3,3} prints as ^3, {2,4} as ^{2-4}, and unbounded {2,} as ^{2-}. All of
			// them follow the child.
			if (lo == hi) {
				iteration += lo;
			} else {
				iteration += "{"
					     + lo + "-"
					     + hi + "}";
			}
		} else {
			iteration += "{"
				     + exponent.getLow() + "-"
				     + "}";
		}
		internalPrint(exponentNode, iteration);
	}

	/**
	 * Visitor method for Kleene plus nodes.
	 */
	public void caseKleenePlusNode(KleenePlusNode<L> kleenePlusNode, Object arg)
		throws REVisitorException {
		internalPrint(kleenePlusNode, "+");
	}

	/**
	 * Visitor method for Kleene star nodes.
	 */
	public void caseKleeneStarNode(KleeneStarNode<L> kleeneStarNode, Object arg)
		throws REVisitorException {
		internalPrint(kleeneStarNode, "*");
	}

	/**
	 * Visitor method for label nodes.
	 */
	public void caseLabelNode(LabelNode<L> labelNode, Object arg)
		throws REVisitorException {
		internalPrintLabel(labelNode.getLabel());
	}

	/**
	 * Visitor method for not-class-set nodes.
	 */
	public void caseNotClassSetNode(NotClassSetNode<L> notClassSetNode, Object arg)
		throws REVisitorException {
		// The negation is printed as a prefix, ahead of its class-set child.
		out_.print("~");
		internalPrint(notClassSetNode.getChild());
	}

	/**
	 * Visitor method for option nodes.
	 */
	public void caseOptionNode(OptionNode<L> optionNode, Object arg)
		throws REVisitorException {
		internalPrint(optionNode, "?");
	}
}

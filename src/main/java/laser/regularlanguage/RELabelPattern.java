package laser.regularlanguage;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Set;

import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.regularexpression.REVisitorException;
import laser.regularexpression.TreeNode;
import laser.regularexpression.util.REPrinter;
import laser.util.InconsistentObjectError;

/**
 * This class represents the regular-expression labels that the GNFA
 * class uses internally to label its transitions.
 * Each instance is just a composite of a regular expression.  Instances
 * are compared and tested for equality by their printed form.
 * @see RE
 *
 */
class RELabelPattern implements LabelPatternInterface<StringLabel> {
	private static final long serialVersionUID = 3832904351399162676L;

		/**
		 * The regular expression represented by this instance
		 */
		private final TreeNode<StringLabel> re_;

		/**
		 * Constructs an instance of this RELabel class with the
		 * specified regular expression as its label.
		 *
		 * @param re_ the regular expression to be used to construct
		 * the instance
		 */
		protected RELabelPattern(TreeNode<StringLabel> re_) {
			this.re_ = re_;
		}

		/**
		 * Returns the regular expression represented by this RELabel.
		 *
		 * @return the regular expression represented by this RELabel
		 */
		public TreeNode<StringLabel> getRE() {
			return re_;
		}

	/**
	* Returns a new RELabelPattern with the same regular expression.
	*/
		@Override
		public LabelPatternInterface<StringLabel> clone() {
		// The clone shares the same TreeNode rather than copying it, so a change to the tree shows
		// through both.
		return new RELabelPattern(getRE());
		}

	/**
	 * Not supported for RELabelPatterns.
	 *
	 * @param alphabet the RELabelPattern matching alphabet
	 * @throws UnsupportedOperationException always
	 */
	@Override
	public Set<StringLabel> getMatchingLabels(AlphabetInterface<? extends StringLabel> alphabet) {
	// Pattern labels are never expanded into concrete labels, so this method always throws.
	throw new UnsupportedOperationException("The RELabelPattern getMatchingLabels method is not supported.");
	}
			/**
		* Compares the string values of this RELabelPattern with the operand's string value
		* lexicographically.
		*/
	@Override
	public int compareTo(LabelPatternInterface<? extends StringLabel> labelPattern) {
	if (!(labelPattern instanceof RELabelPattern)) {
	throw new IllegalArgumentException("The operand, " + labelPattern + ", must be an RELabelPattern.");
	}
	// Ordering also uses the printed text, which keeps it consistent with equals. Only
	// RELabelPatterns can be compared; anything else throws.
	return toString().compareTo(labelPattern.toString());
	}


	/**
	 * Returns <code>true</code> if <code>that</code> is not
	 * <code>null</code>, is an instance of RELabelPattern, and
	 * represents the same regular expression as this instance.
	 *
	 * @param that the Object being compared for equality
	 * @return <code>true</code> if <code>that</code> is not
	 * <code>null</code>, is an instance of RELabelPattern, and
	 * represents the same regular expression as this instance
	 */
	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		} else if (that == this) {
			return true;
		} else if (!(that instanceof RELabelPattern)) {
			return false;
		} else {
			// Equality is by printed text. Two different trees that print the same are therefore
			// equal, and ripping relies on this when patterns are compared.
			return toString().equals(((RELabelPattern) that).toString());
		}
	}

	/**
	 * Returns a hash code based on the printed regular expression,
	 * consistent with equals.
	 *
	 * @return the hash code of this RELabelPattern
	 */
	@Override
	public int hashCode() {
		return toString().hashCode();
	}


	/**
	 * Returns the String representation of this RELabel, which is
	 * the printed regular expression.
	 *
	 * @return the String representation of this RELabel
	 */
	@Override
	public String toString() {
		StringWriter writer;
		REPrinter printer;

		// The whole tree is printed on every call, so the cost of equals and compareTo grows with
		// the size of the expression.
		writer = new StringWriter();
		printer = new REPrinter<StringLabel>(writer);
		try {
			printer.print(getRE());
		} catch (IOException e) {
			throw new InconsistentObjectError(this, e);
		} catch (REVisitorException e) {
			throw new InconsistentObjectError(this, e);
		}
		return writer.getBuffer().toString();
	}
}

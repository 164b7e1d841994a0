package laser.qrl.qre;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.qrl.Quantifier;
import laser.regularexpression.RE;
import laser.regularexpression.REFactory;
import laser.regularexpression.TreeNode;

/**
 * A quantified regular expression: an {@link RE} whose language all executions, or no
 * execution, must lie in, as its {@link Quantifier} tells. Factories create exactly this class.
 *
 * @param <L> the type of labels of the expression.
 */
public class QRE<L extends LabelInterface> extends RE<L> {

	private static final long serialVersionUID = 5180346729315066817L;

	private final Quantifier quantifier_;

	/**
	 * @param quantifier tells whether all executions, or none, must match the expression.
	 */
	public QRE(REFactory<L> reFactory, AlphabetInterface<L> alphabet, TreeNode<L> re,
			Quantifier quantifier) {
		super(reFactory, alphabet, re);
		quantifier_ = quantifier;
	}

	public Quantifier getQuantifier() {
		return quantifier_;
	}

	@Override
	public String toString() {
		return "Quantifier: " + quantifier_ + LS + super.toString();
	}
}

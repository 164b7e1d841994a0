/*
 * Builds QREs over string labels from an alphabet and a tree, and gives back the argument that
 * rebuilds one. createRE needs its args to be exactly one Quantifier, and getCreateREArgs returns
 * that Quantifier in a one-element array, so passing that array back to createRE rebuilds an
 * expression with the same quantifier.
 */
package laser.qrl.qre;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.qrl.Quantifier;
import laser.regularexpression.DefaultREFactory;
import laser.regularexpression.RE;
import laser.regularexpression.TreeNode;

/**
 * Creates {@link QRE}s over string labels. createRE takes one argument, the {@link Quantifier}.
 */
public class StringQREFactory extends DefaultREFactory<StringLabel> {

	private static final long serialVersionUID = -2424843186427604951L;

	public StringQREFactory() {
		super(StringAlphabetFactory.getInstance());
	}

	@Override
	public QRE<StringLabel> createRE(AlphabetInterface<StringLabel> alphabet,
			TreeNode<StringLabel> re, Object... args) {
		// A null array, zero or two arguments, or one non-Quantifier such as a String all fail
		// here before any QRE is built.
		if (args == null || args.length != 1 || !(args[0] instanceof Quantifier)) {
			throw new IllegalArgumentException("The args must be one Quantifier.");
		}
		return new QRE<StringLabel>(this, alphabet, re, (Quantifier) args[0]);
	}

	@Override
	public Object[] getCreateREArgs(RE<StringLabel> re) {
		if (!(re instanceof QRE)) {
			throw new IllegalArgumentException("The given RE must be a QRE.");
		}
		return new Object[] { ((QRE<StringLabel>) re).getQuantifier() };
	}
}

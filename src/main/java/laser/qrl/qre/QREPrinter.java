package laser.qrl.qre;

import java.io.IOException;
import java.io.Writer;

import laser.alphabetinterface.LabelInterface;
import laser.qrl.Quantifier;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.util.REPrinter;
import laser.regularexpression.util.RESimplifier;
import laser.util.InconsistentObjectError;

/**
 * Prints {@link QRE}s as {@link REPrinter} prints REs, with the {@link Quantifier} on its own
 * line just before the expression, e.g.
 * <pre>
 * for events {"a"}
 *
 * all
 * "a"*
 * </pre>
 */
public class QREPrinter<L extends LabelInterface> extends REPrinter<L> {

	public QREPrinter(Writer writer) {
		super(writer);
	}

	/**
	 * Prints the given {@link QRE} in human-readable form.
	 *
	 * @exception IOException if the {@link QRE} representation cannot be written
	 * @exception REException if the {@link QRE} representation is erroneous
	 */
	public synchronized void print(QRE<L> qre) throws IOException, REException {
		checkPreconditions(qre);

		internalPrintName(qre.getName());
		out_.println();
		internalPrintDescription(qre.getDescription());
		out_.println();
		internalPrintAlphabet(qre.getAlphabet());
		out_.println();

		RE<L> simplified;
		try {
			simplified = new RESimplifier<L>(qre.getFactory()).simplify(qre);
		} catch (REException e) {
			throw new InconsistentObjectError(qre, e);
		}

		internalPrintQuantifier(qre.getQuantifier());
		print(simplified.getRegularExpression());
	}

	/** Prints the quantifier's short name, "all" or "no", on a line of its own. */
	protected void internalPrintQuantifier(Quantifier quantifier) {
		out_.println(quantifier.getShortName());
	}
}

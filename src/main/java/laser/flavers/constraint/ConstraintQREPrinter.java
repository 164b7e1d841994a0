package laser.flavers.constraint;

import java.io.Writer;

import laser.alphabetinterface.LabelInterface;
import laser.qrl.Quantifier;
import laser.qrl.qre.QREPrinter;

/**
 * This class is like QREPrinter, except:
 * <ul>
 * <li>it does not print a name or a description,</li>
 * <li>it prints each Label in a format that is more convenient for
 *   constraint analysis, and</li>
 * <li>it prints each QRE's Quantifier in the way it is phrased in the
 *   "Constraint" portion of a LASER file.</li>
 * </ul>
 *
 */
public class ConstraintQREPrinter<L extends LabelInterface> extends QREPrinter<L> {

  /**
   * Creates a new instance.
   * @param out the Writer to print to
   */
  public ConstraintQREPrinter (Writer out) {
    super(out);
  }

  /**
   * This is a null operation.
   */
  @Override
  protected void internalPrintName (String name) {
    return;
    // No code.
  }

  /**
   * This is a null operation.
   */
  @Override
  protected void internalPrintDescription (StringBuffer description) {
    return;
    // No code.
  }


  /**
   * Prints a Label in a format that looks like <i>{., ., name}</i>.
   */
  @Override
  protected void internalPrintLabel (L label) {
    out_.print("{., ., " + label + "}");
  }


  /**
   * Prints a Quantifier, which it does just before printing a Quantifier
   * Regular Expression.  This implementation overrides the default one
   * from {@link QREPrinter}, and prints the Quantifier's short name so
   * that it is phrased for use in the "Constraint" portion of a LASER
   * file.  For instance, the quantifier "all" is printed as:<br/>
   * <pre>   assume <i>all</i> executions satisfy</pre>
   * @param quantifier the Quantifier being printed
   */
  @Override
  protected void internalPrintQuantifier (Quantifier quantifier) {
    out_.println("assume " + quantifier.getShortName() + " executions satisfy");
  }


}  // class ConstraintQREPrinter

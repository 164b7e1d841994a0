/*
 * Builds the extra creation arguments used when turning a quantified expression into an automaton,
 * or the reverse. Each direction requires a non-null input of the quantified type that passes its
 * own well-formedness check. It then returns a one-element array holding only that input's
 * quantifier, so the created counterpart gets the same quantifier.
 */
package laser.qrl.util;

import java.util.List;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterface;
import laser.qrl.qfsa.QFSAInterface;
import laser.qrl.qre.QRE;
import laser.regularexpression.RE;
import laser.regularlanguage.RLFactory;

public class DefaultQRLFactory<L extends LabelInterface>
  implements RLFactory<L>
{
  @Override
  public Object[] getCreateFSAArgs(RE<L> re)
  {
    if (re == null)
    {
      throw new IllegalArgumentException("The RE must be non-null.");
    }
    if (!(re instanceof QRE))
    {
      throw new IllegalArgumentException("The RE must be a QRE.");
    }
    // checkWellFormed reports problems as a list, and null means there are none. Any non-null
    // list, even an empty one, is rejected, and its contents go into the message.
    List l = re.checkWellFormed();
    if (l != null)
    {
      throw new IllegalArgumentException("The RE must be well-formed: " + l);
    }
    return new Object[] { ((QRE<L>)re).getQuantifier() };
  }

  @Override
  public Object[] getCreateREArgs(FSAInterface<L> fsai)
  {
    if (fsai == null)
    {
      throw new IllegalArgumentException("The FSA must be non-null.");
    }
    if (!(fsai instanceof QFSAInterface))
    {
      throw new IllegalArgumentException("The FSA must implement QFSAInterface.");
    }
    List l = fsai.checkWellFormed();
    if (l != null)
    {
      throw new IllegalArgumentException("The FSA must be well-formed: " + l);
    }
    return new Object[] { ((QFSAInterface<L>)fsai).getQuantifier() };
  }
}

/*
 * Converts a quantified automaton to a quantified expression. The general converter does the work;
 * this class adds a type check before the call and a narrowing cast after it.
 */
package laser.qrl.util;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.RunnableFSAInterface;
import laser.qrl.qfsa.QFSAInterface;
import laser.qrl.qre.QRE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularlanguage.FSAtoREConverter;
import laser.regularlanguage.RLFactory;

public class QFSAtoQREConverter<L extends LabelInterface>
  extends FSAtoREConverter<L>
{
  public QFSAtoQREConverter(REFactory<L> reFactory, RLFactory<L> rlFactory)
  {
    super(reFactory, rlFactory);
  }

  @Override
  public QRE<L> convert(RunnableFSAInterface<L> rfsai)
    throws FSAInterfaceException, REException
  {
    // Null gets past this check and reaches the superclass unchanged. Only a non-null automaton of
    // the wrong kind is rejected here.
    if (rfsai != null && !(rfsai instanceof QFSAInterface))
    {
      throw new IllegalArgumentException("The FSA must implement QFSAInterface.");
    }
    return (QRE<L>) super.convert(rfsai);
  }
}

/*
 * Specialises the regular-language toolkit to quantified expressions and automata. The
 * constructors hand the factories to the base class, and the type checks reject inputs that are
 * not quantified. A hook supplies a QREReader, and the conversion methods delegate to the base
 * class and then narrow their result types.
 */
package laser.qrl.util;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.RunnableFSAInterface;
import laser.qrl.qfsa.MutableQFSAInterface;
import laser.qrl.qfsa.QFSAInterface;
import laser.qrl.qre.QRE;
import laser.qrl.qre.util.QREReader;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularlanguage.RLFactory;
import laser.regularlanguage.RegularLanguages;

public class QRLs<L extends LabelInterface>
  extends RegularLanguages<L>
{
	
  public QRLs(REFactory<L> reFactory, FSAFactoryInterface<L> nfaOrDFAFactory, RLFactory<L> rlFactory)
  {
    // Passes the same factory for both the NFA role and the DFA role.
    this(reFactory, nfaOrDFAFactory, nfaOrDFAFactory, rlFactory);
  }
  
  public QRLs(REFactory<L> reFactory, FSAFactoryInterface<L> nfaFactory, FSAFactoryInterface<L> dfaFactory,
    RLFactory<L> rlFactory)
  {
    super(reFactory, nfaFactory, dfaFactory, rlFactory);
  }

  protected void checkClass(RE re)
  {
    // Compares exact classes, so a subclass of QRE is rejected as well. This differs from the
    // instanceof test used for automata below.
    if (re.getClass() != QRE.class)
    {
      throw new IllegalArgumentException("The RE must be a QRE.");
    }
  }

  protected void checkClass(FSAInterface<L> fsai)
  {
    if (!(fsai instanceof QFSAInterface))
    {
      throw new IllegalArgumentException("The FSA must implement QFSAInterface.");
    }
  }

  protected QREReader<L> createREReader()
  {
    return new QREReader<L>(reFactory_);
  }

  
  @SuppressWarnings("unchecked")
  public MutableQFSAInterface<L> convertREtoFSA(RE<L> re)
    throws FSAInterfaceException, REException
  {
    // The cast throws ClassCastException if the base returns an automaton that is not a
    // MutableQFSAInterface. convertREtoDFA casts the same way.
    return (MutableQFSAInterface<L>) super.convertREtoFSA(re);
  }
  
  public MutableQFSAInterface<L> convertREtoDFA(RE<L> re)
    throws FSAInterfaceException, REException
  {
    return (MutableQFSAInterface<L>) super.convertREtoDFA(re);
  }
  
  public QRE<L> convertFSAtoRE(RunnableFSAInterface<L> rfsai)
    throws FSAInterfaceException, REException
  {
    // Rejects only non-null automata of the wrong kind; null is passed to the base unchanged.
    // convertDFAtoRE checks in the same way.
    if (rfsai != null && !(rfsai instanceof QFSAInterface))
    {
      throw new IllegalArgumentException("The FSA must implement QFSAInterface.");
    }
    return (QRE<L>) super.convertFSAtoRE(rfsai);
  }
  
  public QRE<L> convertDFAtoRE(RunnableFSAInterface<L> rfsai)
    throws FSAInterfaceException, REException
  {
    if (rfsai != null && !(rfsai instanceof QFSAInterface))
    {
      throw new IllegalArgumentException("The FSA must implement QFSAInterface.");
    }
    return (QRE<L>) super.convertDFAtoRE(rfsai);
  }
}

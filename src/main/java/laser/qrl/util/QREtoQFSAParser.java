/*
 * Reads a quantified expression from a file or a reader and builds an automaton through the
 * general expression-to-FSA parser. It is the counterpart of the DFA parser and differs from it
 * only in its base class.
 */
package laser.qrl.util;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.qrl.qfsa.MutableQFSAInterface;
import laser.qrl.qre.util.QREReader;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularlanguage.REtoFSAParser;
import laser.regularlanguage.RLFactory;

public class QREtoQFSAParser<L extends LabelInterface>
  extends REtoFSAParser<L>
{
  public QREtoQFSAParser(REFactory<L> reFactory, FSAFactoryInterface<L> fsafi, RLFactory<L> rlFactory)
  {
    super(reFactory, fsafi, rlFactory);
  }

  /**
   * Hook that returns a QREReader over the given factory in place of a plain expression reader.
   */
  protected QREReader<L> createREReader(REFactory<L> reFactory)
  {
    return new QREReader<L>(reFactory);
  }

  @Override
  public MutableQFSAInterface<L> parse(File f)
    throws FSAInterfaceException, IOException, REException
  {
    // The cast throws ClassCastException if the base returns an automaton that is not a
    // MutableQFSAInterface. The same holds for the Reader overload.
    return (MutableQFSAInterface<L>) super.parse(f);
  }

  @Override
  public MutableQFSAInterface<L> parse(Reader r)
    throws FSAInterfaceException, IOException, REException
  {
    return (MutableQFSAInterface<L>) super.parse(r);
  }
}

/*
 * Fixes the quantified FSA parser to string labels. The no-argument constructor supplies the
 * string expression factory, the quantified FSA factory and the language factory. The protected
 * constructor lets subclasses pass their own.
 */
package laser.qrl.util;

import laser.alphabet.StringLabel;
import laser.fsainterface.FSAFactoryInterface;
import laser.qrl.qfsa.StringQFSAFactory;
import laser.qrl.qre.StringQREFactory;
import laser.regularexpression.REFactory;
import laser.regularlanguage.RLFactory;

public class StringQREtoQFSAParser
  extends QREtoQFSAParser<StringLabel>
{
  public StringQREtoQFSAParser()
  {
    this(new StringQREFactory(), new StringQFSAFactory(), new StringQRLFactory());
  }
  
  protected StringQREtoQFSAParser(REFactory<StringLabel> reFactory,
    FSAFactoryInterface<StringLabel> fsafi, RLFactory<StringLabel> rlFactory)
  {
    super(reFactory, fsafi, rlFactory);
  }
}

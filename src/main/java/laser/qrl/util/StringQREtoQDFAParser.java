/*
 * Fixes the quantified DFA parser to string labels. The no-argument constructor supplies the
 * string expression factory, the quantified DFA factory and the language factory. The protected
 * constructor lets subclasses pass their own.
 */
package laser.qrl.util;

import laser.alphabet.StringLabel;
import laser.fsainterface.FSAFactoryInterface;
import laser.qrl.qfsa.StringQDFAFactory;
import laser.qrl.qre.StringQREFactory;
import laser.regularexpression.REFactory;
import laser.regularlanguage.RLFactory;

public class StringQREtoQDFAParser
  extends QREtoQDFAParser<StringLabel>
{
  public StringQREtoQDFAParser()
  {
    this(new StringQREFactory(), new StringQDFAFactory(), new StringQRLFactory());
  }
  
  protected StringQREtoQDFAParser(REFactory<StringLabel> reFactory,
    FSAFactoryInterface<StringLabel> fsafi, RLFactory<StringLabel> rlFactory)
  {
    super(reFactory, fsafi, rlFactory);
  }
}

/*
 * Fixes the quantified converter to string labels. The public constructor wires in the string
 * expression factory and the string language factory, while the protected one lets subclasses
 * supply their own.
 */
package laser.qrl.util;

import laser.alphabet.StringLabel;
import laser.qrl.qre.StringQREFactory;
import laser.regularexpression.REFactory;
import laser.regularlanguage.RLFactory;

public class StringQFSAtoQREConverter
  extends QFSAtoQREConverter<StringLabel>
{
  public StringQFSAtoQREConverter()
  {
    this(new StringQREFactory(), new StringQRLFactory());
  }
  
  protected StringQFSAtoQREConverter(REFactory<StringLabel> reFactory, RLFactory<StringLabel> rlFactory)
  {
    super(reFactory, rlFactory);
  }
}

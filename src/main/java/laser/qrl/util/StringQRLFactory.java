/*
 * Binds the quantified argument factory to string labels without changing its behaviour.
 */
package laser.qrl.util;

import laser.alphabet.StringLabel;

public class StringQRLFactory
  extends DefaultQRLFactory<StringLabel>
{
}

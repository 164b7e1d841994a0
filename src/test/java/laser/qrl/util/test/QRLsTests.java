/*
 * Binds the general regular-language test suite to quantified languages and adds no tests.
 */
package laser.qrl.util.test;

import laser.alphabetinterface.LabelInterface;
import laser.regularlanguage.test.RegularLanguagesTests;

public abstract class QRLsTests<L extends LabelInterface>
  extends RegularLanguagesTests<L>
{
}

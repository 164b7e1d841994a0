package laser.qrl.qre.test;

import laser.alphabetinterface.LabelInterface;
import laser.qrl.Quantifier;
import laser.qrl.qre.QRE;
import laser.regularexpression.RE;
import laser.regularexpression.test.RETests;

/**
 * The abstract JUnit test class for the <code>QRE</code> interface.
 * 
 * @param L
 *            the class of the labels used in the tests of this class.
 * 
 * @see QRE
 */
public abstract class QRETests<L extends LabelInterface> extends RETests<L> {

  /**
   * Narrows the inherited empty RE to a QRE; the cast fails unless the factory under test builds
   * QREs.
   */
  protected QRE<L> getEmptyRE() {
    return (QRE<L>) super.getEmptyRE();
  }

  protected QRE<L> getLabelRE() {
    return (QRE<L>) super.getLabelRE();
  }

  /**
   * Extends RE equality with the quantifier, so two QREs that match on structure but differ in
   * quantifier are not equal.
   */
  protected void abstractEquals(RE<L> re, RE<L> other) {
    super.abstractEquals(re, other);

    QRE<L> qre = (QRE<L>) re;
    QRE<L> otherQRE = (QRE<L>) other;
    Quantifier quantifier = qre.getQuantifier();
    Quantifier otherQuantifier = otherQRE.getQuantifier();

    // Both quantifiers must be null, or both equal; assertEquals is only reached when this side's
    // quantifier is non-null.
    if (quantifier == null) {
      assertNull(otherQuantifier);
    } else {
      assertEquals(otherQuantifier, quantifier);
    }
  }

  public final void testGetQuantifier() {
    // A label QRE built with the factory's create arguments must carry a quantifier.
    assertNotNull(getLabelRE().getQuantifier());
  }
}

package laser.qrl.qre.util.test;

import laser.alphabetinterface.LabelInterface;
import laser.qrl.qre.QRE;
import laser.qrl.qre.util.QREs;
import laser.regularexpression.LabelNode;
import laser.regularexpression.TreeNode;
import laser.regularexpression.util.test.RegularExpressionsTests;

/**
 * The abstract JUnit test class for the <code>QREs</code> interface.
 * 
 * @param L
 *            the class of the labels used in the tests of this class.
 * 
 * @see QREs
 */
public abstract class QREsTests<L extends LabelInterface> extends RegularExpressionsTests<L> {

  /**
   * Tests <code>flip(laser.qrl.qre.QRE)</code> method.
   */
  public final void testFlip() {
    L label;
    QRE<L> qre;
    QRE<L> flippedQRE;
    boolean labelNodeInQRE;

    label = createLabelInstance();
    // Builds a single-label QRE with the quantifier from getCreateREArgs.
    qre = ((QREs<L>) resInstance_).label(label, createAlphabetInstance(), getCreateREArgs());

    flippedQRE = ((QREs<L>) resInstance_).flip(qre);

    assertEquals(flippedQRE.getAlphabet(), qre.getAlphabet());
    // Flipping keeps the alphabet but must flip the quantifier.
    assertEquals(flippedQRE.getQuantifier(), qre.getQuantifier().flip());
    labelNodeInQRE = false;
    // The label must survive the round trip through an automaton, so at least one unique term must
    // be a LabelNode.
    for (TreeNode<L> term : flippedQRE.getUniqueTerms()) {
      if (term instanceof LabelNode) {
        labelNodeInQRE = true;
      }
    }

    assertTrue(labelNodeInQRE);
  }

  /**
   * Tests <code>flip(laser.qrl.qre.QRE)</code> method. Tests that the
   * flipped QRE of a flipped QRE is the same as the QRE.
   */
  public final void testFlipQREIsFlipFlipQRE() {
    L label;
    QRE<L> qre;
    QRE<L> flippedQRE;
    QRE<L> flippedFlippedQRE;
    boolean labelNodeInQRE;

    label = createLabelInstance();
    qre = ((QREs<L>) resInstance_).label(label, createAlphabetInstance(), getCreateREArgs());

    flippedQRE = ((QREs<L>) resInstance_).flip(qre);
    // Flipping twice must restore the original quantifier.
    flippedFlippedQRE = ((QREs<L>) resInstance_).flip(flippedQRE);

    assertEquals(flippedFlippedQRE.getAlphabet(), qre.getAlphabet());
    assertEquals(flippedFlippedQRE.getQuantifier(), qre.getQuantifier());
    labelNodeInQRE = false;
    // The label must also survive two round trips.
    for (TreeNode<L> term : flippedFlippedQRE.getUniqueTerms()) {
      if (term instanceof LabelNode) {
        labelNodeInQRE = true;
      }
    }

    assertTrue(labelNodeInQRE);
  }

}

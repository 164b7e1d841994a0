package laser.qrl.qfsa.test;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.test.MutableFSATests;
import laser.qrl.Quantifier;
import laser.qrl.qfsa.MutableQFSAInterface;
import laser.qrl.qfsa.QFSAInterface;

/**
 * <p>
 * The root test case for mutable implementations of <code>FSAInterface</code>
 * with quantifiers.
 * </p>
 * 
 * @param <L>
 *        the label type
 * 
 */
abstract public class MutableQFSATests<L extends LabelInterface> extends MutableFSATests<L> {

    /*
     * Asserts that the two <code>FSAInterface</code> instances have the same
     * quantifiers and otherwise are equivalent abstractly.
     */
    @Override
    protected void abstractEquals(FSAInterface<L> fsa, FSAInterface<L> otherFsa) {
        // The structural equivalence is checked first. The casts then require both arguments to be
        // QFSAs; otherwise they throw ClassCastException.
        super.abstractEquals(fsa, otherFsa);
        QFSAInterface<L> qFsa = (QFSAInterface<L>) fsa;
        QFSAInterface<L> otherQfsa = (QFSAInterface<L>) otherFsa;
        Quantifier quantifier = qFsa.getQuantifier();
        Quantifier otherQuantifier = otherQfsa.getQuantifier();
        // Two null quantifiers count as equal. A null on one side only fails.
        if (quantifier == null)
            assertNull(otherQuantifier);
        else
            assertEquals(otherQuantifier, quantifier);
    }   // end abstractEquals(FSAInterface<L>, FSAInterface<L>)

    /**
     * Tests <code>getQuantifier()</code> on a clone of <code>labelDFA_</code>
     * for not <code>null</code>.
     */
    public final void testGetQuantifierReturnsNotNull() {
        // A clone is used so the shared labelDFA_ fixture stays unchanged for other tests.
        MutableQFSAInterface<L> fsa = (MutableQFSAInterface<L>) labelDFA_.clone();
        assertNotNull(fsa.getQuantifier());
    }   // end testGetQuantifierReturnsNotNull()

    /**
     * <p>
     * Tests <code>setQuantifier(null)</code>.
     * </p>
     * 
     * <p>
     * If an <code>IllegalArgumentException</code> is thrown, the quantifier
     * must be left unchanged.
     * </p>
     */
    public final void testSetQuantifierNull() {
        MutableQFSAInterface<L> fsa = (MutableQFSAInterface<L>) labelDFA_.clone();
        Quantifier quantifier = fsa.getQuantifier();
        Quantifier otherQuantifier = null;
        assertNull(otherQuantifier);
        // The test passes whether null is accepted or rejected with IllegalArgumentException. It
        // fails only if a rejection still changes the quantifier.
        try {
            fsa.setQuantifier(otherQuantifier);
        } catch (IllegalArgumentException exc) {
            assertEquals(fsa.getQuantifier(), quantifier);
        }   // end catch

    }   // end testSetQuantifierNull()

    /**
     * <p>
     * Tests <code>setQuantifier(<i>non-null</i>)</code>.
     * </p>
     * 
     * <p>
     * The quantifier set must afterwards be returned by
     * <code>getQuantifier()</code>.
     * </p>
     */
    public final void testSetQuantifierNotNull() {
        // A clone is used so setting the quantifier does not leak into the shared fixture.
        MutableQFSAInterface<L> fsa = (MutableQFSAInterface<L>) labelDFA_.clone();
        Quantifier otherQuantifier = Quantifier.NONE;
        assertNotNull(otherQuantifier);
        fsa.setQuantifier(otherQuantifier);
        assertEquals(fsa.getQuantifier(), otherQuantifier);
    }   // end testSetQuantifierNotNull()

}   // end abstract class MutableQFSATests<L>

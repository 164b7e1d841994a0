/*
 * Abstract tests for the quantified FSA operations. The fixture getters narrow the superclass's
 * runnable FSAs to the quantified interface. The two flip tests check that one flip inverts the
 * quantifier and that two flips restore it, and both also check equivalence with isEquivalent.
 * Both tests cast fsasInstance_ to QFSAs, so a subclass must create its operations instance as a
 * QFSAs.
 */
package laser.qrl.qfsa.util.test;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.util.test.FSAsTests;
import laser.qrl.qfsa.MutableQFSAInterface;
import laser.qrl.qfsa.RunnableQFSAInterface;
import laser.qrl.qfsa.util.QFSAs;

/**
 * This class defines a QFSAsTests for testing purposes.
 */
public abstract class QFSAsTests<L extends LabelInterface> 
    extends FSAsTests<L> {


    /**
     * Returns a runnable FSA that is equivalent to mfsa.
     */
    protected RunnableQFSAInterface<L>
        getRunnableFSA(MutableFSAInterface<L> mfsa) {
        // The cast holds only if the subclass's factories produce quantified FSAs.
        return (RunnableQFSAInterface<L>) super.getRunnableFSA(mfsa);
    }

    protected final RunnableQFSAInterface<L>
        getRunnableEmptyFSA() {   
        return (RunnableQFSAInterface<L>) super.getRunnableEmptyFSA();
    }

    protected final RunnableQFSAInterface<L>
        getRunnableEpsilonFSA() {   
        return (RunnableQFSAInterface<L>) super.getRunnableEpsilonFSA();
    }

    protected final RunnableQFSAInterface<L> 
        getRunnableLabelFSA() {
        return (RunnableQFSAInterface<L>) super.getRunnableLabelFSA();
    }

    protected RunnableQFSAInterface<L>
        getRunnableStarFSA() {
        return (RunnableQFSAInterface<L>) super.getRunnableStarFSA();
    }



    public final void testFlip() {
        RunnableQFSAInterface<L> labelFSA = getRunnableLabelFSA();
        // The cast fails with ClassCastException unless the subclass's fsasInstance_ is a QFSAs.
        MutableQFSAInterface<L> mqfsa = 
        ((QFSAs<L>) fsasInstance_).flip(labelFSA);
        RunnableQFSAInterface<L> flippedLabelFSA = getRunnableFSA(mqfsa);

        assertEquals(flippedLabelFSA.getQuantifier(), 
                     labelFSA.getQuantifier().flip());
        // The test expects the flipped FSA to be equivalent to the original under isEquivalent,
        // even though flip built it through complement.
        assertTrue(fsasInstance_.isEquivalent(flippedLabelFSA, 
                                              labelFSA));
    }




    /**
     * Two flips must give back both the original quantifier and an FSA equivalent to the original.
     */
    public final void testFlipQFSAIsFlipFlipQFSA() {
        RunnableQFSAInterface<L> labelFSA = getRunnableLabelFSA();
        RunnableQFSAInterface<L> flippedLabelFSA = getRunnableFSA
            (((QFSAs<L>) fsasInstance_).flip(labelFSA));
        RunnableQFSAInterface<L> flippedFlippedLabelFSA = getRunnableFSA
            (((QFSAs<L>) fsasInstance_).flip(flippedLabelFSA));
        
        assertEquals(flippedFlippedLabelFSA.getQuantifier(), 
                     labelFSA.getQuantifier());

        assertTrue(fsasInstance_.isEquivalent(flippedFlippedLabelFSA, 
                                              labelFSA));
    }





}

package laser.qrl.qfsa.test;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.test.AbstractRunnableFSAFactory;
import laser.qrl.Quantifier;
import laser.qrl.qfsa.MutableQFSAInterface;
import laser.qrl.qfsa.RunnableQFSAInterface;

/**
 * Provides factory support for creating <code>RunnableQFSAInterface</code>
 * instances for testing, in addition to the other runnable FSA instances
 * created by <code>AbstractRunnableFSAFactory</code>.
 * 
 * @param <L>
 *        the label type of the constructed runnable QFSAs
 * 
 */
public abstract class AbstractRunnableQFSAFactory<L extends LabelInterface> extends AbstractRunnableFSAFactory<L> {

    /**
     * Creates a <code>RunnableQFSAInterface</code> instance constructed from
     * <code>createEmptyDFA()</code> yet with a <code>getQuantifier()</code>
     * equal to <code>Quantifier.NONE</code>, made total.
     * 
     * @return a non-null <code>RunnableQFSAInterface</code> instance
     */
    public RunnableQFSAInterface<L> createNotEmptyDFA() {
        // The cast assumes the factory builds quantified automata; a plain FSA here throws
        // ClassCastException. The quantifier and totality changes below act on whatever
        // getMutableFSA() returns.
        MutableQFSAInterface<L> mutableQFSA = (MutableQFSAInterface<L>) createEmptyDFA().getMutableFSA();
        // The base instances carry Quantifier.ALL, as testCheckFSAPostconditions asserts;
        // switching to NONE over the same structure flips the accept outcome the tests expect.
        mutableQFSA.setQuantifier(Quantifier.NONE);
        // testCheckNotEmptyDFAPostconditions and its siblings assert isTotal() on the result, so
        // this step cannot be dropped.
        mutableQFSA.makeTotal();
        RunnableQFSAInterface<L> runnableQFSA = null;
        try {
            runnableQFSA = (RunnableQFSAInterface<L>) mutableQFSA.getRunnableFSA();
        } catch (FSAInterfaceException exc) {
            // FSAInterfaceException is checked, so it is wrapped here. The factory methods then
            // need no throws clause, and a failed conversion aborts test setup.
            throw new RuntimeException(exc);
        }
        return runnableQFSA;
    }

    /**
     * Creates a <code>RunnableQFSAInterface</code> instance constructed from
     * <code>createLabelDFA()</code> yet with a <code>getQuantifier()</code>
     * equal to <code>Quantifier.NONE</code>, made total.
     * 
     * @return a non-null <code>RunnableQFSAInterface</code> instance
     */
    public RunnableQFSAInterface<L> createNotLabelDFA() {
        MutableQFSAInterface<L> mutableQFSA = (MutableQFSAInterface<L>) createLabelDFA().getMutableFSA();
        mutableQFSA.setQuantifier(Quantifier.NONE);
        mutableQFSA.makeTotal();
        RunnableQFSAInterface<L> runnableQFSA = null;
        try {
            runnableQFSA = (RunnableQFSAInterface<L>) mutableQFSA.getRunnableFSA();
        } catch (FSAInterfaceException exc) {
            throw new RuntimeException(exc);
        }
        return runnableQFSA;
    }

    /**
     * Creates a <code>RunnableQFSAInterface</code> instance constructed from
     * <code>createStarDFA()</code> yet with a <code>getQuantifier()</code>
     * equal to <code>Quantifier.NONE</code>, made total.
     * 
     * @return a non-null <code>RunnableQFSAInterface</code> instance
     */
    public RunnableQFSAInterface<L> createNotStarDFA() {
        MutableQFSAInterface<L> mutableQFSA = (MutableQFSAInterface<L>) createStarDFA().getMutableFSA();
        mutableQFSA.setQuantifier(Quantifier.NONE);
        mutableQFSA.makeTotal();
        RunnableQFSAInterface<L> runnableQFSA = null;
        try {
            runnableQFSA = (RunnableQFSAInterface<L>) mutableQFSA.getRunnableFSA();
        } catch (FSAInterfaceException exc) {
            throw new RuntimeException(exc);
        }
        return runnableQFSA;
    }

    /**
     * Creates a <code>RunnableQFSAInterface</code> instance constructed from
     * <code>createLabelEpsilonFreeNFA()</code> yet with a
     * <code>getQuantifier()</code> equal to <code>Quantifier.NONE</code>, made
     * total. The created FSA is <code>null</code> if and only if
     * <code>createLabelEpsilonFreeNFA()</code> is <code>null</code>.
     * 
     * @return a <code>RunnableQFSAInterface</code> instance or <code>null</code>
     */
    public RunnableQFSAInterface<L> createNotLabelEpsilonFreeNFA() {
        // A null result means the factory has no nondeterministic fixture. It is passed through
        // unchanged and nothing is converted.
        RunnableQFSAInterface<L> labelEpsilonFreeNFA = (RunnableQFSAInterface<L>) createLabelEpsilonFreeNFA();
        RunnableQFSAInterface<L> notLabelEpsilonFreeNFA = null;
        if (labelEpsilonFreeNFA != null) {
            MutableQFSAInterface<L> mutableQFSA = (MutableQFSAInterface<L>) labelEpsilonFreeNFA.getMutableFSA();
            mutableQFSA.setQuantifier(Quantifier.NONE);
            mutableQFSA.makeTotal();
            try {
                notLabelEpsilonFreeNFA = (RunnableQFSAInterface<L>) mutableQFSA.getRunnableFSA();
            } catch (FSAInterfaceException exc) {
                throw new RuntimeException(exc);
            }
        }
        return notLabelEpsilonFreeNFA;
    }

    /**
     * Creates a <code>RunnableQFSAInterface</code> instance constructed from
     * <code>createStarNFA()</code> yet with a <code>getQuantifier()</code> equal
     * to <code>Quantifier.NONE</code>, made total. The created FSA is
     * <code>null</code> if and only if <code>createStarNFA()</code> is
     * <code>null</code>.
     * 
     * @return a <code>RunnableQFSAInterface</code> instance or <code>null</code>
     */
    public RunnableQFSAInterface<L> createNotStarNFA() {
        // A null result means the factory has no epsilon fixture. It is passed through as null
        // with no conversion.
        RunnableQFSAInterface<L> starNFA = (RunnableQFSAInterface<L>) createStarNFA();
        RunnableQFSAInterface<L> notStarNFA = null;
        if (starNFA != null) {
            MutableQFSAInterface<L> mutableQFSA = (MutableQFSAInterface<L>) starNFA.getMutableFSA();
            mutableQFSA.setQuantifier(Quantifier.NONE);
            mutableQFSA.makeTotal();
            try {
                notStarNFA = (RunnableQFSAInterface<L>) mutableQFSA.getRunnableFSA();
            } catch (FSAInterfaceException exc) {
                throw new RuntimeException(exc);
            }
        }
        return notStarNFA;
    }

}   // end abstract class AbstractRunnableQFSAFactory<L>

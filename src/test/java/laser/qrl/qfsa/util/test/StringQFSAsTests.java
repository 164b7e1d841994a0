/*
 * Concrete string-label version of the quantified FSA operation tests. _setUp resets the alphabet
 * factory and the label counter before running the inherited setup, so both are ready before the
 * inherited setup runs. The operations instance pairs a StringQFSAFactory for general results with
 * a StringQDFAFactory for deterministic ones. Every mutable FSA is created with quantifier ALL,
 * and labels are named "s_" followed by a counter, so each label made in a test is distinct.
 */
package laser.qrl.qfsa.util.test;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.util.FSAs;
import laser.qrl.Quantifier;
import laser.qrl.qfsa.MutableQFSAInterface;
import laser.qrl.qfsa.StringQDFAFactory;
import laser.qrl.qfsa.StringQFSAFactory;
import laser.qrl.qfsa.util.QFSAs;

public class StringQFSAsTests
    extends laser.qrl.qfsa.util.test.QFSAsTests<StringLabel> {


    protected AlphabetFactoryInterface<StringLabel> alphabetFactory_;
    /**
     * Reset to 0 in each setup, so the label names in every test start again at s_0.
     */
    protected int nextID_; // for labels


    protected void _setUp()
        throws Exception {
        alphabetFactory_ = StringAlphabetFactory.getInstance();
        nextID_ = 0;
        super._setUp();
    }

    /**
     * The two factories are passed in the order the two-argument QFSAs constructor expects:
     * general first, deterministic second.
     */
    protected FSAs<StringLabel> _createFSAsInstance() {
        return new QFSAs<StringLabel>(new StringQFSAFactory(),
                                     new StringQDFAFactory());
    }

    protected MutableQFSAInterface<StringLabel> 
        createMutableDFAInstance() {
        // Builds fixtures from the operations instance's own DFA factory, so fixtures and
        // operation results come from the same factory.
        return (MutableQFSAInterface<StringLabel>) 
        fsasInstance_.getDFAFactory().
            createMutableFSAInterface(createAlphabetInstance(),
                                      getCreateArgsForFSA());
    }

    protected MutableQFSAInterface<StringLabel> 
        createMutableFSAInstance() {
        return (MutableQFSAInterface<StringLabel>) 
        fsasInstance_.getFSAFactory().
            createMutableFSAInterface(createAlphabetInstance(),
                                      getCreateArgsForFSA());
    }




    /**
     * Returns a new one-element array on each call, so a change one caller makes to its array
     * cannot reach another caller.
     */
    protected Object[] getCreateArgsForFSA() {
        Object[] args = new Object[1];
        args[0] = Quantifier.ALL;
        return args;
    }

    /**
     * Returns any arguments to pass to
     * <code>MutableFSAInterface.addState()</code>.
     */
    protected Object[] getCreateArgsForState() {
        return new Object[0]; // nothing needed here
    }

    /**
     * Returns any arguments to pass to
     * <code>MutableFSAInterface.addTransition()</code>
     * for label transitions.
     */
    protected Object[] getCreateArgsForLabelTransition() {
        return new Object[0]; //nothing needed here
    }

    protected AlphabetInterface<StringLabel> createAlphabetInstance() {
        AlphabetInterface<StringLabel> alphabet = null;
        try {
            // fail() throws, so a failed creation ends the test and null is never returned.
            alphabet = alphabetFactory_.createAlphabetInterface();
        } catch (AlphabetInterfaceException aie) {
            fail();
        }
        return alphabet;
    }

    protected StringLabel createLabelInstance() {
        StringLabel label = null;
        try {
            // Post-increment: the first call gives "s_0", the next "s_1"; the counter advances
            // even if creation then fails.
            label = alphabetFactory_.createLabelInterface("s_" + nextID_++);
        } catch (AlphabetInterfaceException aie) {
            fail();
        }
        return label;
    }

    protected FSAStateInterface<StringLabel> 
        createFSAStateInstance(MutableFSAInterface<StringLabel> mfsa) {
        return mfsa.addState(getCreateArgsForState());
    }

    protected FSAEpsilonTransitionInterface<StringLabel> 
        createFSAEpsilonTransitionInstance(MutableFSAInterface<StringLabel> mfsa,
                          FSAStateInterface<StringLabel> source,
                          FSAStateInterface<StringLabel> dest) {
        // Epsilon transitions get no creation arguments, unlike label transitions below.
        return mfsa.addEpsilonTransition(source, dest);
    }

    protected FSALabelTransitionInterface<StringLabel> 
        createFSALabelTransitionInstance
        (MutableFSAInterface<StringLabel> mfsa,
         FSAStateInterface<StringLabel> source,
         FSAStateInterface<StringLabel> dest,
         StringLabel label) {
        // The label transition gets its extra arguments from getCreateArgsForLabelTransition,
        // currently an empty array.
        return mfsa.addTransition(source, label, dest, 
                                  getCreateArgsForLabelTransition());
    }



}

/*
 * Concrete suite that runs every RegularLanguagesTests case with string labels. It wires in the
 * string RE, FSA, DFA and regular-language factories and passes empty argument arrays to all
 * factory calls.
 */
package laser.regularlanguage.test;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.fsa.StringDFAFactory;
import laser.fsa.StringFSAFactory;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.fsainterface.util.FSAs;
import laser.regularexpression.StringREFactory;
import laser.regularexpression.util.AbstractRegularExpressions;
import laser.regularexpression.util.RegularExpressions;
import laser.regularlanguage.AbstractRegularLanguages;
import laser.regularlanguage.RegularLanguages;
import laser.regularlanguage.StringRLFactory;

public class StringRegularLanguagesTests
extends RegularLanguagesTests<StringLabel> {

    protected AlphabetFactoryInterface<StringLabel> alphabetFactory_;

    protected int nextID_;

    /**
     * Called by the base setUp before any create method, so the alphabet factory exists when those
     * methods run. Resetting nextID_ here makes label names restart at s_0 in every test.
     */
    protected void _setUp()
    throws Exception {
        alphabetFactory_ = StringAlphabetFactory.getInstance();
        nextID_ = 0;
        super._setUp();
    }

    protected AbstractRegularLanguages<StringLabel> _createRegularLanguagesInstance() {
        return new RegularLanguages<StringLabel>(new StringREFactory(), new StringFSAFactory(),
                new StringDFAFactory(), new StringRLFactory());
    }

    protected AbstractRegularExpressions<StringLabel> _createRegularExpressionsInstance() {
        return new RegularExpressions<StringLabel>(new StringREFactory());
    }

    protected FSAs<StringLabel> _createFSAsInstance() {
        return new FSAs<StringLabel>(new StringFSAFactory(), new StringDFAFactory());
    }

    protected AlphabetInterface<StringLabel> createAlphabetInstance() {
        // Empty argument array; each call asks the factory for a new alphabet.
        Object[] os = new Object[0];
        AlphabetInterface ai = null;
        try {
            ai = alphabetFactory_.createAlphabetInterface(os);
        } catch (AlphabetInterfaceException e) {
            fail();
        }
        return ai;
    }

    protected StringLabel createLabelInstance() {
        StringLabel label = null;
        try {
            // The post-increment gives s_0, then s_1, and so on, so two calls within one test
            // always yield differently named labels.
            label = alphabetFactory_.createLabelInterface("s_" + nextID_++);
        } catch (AlphabetInterfaceException e) {
            fail();
        }
        return label;
    }

    protected Object[] getCreateREArgs() {
        return new Object[0];
    }

    protected Object[] getCreateFSAArgs() {
        return new Object[0];
    }

    protected Object[] getCreateStateArgs() {
        return new Object[0];
    }

    protected Object[] getCreateLabelTransitionArgs() {
        return new Object[0];
    }

    protected RunnableFSAInterface<StringLabel> getRunnableFSA(MutableFSAInterface<StringLabel> mfsai) {
        RunnableFSAInterface rfsai = null;
        // An automaton for which checkWellFormed returns a non-null result fails the test instead
        // of being turned into a runnable form.
        if (mfsai.checkWellFormed() == null) {
            try {
                rfsai = mfsai.getRunnableFSA();
            } catch (FSAInterfaceException e) {
                fail();
            }
        } else {
            fail();
        }
        return rfsai;
    }

}

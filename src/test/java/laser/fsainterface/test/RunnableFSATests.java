package laser.fsainterface.test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;

/** This class performs tests for RunnableFSAs.  It is abstract because
 * each task instantiates AlphabetInterface
 * differently.  We provide the missing parts via the Abstract Factory pattern.  This is an 
 * abstract class; subclasses implement 
 * a number of methods.<P>
 * 
 * To build tests for concrete implementations of AlphabetInterface&lt;L&gt;, 
 * we subclass this class and implement {@link #_createRunnableFSAFactory()}.
 */

public abstract class RunnableFSATests<L extends LabelInterface> extends FSATests<L> {

    
    /**
     * Assigned in _setUp and null until then; _createAlphabetInstance and all _create methods
     * depend on it.
     */
    protected AbstractRunnableFSAFactory<L> fsaFactory_;
    
    /** An FSA that is deterministic when run forwards but nondeterministic
     * when run backwards.
     */
    protected RunnableFSAInterface<L> forwardsDFABecomesBackwardsNFA_;


    /** The empty string, for tests of isAcceptedString and of runForwards
     * and runBackwards on strings.
     */
    protected final List<L> EMPTY_STRING = new ArrayList<L>();

    
    /**
     * Creates the FSA factory and the FSAs used by the tests.
     * 
     * @throws Exception
     *             thrown in order to pass on exceptions associated with setup;
     *             tests are not expected to catch these.
     */
    @Override
    protected void _setUp() throws Exception {
        // fsaFactory_ has to be assigned before super._setUp(). _createAlphabetInstance and every
        // _create method dereference it and would throw NullPointerException if called earlier.
        fsaFactory_ = _createRunnableFSAFactory();
        // This fixture comes straight from the factory rather than through a lazy _create method,
        // so it is rebuilt on every _setUp call.
        forwardsDFABecomesBackwardsNFA_ = fsaFactory_.createForwardsDFABecomesBackwardsNFA();
        super._setUp();
    }
    
    @Override
    protected RunnableFSAInterface<L> _createEmptyDFA() {
        // Lazy creation: the factory is asked only while emptyDFA_ is null, and later calls return
        // the same object.
        if (emptyDFA_ == null) {
            emptyDFA_ = fsaFactory_.createEmptyDFA();
        }
        // The cast checks RunnableFSAInterface at runtime but not L. It holds when emptyDFA_ was
        // filled from fsaFactory_ above; any object in the field that does not implement the
        // interface throws ClassCastException here.
        return (RunnableFSAInterface<L>) emptyDFA_;    
    }

    
    @Override
    protected RunnableFSAInterface<L> _createLabelDFA() {
        // Same lazy creation as _createEmptyDFA: the factory is asked once, then labelDFA_ is
        // reused while it is non-null.
        if (labelDFA_ == null) {
            labelDFA_ = fsaFactory_.createLabelDFA();
        }
        return (RunnableFSAInterface<L>) labelDFA_;    
    }

    
    @Override
    protected RunnableFSAInterface<L> _createLabelEpsilonFreeNFA() {
        // Created once, then reused while labelEpsilonFreeNFA_ is non-null.
        if (labelEpsilonFreeNFA_ == null) {
            labelEpsilonFreeNFA_ = fsaFactory_.createLabelEpsilonFreeNFA();
        }
        return (RunnableFSAInterface<L>) labelEpsilonFreeNFA_;    
    }

    
    @Override
    protected RunnableFSAInterface<L> _createStarDFA() {
        // Created once, then reused while starDFA_ is non-null.
        if (starDFA_ == null) {
            starDFA_ = fsaFactory_.createStarDFA();
        }
        return (RunnableFSAInterface<L>) starDFA_;
    }

            
    @Override
    protected RunnableFSAInterface<L> _createStarNFA() {
        // Created once, then reused while starNFA_ is non-null.
        if (starNFA_ == null) {
            starNFA_ = fsaFactory_.createStarNFA();
        }
        return (RunnableFSAInterface<L>) starNFA_;
    }

    
    /** Uses emptyDFA_ but gives you back a RunnableFSAInterface&lt;L&gt;.
     * @return The same object as emptyDFA_ but cast to RunnableFSAInterface&lt;L&gt;
     */
    protected RunnableFSAInterface<L> getEmptyDFA() {
        // Unlike _createEmptyDFA this never creates the FSA. It returns null if emptyDFA_ has not
        // been filled, and the cast does not fail on null.
        return (RunnableFSAInterface<L>) emptyDFA_;
    }

    
    /** Uses labelDFA_ but gives you back a RunnableFSAInterface&lt;L&gt;.
     * @return The same object as labelDFA_ but cast to RunnableFSAInterface&lt;L&gt;
     */
    protected RunnableFSAInterface<L> getLabelDFA() {
        return (RunnableFSAInterface<L>) labelDFA_;
    }

    
    /** Uses labelEpsilonFreeNFA_ but gives you back a RunnableFSAInterface&lt;L&gt;.
     * @return The same object as labelEpsilonFreeNFA_ but cast to RunnableFSAInterface&lt;L&gt;
     */
    protected RunnableFSAInterface<L> getLabelEpsilonFreeNFA() {    
        return (RunnableFSAInterface<L>) labelEpsilonFreeNFA_;
    }

    
    /** Uses starDFA_ but gives you back a RunnableFSAInterface&lt;L&gt;.
     * @return The same object as starDFA_ but cast to RunnableFSAInterface&lt;L&gt;
     */
    protected RunnableFSAInterface<L> getStarDFA() {
        return (RunnableFSAInterface<L>) starDFA_;
    }

    
    /** Uses starNFA_ but gives you back a RunnableFSAInterface&lt;L&gt;.
     * @return The same object as starNFA_ but cast to RunnableFSAInterface&lt;L&gt;
     */
    protected RunnableFSAInterface<L> getStarNFA() {
        return (RunnableFSAInterface<L>) starNFA_;
    }

    
    /** Template method that will be called to create the FSA Factory for this 
     * suite of tests. It must be implemented in subclasses.
     * 
     *  @return  An object capable of creating {@link RunnableFSAInterface}s.
     */
    protected abstract AbstractRunnableFSAFactory<L> _createRunnableFSAFactory();

    
    /* (non-Javadoc)
     * @see laser.fsainterface.test.FSATests#_createAlphabetInstance()
     */
    @Override
    protected AlphabetInterface<L> _createAlphabetInstance() {
        // Depends on fsaFactory_, so it can only work after line 55 of _setUp has run.
        return fsaFactory_.createAlphabetInstance();
    }

    
    /** Takes the label DFA and confirms that getMutableFSA gives you
     * a well-formed FSA equal to the original.
     */
    public final void testGetMutableFSA() {
        RunnableFSAInterface<L> testFSA = getLabelDFA();
        MutableFSAInterface<L> mutableFSA = testFSA.getMutableFSA();
        assertNotNull(mutableFSA);
        // A null result means the copy is well formed; anything else fails here.
        assertNull(mutableFSA.checkWellFormed());
        // The mutable copy must describe the same FSA as the runnable original.
        abstractEquals(testFSA, mutableFSA);
    }

    
    /** Tests that getInitialConfigurationForwards on the star DFA returns
     * a set of states containing just the start state.
     */
    public final void testGetInitialConfigurationForwardsDFA() {
        RunnableFSAInterface<L> sut = getStarDFA();
        SortedSet initialState = sut.getInitialConfigurationForwards();
        assertTrue(initialState.size() == 1);
        assertTrue(initialState.contains(starDFA_.getStartState()));
    }

    
    /** Tests that, given an epsilon-free NFA, 
     * getInitialConfigurationForwards returns a 
     * set of states containing just the start state.
     */
    public final void testGetInitialConfigurationForwardsEpsilonFreeNFA() {
        // Capability flags are read from emptyDFA_ for the whole implementation. When
        // nondeterminism is unsupported this test does nothing and passes.
        if (emptyDFA_.supportsNondeterminism()) { 
            RunnableFSAInterface<L> sut = getLabelEpsilonFreeNFA();
            SortedSet initialState = sut.getInitialConfigurationForwards();
            assertTrue(initialState.size() == 1);
            assertTrue(initialState.contains(labelEpsilonFreeNFA_.getStartState()));
        }
    }

    
    /** Tests that, given a NFA with epsilon transitions, getInitialConfigurationForwards
     * returns a set of states containing the start state and all states epsilon can reach from
     * there.  In this case, that means two states.
     */
    public final void testGetInitialConfigurationForwardsNFA() {
        // When epsilon transitions are unsupported the star NFA tests do nothing and pass.
        if (emptyDFA_.supportsEpsilonTransitions()) { 
            RunnableFSAInterface<L> sut = getStarNFA();
            SortedSet initialConfiguration = sut.getInitialConfigurationForwards();
            // Two states: the start state plus the accept state that epsilon moves reach from it.
            // getAcceptStates().first() takes the lowest accept state in the set's ordering.
            assertTrue(initialConfiguration.size() == 2);
            assertTrue(initialConfiguration.contains(starNFA_.getStartState()));
            assertTrue(initialConfiguration.contains(starNFA_.getAcceptStates().first()));
        }
    }

    
    /** Tests that changing a set returned by getInitialConfigurationForwards
     * does not change what later calls return.
     */
    public final void testGetInitialConfigurationForwardsIsCopy() {
        SortedSet initialState1 = getStarDFA().getInitialConfigurationForwards();
        SortedSet initialState2 = getStarDFA().getInitialConfigurationForwards();
        // Either outcome is accepted: a separate copy that can be cleared, or an unmodifiable set
        // that refuses clear(). Only later results are compared.
        try {
            initialState2.clear();
        } catch(UnsupportedOperationException ex) {
            // An unmodifiable result is fine too; pass
        }
        // A fresh call is compared with the first result, so clearing the second must not change
        // the configuration the FSA hands out.
        assertEquals(getStarDFA().getInitialConfigurationForwards(), initialState1);
    }    

    
    /** Tests that isFinalConfigurationForwards returns false on a DFA for a single
     * start state (which is not also an accept state).
     */
    public final void testIsFinalConfigurationForwardsDFAReturnsFalse() {
        // A TreeSet without a comparator needs the states to be Comparable. A state that is not
        // would throw ClassCastException on add.
        SortedSet states = new TreeSet();
        states.add(labelDFA_.getStartState());
        assertTrue(states.size() == 1);
        RunnableFSAInterface<L> testFSA = getLabelDFA();
        // Forwards, a configuration is final when it contains an accept state; the start state
        // alone does not.
        assertFalse(testFSA.isFinalConfigurationForwards(states));
    }
    
    
    /** Tests that isFinalConfigurationForwards returns true on a DFA for a single
     * state (which is also an accept state).
     */
    public final void testIsFinalConfigurationForwardsDFAReturnTrue() {
        SortedSet states = labelDFA_.getAcceptStates();
        assertTrue(states.size() == 1);
        RunnableFSAInterface<L> testFSA = getLabelDFA();
        // The set from getAcceptStates is passed as is, and its single accept state makes it
        // final.
        assertTrue(testFSA.isFinalConfigurationForwards(states));
    }

    
    /** Tests that isFinalConfigurationForwards returns false for the start state
     * of our labelEpsilonFreeNFA, because it is not an accept state.
     */
    public final void testIsFinalConfigurationForwardsEpsilonFreeNFAReturnsFalse() {
        if (emptyDFA_.supportsNondeterminism()) {
            SortedSet states = new TreeSet();
            states.add(labelEpsilonFreeNFA_.getStartState());
            assertTrue(states.size() == 1);
            RunnableFSAInterface<L> testFSA = getLabelEpsilonFreeNFA();
            assertFalse(testFSA.isFinalConfigurationForwards(states));
        }
    }

    
    /** Tests that isFinalConfigurationForwards returns true for all the
     * states in this FSA.
     */
    public final void testIsFinalConfigurationsForwardsEpsilonFreeNFAReturnsTrue() {
        if (emptyDFA_.supportsNondeterminism()) {
            SortedSet states = labelEpsilonFreeNFA_.getStates();
            // At least three states, the accept states among them, so the whole set must count as
            // final.
            assertTrue(states.size() >= 3);
            RunnableFSAInterface<L> testFSA = getLabelEpsilonFreeNFA();
            assertTrue(testFSA.isFinalConfigurationForwards(states));
        }
    }

    
    /** Tests that isFinalConfigurationForwards returns false for the start state
     * of our starNFA alone.
     */
    public final void testIsFinalConfigurationForwardsNFAReturnsFalse() {
        if (emptyDFA_.supportsEpsilonTransitions()) {
            SortedSet states = new TreeSet();
            states.add(starNFA_.getStartState());
            assertTrue(states.size() == 1);
            RunnableFSAInterface<L> testFSA = getStarNFA();
            assertFalse(testFSA.isFinalConfigurationForwards(states));
        }
    }

    
    /** Tests that isFinalConfigurationForwards returns true for the set of
     * all states of our starNFA.
     */
    public final void testIsFinalConfigurationsForwardsNFAReturnsTrue() {
        if (emptyDFA_.supportsEpsilonTransitions()) {
            SortedSet states = starNFA_.getStates();
            assertTrue(states.size() >= 2);
            RunnableFSAInterface<L> testFSA = getStarNFA();
            assertTrue(testFSA.isFinalConfigurationForwards(states));
        }
    }

    
    /** Tests that isFinalConfigurationBackwards returns false for the accept state
     * of our labelDFA, because it is not a start state.
     */
    public final void testIsFinalConfigurationBackwardsReturnsFalse() {
        // Backwards, the start state plays the accept role. The accept state alone is not final,
        // while all states (line 327) include the start state and are.
        if (getEmptyDFA().supportsRunningBackwards()) {
            SortedSet states = labelDFA_.getAcceptStates();
            assertTrue(states.size() == 1);
            RunnableFSAInterface<L> testFSA = getLabelDFA();
            assertFalse(testFSA.isFinalConfigurationBackwards(states));
        }
    }

    
    /** Tests that isFinalConfigurationBackwards returns true for all the
     * states in labelDFA.
     */
    public final void testIsFinalConfigurationsBackwardsReturnsTrue() {
        if (getEmptyDFA().supportsRunningBackwards()) {
            SortedSet states = labelDFA_.getStates();
            assertTrue(states.size() >= 2);
            RunnableFSAInterface<L> testFSA = getLabelDFA();
            assertTrue(testFSA.isFinalConfigurationBackwards(states));
        }
    }

    
    /** Tests that isAcceptedStringForwards correctly works on the empty DFA
     * (which accepts nothing, not even the empty string)
     */
    public final void testIsAcceptedStringForwardsEmptyDFA() {
        RunnableFSAInterface<L> testFSA = getEmptyDFA();
        // The empty DFA rejects even the empty string, so its start state is not an accept state.
        assertFalse(testFSA.isAcceptedStringForwards(EMPTY_STRING));
    }

    
    /** Tests that isAcceptedStringForwards correctly works on the DFA that
     * accepts just a single label and then forces you to stop reading a string.
     */
    public final void testIsAcceptedStringForwardsLabelDFA() {
        RunnableFSAInterface<L> testFSA = getLabelDFA();
        assertFalse(testFSA.isAcceptedStringForwards(EMPTY_STRING));
        // Uses the first label the alphabet iterator yields. An empty alphabet would throw
        // NoSuchElementException here.
        Iterator<L> aToZIter = labelDFA_.getAlphabet().iterator();
        L label = aToZIter.next();
        List<L> word = new ArrayList<L>();
        word.add(label);
        assertTrue(word.size() == 1);
        assertTrue(testFSA.isAcceptedStringForwards(word));
        // A new list is built rather than appended to, so the second word is exactly two copies of
        // the label.
        word = new ArrayList<L>();
        word.add(label);
        word.add(label);
        assertTrue(word.size() == 2);
        // After one label the label DFA has no further move, so two copies are rejected.
        assertFalse(testFSA.isAcceptedStringForwards(word));
    }

    
    /** Tests that isAcceptedStringForwards correctly works on a DFA that accepts the
     * empty string and anything else.
     */
    public final void testIsAcceptedStringForwardsStarDFA() {
        RunnableFSAInterface<L> testFSA = getStarDFA();
        // Accepted with no input, so the star DFA's start state is itself accepting.
        assertTrue(testFSA.isAcceptedStringForwards(EMPTY_STRING));
        Iterator<L> aToZIter = starDFA_.getAlphabet().iterator();
        L label = aToZIter.next();
        List<L> word = new ArrayList<L>();
        word.add(label);
        assertTrue(word.size() == 1);
        assertTrue(testFSA.isAcceptedStringForwards(word));
        word = new ArrayList<L>();
        word.add(label);
        word.add(label);
        assertTrue(word.size() == 2);
        assertTrue(testFSA.isAcceptedStringForwards(word));
    }

    
    /** Tests that isAcceptedStringForwards correctly works on a NFA that just
     * accepts one label.
     */
    public final void testIsAcceptedStringForwardsLabelEpsilonFreeNFA() {
        if (emptyDFA_.supportsNondeterminism()) {
            RunnableFSAInterface<L> testFSA = getLabelEpsilonFreeNFA();
            assertFalse(testFSA.isAcceptedStringForwards(EMPTY_STRING));
            Iterator<L> aToZIter = labelEpsilonFreeNFA_.getAlphabet().iterator();
            L label = aToZIter.next();
            List<L> word = new ArrayList<L>();
            word.add(label);
            assertTrue(word.size() == 1);
            assertTrue(testFSA.isAcceptedStringForwards(word));
            word = new ArrayList<L>();
            word.add(label);
            word.add(label);
            assertTrue(word.size() == 2);
            assertFalse(testFSA.isAcceptedStringForwards(word));
        }
    }

    
    /** Tests that isAcceptedStringForwards correctly works on a NFA that just
     * accepts .* 
     */
    public final void testIsAcceptedStringForwardsStarNFA() {
        if (emptyDFA_.supportsEpsilonTransitions()) {
            RunnableFSAInterface<L> testFSA = getStarNFA();
            assertTrue(testFSA.isAcceptedStringForwards(EMPTY_STRING));
            Iterator<L> aToZIter = starNFA_.getAlphabet().iterator();
            L label = aToZIter.next();
            List<L> word = new ArrayList<L>();
            word.add(label);
            assertTrue(word.size() == 1);
            assertTrue(testFSA.isAcceptedStringForwards(word));
            word = new ArrayList<L>();
            word.add(label);
            word.add(label);
            assertTrue(word.size() == 2);
            assertTrue(testFSA.isAcceptedStringForwards(word));
        }
    }

    
    /** Tests that isAcceptedStringBackwards correctly works on the empty DFA
     * (which accepts nothing, not even the empty string)
     */
    public final void testIsAcceptedStringBackwardsEmptyDFA() {
        // The empty DFA's accept states serve as the backwards start configuration. Since nothing
        // is accepted, the empty string must be rejected from it.
        SortedSet backwardsInitialState = emptyDFA_.getAcceptStates();
        RunnableFSAInterface<L> testFSA = getEmptyDFA();
        assertFalse(testFSA.isAcceptedStringBackwards(backwardsInitialState, EMPTY_STRING));
    }

    
    /** Tests that isAcceptedStringBackwards correctly works on the DFA that
     * accepts just a single label and then forces you to stop reading a string.
     */
    public final void testIsAcceptedStringBackwardsLabelDFA() {
        // Backwards runs start from the accept states and accept on reaching the start state; one
        // label leads back to it here.
        SortedSet backwardsInitialState = labelDFA_.getAcceptStates();
        RunnableFSAInterface<L> testFSA = getLabelDFA();
        assertFalse(testFSA.isAcceptedStringBackwards(backwardsInitialState, EMPTY_STRING));
        Iterator<L> aToZIter = labelDFA_.getAlphabet().iterator();
        L label = aToZIter.next();
        List<L> word = new ArrayList<L>();
        word.add(label);
        assertTrue(word.size() == 1);
        assertTrue(testFSA.isAcceptedStringBackwards(backwardsInitialState, word));
        word = new ArrayList<L>();
        word.add(label);
        word.add(label);
        assertTrue(word.size() == 2);
        assertFalse(testFSA.isAcceptedStringBackwards(backwardsInitialState, word));
    }

    
    /** Tests that isAcceptedStringBackwards correctly works on a DFA that accepts the
     * empty string and anything else.
     */
    public final void testIsAcceptedStringBackwardsStarDFA() {
        SortedSet backwardsInitialState = starDFA_.getAcceptStates();
        RunnableFSAInterface<L> testFSA = getStarDFA();
        assertTrue(testFSA.isAcceptedStringBackwards(backwardsInitialState, EMPTY_STRING));
        Iterator<L> aToZIter = starDFA_.getAlphabet().iterator();
        L label = aToZIter.next();
        List<L> word = new ArrayList<L>();
        word.add(label);
        assertTrue(word.size() == 1);
        assertTrue(testFSA.isAcceptedStringBackwards(backwardsInitialState, word));
        word = new ArrayList<L>();
        word.add(label);
        word.add(label);
        assertTrue(word.size() == 2);
        assertTrue(testFSA.isAcceptedStringBackwards(backwardsInitialState, word));
    }

    
    /** Tests that isAcceptedStringBackwards correctly works on a NFA that just
     * accepts one label.
     */
    public final void testIsAcceptedStringBackwardsLabelEpsilonFreeNFA() {
        if (emptyDFA_.supportsNondeterminism()) {
            SortedSet backwardsInitialState = labelEpsilonFreeNFA_.getAcceptStates();
            RunnableFSAInterface<L> testFSA = getLabelEpsilonFreeNFA();
            assertFalse(testFSA.isAcceptedStringBackwards(backwardsInitialState, EMPTY_STRING));
            Iterator<L> aToZIter = labelEpsilonFreeNFA_.getAlphabet().iterator();
            L label = aToZIter.next();
            List<L> word = new ArrayList<L>();
            word.add(label);
            assertTrue(word.size() == 1);
            assertTrue(testFSA.isAcceptedStringBackwards(backwardsInitialState, word));
            word = new ArrayList<L>();
            word.add(label);
            word.add(label);
            assertTrue(word.size() == 2);
            assertFalse(testFSA.isAcceptedStringBackwards(backwardsInitialState, word));
        }
    }

    
    /** Tests that isAcceptedStringBackwards correctly works on a NFA that just
     * accepts .* 
     */
    public final void testIsAcceptedStringBackwardsStarNFA() {
        if (emptyDFA_.supportsEpsilonTransitions()) {
            // All states, not only the accept states, form the backwards start here. The start
            // state is among them, so the empty string is accepted at once.
            SortedSet backwardsInitialState = starNFA_.getStates();
            RunnableFSAInterface<L> testFSA = getStarNFA();
            assertTrue(testFSA.isAcceptedStringBackwards(backwardsInitialState, EMPTY_STRING));
            Iterator<L> aToZIter = starNFA_.getAlphabet().iterator();
            L label = aToZIter.next();
            List<L> word = new ArrayList<L>();
            word.add(label);
            assertTrue(word.size() == 1);
            assertTrue(testFSA.isAcceptedStringBackwards(backwardsInitialState, word));
            word = new ArrayList<L>();
            word.add(label);
            word.add(label);
            assertTrue(word.size() == 2);
            assertTrue(testFSA.isAcceptedStringBackwards(backwardsInitialState, word));
        }
    }

  
    /** Tests that runForwards throws an IllegalArgumentException when
     * passed null for a state configuration.
     */
    public final void testRunForwardsOnLabelNullConfiguration() {
        SortedSet states = null;
        // Needs a non-empty alphabet in the empty DFA for this next() call.
        Iterator<L> aToZIter = emptyDFA_.getAlphabet().iterator();
        L label = aToZIter.next(); 
        assertNull(states);
        try {
            // Only IllegalArgumentException is caught; any other exception propagates and fails
            // the test.
            getEmptyDFA().runForwards(states, label);
        } catch(IllegalArgumentException ex) {
            // Expected behavior; pass
        }
    }


    /** Tests that runForwards throws an IllegalArgumentException when
     * passed null for a state in state configuration.
     */
    public final void testRunForwardsOnLabelNullState() {
        SortedSet states = new TreeSet();
        FSAStateInterface state = null;
        Iterator<L> aToZIter = emptyDFA_.getAlphabet().iterator();
        L label = aToZIter.next(); 
        assertNull(state);
        try {
            // Since JDK 7 a TreeSet refuses null with NullPointerException.
            states.add(state);
            getEmptyDFA().runForwards(states, label);
        } catch(IllegalArgumentException | NullPointerException ex) {
            // Expected behavior; pass
        }
    }

    
    /** Tests that runForwards throws an IllegalArgumentException when
     * passed a valid state not in Q.
     */
    public final void testRunForwardsOnLabelStateNotInQ() {
        SortedSet states = new TreeSet();
        FSAStateInterface state = labelDFA_.getStartState();
        states.add(state);
        Iterator<L> aToZIter = emptyDFA_.getAlphabet().iterator();
        L label = aToZIter.next(); 
        // States belong to one FSA. labelDFA_'s start state must be outside emptyDFA_'s state set
        // for this input to be invalid.
        assertFalse(emptyDFA_.getStates().contains(state));
        try {
            getEmptyDFA().runForwards(states, label);
        } catch(IllegalArgumentException ex) {
            // Expected behavior; pass
        }
    }

    
    /** Tests that runForwards throws an IllegalArgumentException when
     * passed null for a label.
     */
    public final void testRunForwardsOnLabelNullLabel() {
        SortedSet states = getEmptyDFA().getInitialConfigurationForwards();
        L label = null;
        assertNull(label);
        try {
            getEmptyDFA().runForwards(states, label);
        } catch(IllegalArgumentException ex) {
            // Expected behavior; pass
        }
    }

    
    /** Tests that runForwards throws an IllegalArgumentException when
     * passed a label that is not in Sigma.
     */
    public final void testRunForwardsOnLabelLabelNotInSigma() {
        SortedSet states = getEmptyDFA().getInitialConfigurationForwards();
        Iterator<L> labelDFAIter = labelDFA_.getAlphabet().iterator();
        L label  = labelDFAIter.next(); 
        // The fixtures must keep labelDFA_'s first label outside emptyDFA_'s alphabet; this guard
        // fails the test otherwise.
        assertFalse(emptyDFA_.getAlphabet().contains(label));
        try {
            getEmptyDFA().runForwards(states, label);
        } catch(IllegalArgumentException ex) {
            // Expected behavior; pass
        }
    }

    
    /** Tests that runForwards returns an empty set when passed a valid label in Sigma
     * for an FSA that is not total.
     */
    public final void testRunForwardsOnLabelNotIsTotalLabelInSigmaReturnsEmpty() {
        // Only meaningful when the empty DFA is partial. A total DFA has a move for every label,
        // so the test does nothing then.
        if (!emptyDFA_.isTotal()) { 
            SortedSet states = getEmptyDFA().getInitialConfigurationForwards();
            Iterator<L> emptyDFAIter = emptyDFA_.getAlphabet().iterator();
            L label  = emptyDFAIter.next(); 
            // The start configuration is non-empty, so an empty result comes from a missing
            // transition and not from empty input.
            assertFalse(states.isEmpty());
            assertTrue(emptyDFA_.getAlphabet().contains(label));
            SortedSet result = getEmptyDFA().runForwards(states, label);
            assertTrue(result.size() == 0);
        }
    }

    
    /** Tests that runForwards from the start of the label DFA on a label in Sigma
     * returns just its accept state.
     */
    public final void testRunForwardsOnLabelDFALabelInSigmaReturnsNotEmpty() {
        SortedSet states = getLabelDFA().getInitialConfigurationForwards();
        Iterator<L> labelDFAIter = labelDFA_.getAlphabet().iterator();
        L label  = labelDFAIter.next(); 
        assertFalse(states.isEmpty());
        assertTrue(labelDFA_.getAlphabet().contains(label));
        // One label takes the start state straight to the single accept state.
        SortedSet accceptStates = getLabelDFA().runForwards(states, label);
        assertTrue(accceptStates.size() == 1);
        assertTrue(accceptStates.containsAll(labelDFA_.getAcceptStates()));
    }

    
    /** Tests that runForwards from the start of the epsilon-free NFA on a label
     * in Sigma returns two states, including its accept states.
     */
    public final void testRunForwardsOnLabelEpsilonFreeNFALabelInSigmaReturnsNotEmpty() {
        if (emptyDFA_.supportsNondeterminism()) {
            SortedSet states = getLabelEpsilonFreeNFA().getInitialConfigurationForwards();
            Iterator<L> labelEpsilonFreeNFAIter = labelEpsilonFreeNFA_.getAlphabet().iterator();
            L label  = labelEpsilonFreeNFAIter.next(); 
            assertFalse(states.isEmpty());
            assertTrue(labelEpsilonFreeNFA_.getAlphabet().contains(label));
            SortedSet accceptStates = getLabelEpsilonFreeNFA().runForwards(states, label);
            // On this label the start state moves to two states at once, and all accept states are
            // among them.
            assertTrue(accceptStates.size() == 2);
            assertTrue(accceptStates.containsAll(labelEpsilonFreeNFA_.getAcceptStates()));
        }
    }

    
    /** Tests that runForwards from the initial configuration of the star NFA on a
     * label in Sigma reaches all of its states.
     */
    public final void testRunForwardsOnLabelNFALabelInSigmaReturnsNotEmpty() {
        if (emptyDFA_.supportsEpsilonTransitions()) {
            SortedSet states = getStarNFA().getInitialConfigurationForwards();
            Iterator<L> starNFAIter = starNFA_.getAlphabet().iterator();
            L label  = starNFAIter.next();
            assertFalse(states.isEmpty());
            assertTrue(starNFA_.getAlphabet().contains(label));
            SortedSet accceptStates = getStarNFA().runForwards(states, label);
            // Reading one label from the initial configuration, epsilon closure included, reaches
            // every state.
            assertTrue(accceptStates.containsAll(starNFA_.getStates()));
        }
    }
    
    
    /** Tests that runForwards returns an empty set when passed a valid label in Sigma
     * for an FSA that is not total.  Tests that it's a copy.
     */
    public final void testRunForwardsOnLabelNotIsTotalLabelInSigmaReturnsEmptyIsCopy() {
        if (!emptyDFA_.isTotal()) { 
            SortedSet states = getEmptyDFA().getInitialConfigurationForwards();
            Iterator<L> emptyDFAIter = emptyDFA_.getAlphabet().iterator();
            L label  = emptyDFAIter.next(); 
            assertFalse(states.isEmpty());
            assertTrue(emptyDFA_.getAlphabet().contains(label));
            // Two separate results are taken, so changing the second cannot be mistaken for
            // changing the one kept for comparison.
            SortedSet result = getEmptyDFA().runForwards(states, label);
            SortedSet result2 = getEmptyDFA().runForwards(states, label);
            try {
                // Adding the start state to a result that should be empty would show up at line
                // 687 if the set were shared.
                result2.add(emptyDFA_.getStartState());
            } catch(UnsupportedOperationException ex) {
                // Expected behavior; pass
            }
            assertEquals(getEmptyDFA().runForwards(states, label), result);
        }
    }

    
    /** Tests that runForwards returns a copy of state set for a valid label in Sigma.
     */
    public final void testRunForwardsOnLabelLabelInSigmaReturnsNotEmptyIsCopy() {
        SortedSet states = getLabelDFA().getInitialConfigurationForwards();
        Iterator<L> labelDFAIter = labelDFA_.getAlphabet().iterator();
        L label  = labelDFAIter.next(); 
        assertFalse(states.isEmpty());
        assertTrue(labelDFA_.getAlphabet().contains(label));
        SortedSet result = getLabelDFA().runForwards(states, label);
        SortedSet result2 = getLabelDFA().runForwards(states, label);
        try {
            // Clearing the second result must leave later runs returning the accept state.
            result2.clear();
        } catch(UnsupportedOperationException ex) {
            // expected behavior; pass
        }
        assertEquals(getLabelDFA().runForwards(states, label), result);
    }

    
    /** Tests that runForwards throws an IllegalArgumentException when
     * passed null for a state configuration.
     */
    public final void testRunForwardsOnStringNullConfiguration() {
        SortedSet states = null;
        assertNull(states);
        try {
            getEmptyDFA().runForwards(states, EMPTY_STRING);
        } catch(IllegalArgumentException ex) {
            // Expected behavior; pass
        }
    }


    /** Tests that runForwards throws an IllegalArgumentException when
     * passed null for a state in state configuration.
     */
    public final void testRunForwardsOnStringNullState() {
        SortedSet states = new TreeSet();
        FSAStateInterface state = null;
        assertNull(state);
        try {
            // Since JDK 7 a TreeSet refuses null with NullPointerException.
            states.add(state);
            getEmptyDFA().runForwards(states, EMPTY_STRING);
        } catch(IllegalArgumentException | NullPointerException ex) {
            // Expected behavior; pass
        }
    }

    
    /** Tests that runForwards throws an IllegalArgumentException when
     * passed a valid state not in Q.
     */
    public final void testRunForwardsOnStringStateNotInQ() {
        SortedSet states = new TreeSet();
        FSAStateInterface state = labelDFA_.getStartState();
        states.add(state);
        assertFalse(emptyDFA_.getStates().contains(state));
        try {
            getEmptyDFA().runForwards(states, EMPTY_STRING);
        } catch(IllegalArgumentException ex) {
            // Expected behavior; pass
        }
    }

    
    /** Tests that runForwards throws an IllegalArgumentException when
     * passed null for a label.
     */
    public final void testRunForwardsOnStringNullLabel() {
        SortedSet states = getEmptyDFA().getInitialConfigurationForwards();
        L label = null;
        List<L> w = new ArrayList<L>();
        // The word holds one null element. The configuration is the valid initial one, so only the
        // label is at fault.
        w.add(label);
        assertNull(label);
        try {
            getEmptyDFA().runForwards(states, w);
        } catch(IllegalArgumentException ex) {
            // Expected behavior; pass
        }
    }

    
    /** Tests that runForwards throws an IllegalArgumentException when
     * passed a label that is not in Sigma.
     */
    public final void testRunForwardsOnStringLabelNotInSigma() {
        SortedSet states = getEmptyDFA().getInitialConfigurationForwards();
        Iterator<L> labelDFAIter = labelDFA_.getAlphabet().iterator();
        L label  = labelDFAIter.next(); 
        List<L> w = new ArrayList<L>();
        w.add(label); 
        assertFalse(emptyDFA_.getAlphabet().contains(label));
        try {
            getEmptyDFA().runForwards(states, label);
        } catch(IllegalArgumentException ex) {
            // Expected behavior; pass
        }
    }
    
    
    /** Tests that runBackwards throws an IllegalArgumentException when
     * passed null for a state configuration.
     */
    public final void testRunBackwardsOnLabelNullConfiguration() {
        if (getEmptyDFA().supportsRunningBackwards()) {
            SortedSet states = null;
            Iterator<L> aToZIter = emptyDFA_.getAlphabet().iterator();
            L label = aToZIter.next(); 
            assertNull(states);
            try {
                getEmptyDFA().runBackwards(states, label);
            } catch(IllegalArgumentException ex) {
                // Expected behavior; pass
            }
        }
    }


    /** Tests that runBackwards throws an IllegalArgumentException when
     * passed null for a state in state configuration.
     */
    public final void testRunBackwardsOnLabelNullState() {
        if (getEmptyDFA().supportsRunningBackwards()) {
            SortedSet states = new TreeSet();
            FSAStateInterface state = null;
            Iterator<L> aToZIter = emptyDFA_.getAlphabet().iterator();
            L label = aToZIter.next(); 
            assertNull(state);
            try {
                // Since JDK 7 a TreeSet refuses null with NullPointerException.
                states.add(state);
                getEmptyDFA().runBackwards(states, label);
            } catch(IllegalArgumentException | NullPointerException ex) {
                // Expected behavior; pass
            }
        }
    }

    
    /** Tests that runBackwards throws an IllegalArgumentException when
     * passed a valid state not in Q.
     */
    public final void testRunBackwardsOnLabelStateNotInQ() {
        if (getEmptyDFA().supportsRunningBackwards()) {
            SortedSet states = new TreeSet();
            FSAStateInterface state = labelDFA_.getStartState();
            states.add(state);
            Iterator<L> aToZIter = emptyDFA_.getAlphabet().iterator();
            L label = aToZIter.next(); 
            assertFalse(emptyDFA_.getStates().contains(state));
            try {
                getEmptyDFA().runBackwards(states, label);
            } catch(IllegalArgumentException ex) {
                // Expected behavior; pass
            }
        }
    }

    
    /** Tests that runForwards throws an IllegalArgumentException when
     * passed null for a label together with all states of the empty DFA.
     */
    public final void testRunBackwardsOnLabelNullLabel() {
        if (getEmptyDFA().supportsRunningBackwards()) {
            SortedSet states = emptyDFA_.getStates();
            L label = null;
            assertNull(label);
            try {
                getEmptyDFA().runForwards(states, label);
            } catch(IllegalArgumentException ex) {
                // Expected behavior; pass
            }
        }
    }

    
    /** Tests that runBackwards throws an IllegalArgumentException when
     * passed a label that is not in Sigma.
     */
    public final void testRunBackwardsOnLabelLabelNotInSigma() {
        if (getEmptyDFA().supportsRunningBackwards()) {
            SortedSet states = emptyDFA_.getStates();
            Iterator<L> labelDFAIter = labelDFA_.getAlphabet().iterator();
            L label  = labelDFAIter.next(); 
            assertFalse(emptyDFA_.getAlphabet().contains(label));
            try {
                getEmptyDFA().runBackwards(states, label);
            } catch(IllegalArgumentException ex) {
                // Expected behavior; pass
            }
        }
    }

    
    /** Tests that runBackwards returns an empty set when passed a valid label in Sigma
     * for an FSA that is not total.
     */
    public final void testRunBackwardsOnLabelNotIsTotalLabelInSigmaReturnsEmpty() {
        if (!emptyDFA_.isTotal()) { 
            SortedSet states = emptyDFA_.getAcceptStates();
            Iterator<L> emptyDFAIter = emptyDFA_.getAlphabet().iterator();
            L label  = emptyDFAIter.next(); 
            // The empty DFA has no accept states, so this backwards run starts from the empty
            // configuration and must stay empty.
            assertTrue(states.isEmpty());
            assertTrue(emptyDFA_.getAlphabet().contains(label));
            SortedSet result = getEmptyDFA().runBackwards(states, label);
            assertTrue(result.size() == 0);
        }
    }

    
    /** Tests that runBackwards from the accept state of the label DFA on a label
     * in Sigma returns just its start state.
     */
    public final void testRunBackwardsOnLabelDFALabelInSigmaReturnsNotEmpty() {
        SortedSet states = labelDFA_.getAcceptStates();
        Iterator<L> labelDFAIter = labelDFA_.getAlphabet().iterator();
        L label  = labelDFAIter.next(); 
        assertFalse(states.isEmpty());
        assertTrue(labelDFA_.getAlphabet().contains(label));
        SortedSet accceptStates = getLabelDFA().runBackwards(states, label);
        assertTrue(accceptStates.size() == 1);
        // Backwards from the accept state on the same label reaches only the start state,
        // mirroring the forward test.
        assertTrue(accceptStates.contains(labelDFA_.getStartState()));
    }

    
    /** Tests that runBackwards from the accept states of the epsilon-free NFA on a
     * label in Sigma returns just its start state.
     */
    public final void testRunBackwardsOnLabelEpsilonFreeNFALabelInSigmaReturnsNotEmpty() {
        if (emptyDFA_.supportsNondeterminism()) {
            SortedSet states = labelEpsilonFreeNFA_.getAcceptStates();
            Iterator<L> labelEpsilonFreeNFAIter = labelEpsilonFreeNFA_.getAlphabet().iterator();
            L label  = labelEpsilonFreeNFAIter.next(); 
            assertFalse(states.isEmpty());
            assertTrue(labelEpsilonFreeNFA_.getAlphabet().contains(label));
            SortedSet accceptStates = getLabelEpsilonFreeNFA().runBackwards(states, label);
            // Forwards this label reaches two states, but backwards from the accept states it
            // leads only to the start state.
            assertTrue(accceptStates.size() == 1);
            assertTrue(accceptStates.contains(labelEpsilonFreeNFA_.getStartState()));
        }
    }

    
    /** Tests that running the star NFA on a label in Sigma from all of its
     * states reaches all of its states.
     */
    public final void testRunBackwardsOnLabelNFALabelInSigmaReturnsNotEmpty() {
        if (emptyDFA_.supportsEpsilonTransitions()) {
            SortedSet states = starNFA_.getStates();
            Iterator<L> starNFAIter = starNFA_.getAlphabet().iterator();
            L label  = starNFAIter.next(); 
            assertFalse(states.isEmpty());
            assertTrue(starNFA_.getAlphabet().contains(label));
            SortedSet accceptStates = getStarNFA().runForwards(states, label);
            assertTrue(accceptStates.containsAll(starNFA_.getStates()));
        }
    }
    
    
    /** Tests that runBackwards returns an empty set when passed a valid label in Sigma
     * for an FSA that is not total.  Tests that it's a copy.
     */
    public final void testRunBackwardsOnLabelNotIsTotalLabelInSigmaReturnsEmptyIsCopy() {
        if (!emptyDFA_.isTotal()) { 
            SortedSet states = emptyDFA_.getAcceptStates();
            Iterator<L> emptyDFAIter = emptyDFA_.getAlphabet().iterator();
            L label  = emptyDFAIter.next(); 
            assertTrue(states.isEmpty());
            assertTrue(emptyDFA_.getAlphabet().contains(label));
            SortedSet result = getEmptyDFA().runBackwards(states, label);
            SortedSet result2 = getEmptyDFA().runBackwards(states, label);
            try {
                result2.add(emptyDFA_.getStartState());
            } catch(UnsupportedOperationException ex) {
                // Expected behavior; pass
            }
            assertEquals(getEmptyDFA().runBackwards(states, label), result);
        }
    }

    
    /** Tests that runBackwards returns a copy of state set for a valid label in Sigma.
     */
    public final void testRunBackwardsOnLabelLabelInSigmaReturnsNotEmptyIsCopy() {
        SortedSet states = labelDFA_.getAcceptStates();
        Iterator<L> labelDFAIter = labelDFA_.getAlphabet().iterator();
        L label  = labelDFAIter.next(); 
        assertFalse(states.isEmpty());
        assertTrue(labelDFA_.getAlphabet().contains(label));
        SortedSet result = getLabelDFA().runBackwards(states, label);
        SortedSet result2 = getLabelDFA().runBackwards(states, label);
        try {
            result2.clear();
        } catch(UnsupportedOperationException ex) {
            // expected behavior; pass
        }
        assertEquals(getLabelDFA().runBackwards(states, label), result);
    }
    
    
    /** Tests runBackwards on forwardsDFABecomesBackwardsNFA_: running backwards
     * from its only accept state on the label of one of its incoming transitions
     * reaches two states, neither of which is that accept state.
     */
    public final void testRunBackwardsOnLabelForwardsDFABecomesBackwardsNFA() {
        SortedSet states = forwardsDFABecomesBackwardsNFA_.getAcceptStates();
        assertTrue(states.size() == 1);
        FSAStateInterface state = (FSAStateInterface) states.first();
        // Take the label of a transition leading into the accept state.
        Set<FSATransitionInterface> c = state.getIncomingTransitions();
        // Exactly two transitions enter the accept state. The backwards run at line 1006 yields
        // two states only if both transitions carry the same label and leave from two different
        // states. That is what makes this FSA nondeterministic backwards while each of those
        // states still has a single move forwards.
        assertTrue(c.size() == 2);
        // Set iteration order is unspecified, so either incoming transition may be picked. The
        // size check at line 1007 passes only if both carry the same label, so either choice gives
        // that label.
        FSATransitionInterface t = c.iterator().next();
        assertTrue(t instanceof FSALabelTransitionInterface);
        FSALabelTransitionInterface t2 = (FSALabelTransitionInterface) t;
        // The cast to L is unchecked and does not fail at runtime. The alphabet check on the next
        // line is what ties the label to this FSA.
        L label = (L)t2.getLabel();
        assertTrue(forwardsDFABecomesBackwardsNFA_.getAlphabet().contains(label));
        SortedSet endConfiguration = forwardsDFABecomesBackwardsNFA_.runBackwards(states, label);
        assertTrue(endConfiguration.size() == 2);
        // Neither incoming transition loops on the accept state, so it must not appear among its
        // predecessors.
        assertFalse(endConfiguration.contains(state));
        // Neither predecessor is the start state, so the configuration reached is not final when
        // running backwards.
        assertFalse(forwardsDFABecomesBackwardsNFA_.isFinalConfigurationBackwards(endConfiguration));
    }

    
    /** Tests that runBackwards throws an IllegalArgumentException when
     * passed null for a state configuration.
     */
    public final void testRunBackwardsOnStringNullConfiguration() {
        if (getEmptyDFA().supportsRunningBackwards()) {
            SortedSet states = null;
            assertNull(states);
            try {
                getEmptyDFA().runBackwards(states, EMPTY_STRING);
            } catch(IllegalArgumentException ex) {
                // Expected behavior; pass
            }
        }
    }


    /** Tests that runBackwards throws an IllegalArgumentException when
     * passed null for a state in state configuration.
     */
    public final void testRunBackwardsOnStringNullState() {
        if (getEmptyDFA().supportsRunningBackwards()) {
            SortedSet states = new TreeSet();
            FSAStateInterface state = null;
            assertNull(state);
            try {
                // Since JDK 7 a TreeSet refuses null with NullPointerException.
                states.add(state);
                getEmptyDFA().runBackwards(states, EMPTY_STRING);
            } catch(IllegalArgumentException | NullPointerException ex) {
                // Expected behavior; pass
            }
        }
    }

    
    /** Tests that runBackwards throws an IllegalArgumentException when
     * passed a valid state not in Q.
     */
    public final void testRunBackwardsOnStringStateNotInQ() {
        if (getEmptyDFA().supportsRunningBackwards()) {        
            SortedSet states = new TreeSet();
            FSAStateInterface state = labelDFA_.getStartState();
            states.add(state);
            assertFalse(emptyDFA_.getStates().contains(state));
            try {
                getEmptyDFA().runBackwards(states, EMPTY_STRING);
            } catch(IllegalArgumentException ex) {
                // Expected behavior; pass
            }
        }
    }

    
    /** Tests that runBackwards throws an IllegalArgumentException when
     * passed null for a label.
     */
    public final void testRunBackwardsOnStringNullLabel() {
        if (getEmptyDFA().supportsRunningBackwards()) {
            // The forwards initial configuration is a valid set of states, so only the null label
            // makes the call invalid.
            SortedSet states = getEmptyDFA().getInitialConfigurationForwards();
            L label = null;
            List<L> w = new ArrayList<L>();
            w.add(label);
            assertNull(label);
            try {
                getEmptyDFA().runBackwards(states, w);
            } catch(IllegalArgumentException ex) {
                // Expected behavior; pass
            }
        }
    }
    
    
    /** Tests that runBackwards throws an IllegalArgumentException when
     * passed a label that is not in Sigma.
     */
    public final void testRunBackwardsOnStringLabelNotInSigma() {
        if (getEmptyDFA().supportsRunningBackwards()) {
            SortedSet states = getEmptyDFA().getInitialConfigurationForwards();
            Iterator<L> labelDFAIter = labelDFA_.getAlphabet().iterator();
            L label  = labelDFAIter.next(); 
            List<L> w = new ArrayList<L>();
            w.add(label);
            assertFalse(emptyDFA_.getAlphabet().contains(label));
            try {
                getEmptyDFA().runBackwards(states, label);
            } catch(IllegalArgumentException ex) {
                // Expected behavior; pass
            }
        }
    }
        
}

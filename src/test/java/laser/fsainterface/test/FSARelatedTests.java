package laser.fsainterface.test;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import junit.framework.TestCase;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.DFAInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSAStateInterface;

/**
 * Contains many tests that should be true of any object that implements FSAInterface and its subinterfaces.
 * It is inherited by other tests that test particular implementations.
 *
 * @testtype conformance
 *
 **/

public abstract class FSARelatedTests<L extends LabelInterface> extends TestCase {
  /**
   * A DFA for the empty language.
   *
   **/

  protected FSAInterface<L> emptyDFA_;

  /**
   * A DFA accepting exactly one occurrence of a single label.
   *
   **/

  protected FSAInterface<L> labelDFA_;

  /**
   * A DFA accepting any number of repetitions of a single label.
   *
   **/

  protected FSAInterface<L> starDFA_;

  /**
   * A nondeterministic FSA without epsilon transitions, or null if unsupported.
   *
   **/

  protected FSAInterface<L> labelEpsilonFreeNFA_;

  /**
   * An NFA with an epsilon transition, or null if unsupported.
   *
   **/

  protected FSAInterface<L> starNFA_;

  /**
   * Makes sure _setUp gets called.
   *
   * @exception Exception if anything goes wrong.
   *
   **/

  @Override
  protected final void setUp()
    throws Exception {
    // The subclass hook runs before the FSAs are created, so factories it sets up exist by the
    // time the _create* methods are called.
    super.setUp();
    _setUp();
    // emptyDFA_ must be set before any test runs. The NFA checks and testDFAInterfaceIsWellDefined
    // use it to find out which features the implementation supports.
    emptyDFA_ = _createEmptyDFA();
    labelDFA_ = _createLabelDFA();
    starDFA_ = _createStarDFA();
    // These two fields may be null when the feature is unsupported. Their checks accept null only
    // in that case.
    labelEpsilonFreeNFA_ = _createLabelEpsilonFreeNFA();
    starNFA_ = _createStarNFA();
  } // setUp()

  /**
   * Lets user put initialization code before the test FSAs are created.  Does
   * nothing unless overridden.
   *
   * @exception Exception if anything goes wrong.
   *
   **/

  protected void _setUp()
    throws Exception {
  } // _setUp()

  /**
   * Creates a new instance of the test suite's AlphabetInterface.
   *
   * @return a new instance.
   *
   **/

  protected abstract AlphabetInterface<L> _createAlphabetInstance();

  /**
   * Creates a new instance of the test suite's AlphabetInterface, and copies the
   * specified alphabet into the new alphabet.
   *
   * @param alphabet the Alphabet to copy.
   *
   * @require alphabet != null
   *
   * @return a new instance with the specified elements.
   *
   **/

  protected final AlphabetInterface<L> copyAlphabetInstance
    ( AlphabetInterface<L> alphabet ) {
    // The copy is a new instance of the implementation's alphabet type with the same elements, so
    // later changes to either alphabet do not affect the other.
    AlphabetInterface<L> newAlphabet = _createAlphabetInstance();
    newAlphabet.addAll( alphabet );
    return newAlphabet;
  } // copyAlphabetInstance(AlphabetInterface<L>)

  /**
   * Creates a DFAInterface that represents the empty language, with a single label and a
   * non-accept start state.
   *
   * @return a new instance.
   *
   * @post return.getStartState().isAccept() == false
   *
   **/

  protected abstract FSAInterface<L> _createEmptyDFA();

  /**
   * Creates a DFAInterface that accepts exactly one occurrence of a single label.  It
   * must have a non-accept start state.
   *
   * @return a new instance.
   *
   * @post return.getStartState().isAccept() == false
   *
   **/

  protected abstract FSAInterface<L> _createLabelDFA();

  /**
   * Creates a DFAInterface that accepts any number of repetitions of a single label.  It
   * must have a single accepting start state with a loop on the label.
   *
   * @return a new instance.
   *
   * @post return.getStartState().isAccept() == true
   *
   **/

  protected abstract FSAInterface<L> _createStarDFA();

  /**
   * Creates a nondeterministic FSA that has no epsilon transitions and uses only one
   * label.
   *
   * @return a new instance, or null if the implementation does not support
   * nondeterminism.
   *
   **/

  protected abstract FSAInterface<L> _createLabelEpsilonFreeNFA();

  /**
   * Creates an NFA that uses one label and has an epsilon transition.
   *
   * @return a new instance, or null if the implementation does not support epsilon
   * transitions.
   *
   * @post return.getStartState().isAccept() == false
   *
   **/

  protected abstract FSAInterface<L> _createStarNFA();

  /**
   * Checks FSAInterface class invariant for when the FSA could have been instantiated by
   * the test suite for an empty language.
   *
   * @param fsa a FSAInterface that could have been instantiated by the test suite for an
   * empty language.
   *
   **/

  protected void checkEmptyDFAPostconditions( FSAInterface<L> fsa ) {
    assertNotNull( fsa );
    assertNull( fsa.checkWellFormed() );
    try {
      // isDeterministic can throw, and a throw is counted as a failure here rather than as an
      // error.
      assertTrue( fsa.isDeterministic() );
    } // try
    catch( FSAInterfaceException badFSA ) {
      fail();
    } // catch
    AlphabetInterface<L> alphabet = fsa.getAlphabet();
    assertNotNull( alphabet );
    assertTrue( alphabet.size() == 1 );
    // The size-1 assertion just above guarantees that next() finds an element.
    L label = alphabet.iterator().next();

    SortedSet<? extends FSAStateInterface<L>> states = fsa.getStates();
    assertNotNull( states );
    // A total FSA has an additional sink state.
    if( ! fsa.isTotal() ) {
      assertTrue( states.size() == 2 );
    } // if
    else {
      // A total FSA adds one sink state, so 2 + 1 = 3.
      assertTrue( states.size() == 3 );
    } // else

    FSAStateInterface<L> stateOfInterest = fsa.getStartState();
    assertNotNull( stateOfInterest );
    assertFalse( stateOfInterest.isAccept() );

    SortedSet<? extends FSAStateInterface<L>> acceptStates = fsa.getAcceptStates();
    assertNotNull( acceptStates );
    assertTrue( acceptStates.size() == 0 );

    SortedSet outgoingTransitions = fsa.getTransitions();
    assertNotNull( outgoingTransitions );

    if( ! fsa.isTotal() ) {
      assertTrue( outgoingTransitions.size() == 0 );
    } // if
    else { // every state has exactly one outgoing transition on the label.
      // Each of the 3 states has one transition on the single label: 3 x 1 = 3.
      assertTrue( outgoingTransitions.size() == 3 );

      for( FSAStateInterface<L> state : fsa.getStates() ) {
        assertTrue( state.getOutgoingTransitions( label ).size() == 1 );
      } // for
    } // if
  } // checkEmptyDFAPostconditions(FSAInterface<L>)

  /**
   * Checks FSAInterface class invariant for when the FSA could have been instantiated by
   * the test suite for the single-label language.
   *
   * @param fsa a FSAInterface that could have been instantiated by the test suite for the
   * single-label language.
   *
   **/

  protected void checkLabelDFAPostconditions( FSAInterface<L> fsa ) {
    assertNotNull( fsa );
    assertNull( fsa.checkWellFormed() );
    try {
      assertTrue( fsa.isDeterministic() );
    } // try
    catch( FSAInterfaceException badFSA ) {
      fail();
    } // catch
    AlphabetInterface<L> alphabet = fsa.getAlphabet();
    assertNotNull( alphabet );
    assertTrue( alphabet.size() == 1 );
    L label = alphabet.iterator().next();

    SortedSet<? extends FSAStateInterface<L>> states = fsa.getStates();
    assertNotNull( states );
    if( ! fsa.isTotal() ) {
      assertTrue( states.size() == 2 );
    } // if
    else {
      assertTrue( states.size() == 3 );
    } // else

    FSAStateInterface<L> stateOfInterest = fsa.getStartState();
    assertNotNull( stateOfInterest );
    assertFalse( stateOfInterest.isAccept() );

    SortedSet<? extends FSAStateInterface<L>> acceptStates = fsa.getAcceptStates();
    assertNotNull( acceptStates );
    assertTrue( acceptStates.size() == 1 );
    // Taking first() is safe because the set was asserted to hold exactly one state.
    FSAStateInterface<L> acceptState = acceptStates.first();

    SortedSet outgoingTransitions = fsa.getTransitions();
    assertNotNull( outgoingTransitions );
    if( ! fsa.isTotal() ) {
      assertTrue( outgoingTransitions.size() == 1 );
    } // if
    else {
      // The three transitions in a total FSA are start to accept, accept to sink, and sink to
      // sink.
      assertTrue( outgoingTransitions.size() == 3 );
    } // else

    assertNotNull( fsa.getTransition( stateOfInterest, label, acceptState ) );

    // In a total FSA the accept state and the sink state lead to the sink state.
    if( fsa.isTotal() ) {
      // The removal is done on a copy, never on the set the FSA returned.
      SortedSet<FSAStateInterface<L>> nonAcceptStates =
        new TreeSet<FSAStateInterface<L>>( fsa.getNonAcceptStates() );
      // The only non-accepting states are the start state and the sink, so removing the start
      // state leaves just the sink.
      nonAcceptStates.remove( stateOfInterest );
      assertTrue( nonAcceptStates.size() == 1 );
      FSAStateInterface<L> sinkState = nonAcceptStates.first();
      assertNotNull( fsa.getTransition( acceptState, label, sinkState ) );
      assertNotNull( fsa.getTransition( sinkState, label, sinkState ) );
    } // if
  } // checkLabelDFAPostconditions(FSAInterface<L>)

  /**
   * Checks FSAInterface class invariant for when the FSA could have been instantiated by
   * the test suite for the language of repetitions of a single label.
   *
   * @param fsa a FSAInterface that could have been instantiated by the test suite for the
   * language of repetitions of a single label.
   *
   **/

  protected void checkStarDFAPostconditions( FSAInterface<L> fsa ) {
    assertNotNull( fsa );
    assertNull( fsa.checkWellFormed() );
    try {
      assertTrue( fsa.isDeterministic() );
    } // try
    catch( FSAInterfaceException badFSA ) {
      fail();
    } // catch
    AlphabetInterface<L> alphabet = fsa.getAlphabet();
    assertNotNull( alphabet );
    assertTrue( alphabet.size() == 1 );
    L label = alphabet.iterator().next();

    SortedSet<? extends FSAStateInterface<L>> states = fsa.getStates();
    assertNotNull( states );
    // There is no total branch because this FSA is already total: one state with a loop on the
    // only label.
    assertTrue( states.size() == 1 );

    FSAStateInterface<L> stateOfInterest = fsa.getStartState();
    assertNotNull( stateOfInterest );
    assertTrue( stateOfInterest.isAccept() );

    SortedSet<? extends FSAStateInterface<L>> acceptStates = fsa.getAcceptStates();
    assertNotNull( acceptStates );
    assertTrue( acceptStates.size() == 1 );

    SortedSet outgoingTransitions = fsa.getTransitions();
    assertNotNull( outgoingTransitions );
    assertTrue( outgoingTransitions.size() == 1 );

    assertNotNull( fsa.getTransition( stateOfInterest, label, stateOfInterest ) );
  } // checkStarDFAPostconditions(FSAInterface<L>)

  /**
   * Checks FSAInterface class invariant for when the FSA could have been instantiated by
   * the test suite for a nondeterministic FSA with one label and no epsilon transitions.
   *
   * @param fsa a FSAInterface that could have been instantiated by the test suite for a
   * nondeterministic FSA without epsilon transitions, or null.
   *
   **/

  protected void checkLabelEpsilonFreeNFAPostconditions( FSAInterface<L> fsa ) {
    // Without nondeterminism support no such FSA can be created.
    if( ! emptyDFA_.supportsNondeterminism() ) {
      assertNull( fsa );
    } // if
    else {
      assertNotNull( fsa );
      assertNull( fsa.checkWellFormed() );
      try {
        assertFalse( fsa.isDeterministic() );
      } // try
      catch( FSAInterfaceException badFSA ) {
        fail();
      } // catch
      AlphabetInterface<L> alphabet = fsa.getAlphabet();
      assertNotNull( alphabet );
      assertTrue( alphabet.size() == 1 );
      L label = alphabet.iterator().next();

      SortedSet<? extends FSAStateInterface<L>> states = fsa.getStates();
      assertNotNull( states );
      if( ! fsa.isTotal() ) {
        assertTrue( states.size() == 3 );
      } // if
      else {
        assertTrue( states.size() == 4 );
      } // else

      FSAStateInterface<L> stateOfInterest = fsa.getStartState();
      assertNotNull( stateOfInterest );
      assertFalse( stateOfInterest.isAccept() );

      SortedSet<? extends FSAStateInterface<L>> acceptStates = fsa.getAcceptStates();
      assertNotNull( acceptStates );
      assertTrue( acceptStates.size() == 2 );
      // The two accept states are checked the same way, so it does not matter which one the sorted
      // order yields first.
      Iterator<? extends FSAStateInterface<L>> stateIterator = acceptStates.iterator();
      FSAStateInterface<L> acceptState1 = stateIterator.next();
      FSAStateInterface<L> acceptState2 = stateIterator.next();

      SortedSet outgoingTransitions = fsa.getTransitions();
      assertNotNull( outgoingTransitions );
      if( ! fsa.isTotal() ) {
        assertTrue( outgoingTransitions.size() == 2 );
      } // if
      else {
        // In a total FSA there are 5 transitions: 2 from the start state, plus one into the sink
        // from each of acceptState1, acceptState2 and the sink itself. The start state already has
        // a transition on the label, so it gets no sink edge.
        assertTrue( outgoingTransitions.size() == 5 );
      } // else

      assertNotNull( fsa.getTransition( stateOfInterest, label, acceptState1 ) );
      assertNotNull( fsa.getTransition( stateOfInterest, label, acceptState2 ) );

      // In a total FSA both accept states and the sink state lead to the sink state.
      if( fsa.isTotal() ) {
        SortedSet<FSAStateInterface<L>> nonAcceptStates =
          new TreeSet<FSAStateInterface<L>>( fsa.getNonAcceptStates() );
        nonAcceptStates.remove( stateOfInterest );
        assertTrue( nonAcceptStates.size() == 1 );
        FSAStateInterface<L> sinkState = nonAcceptStates.first();
        assertNotNull( fsa.getTransition( acceptState1, label, sinkState ) );
        assertNotNull( fsa.getTransition( acceptState2, label, sinkState ) );
        assertNotNull( fsa.getTransition( sinkState, label, sinkState ) );
      } // if
    } // else
  } // checkLabelEpsilonFreeNFAPostconditions(FSAInterface<L>)

  /**
   * Checks FSAInterface class invariant for when the FSA could have been instantiated by
   * the test suite for an NFA with an epsilon transition that uses only one label.
   *
   * @param fsa a FSAInterface that could have been instantiated by the test suite for the
   * language of repetitions of a single label, or null.
   *
   **/

  public void checkStarNFAPostconditions( FSAInterface<L> fsa ) {
    // Without epsilon transition support no such FSA can be created.
    if( ! emptyDFA_.supportsEpsilonTransitions() ) {
      assertNull( fsa );
    } // if
    else {
      assertNotNull( fsa );
      assertNull( fsa.checkWellFormed() );
      try {
        assertFalse( fsa.isDeterministic() );
      } // try
      catch( FSAInterfaceException badFSA ) {
        fail();
      } // catch
      AlphabetInterface<L> alphabet = fsa.getAlphabet();
      assertNotNull( alphabet );
      assertTrue( alphabet.size() == 1 );
      L label = alphabet.iterator().next();

      SortedSet<? extends FSAStateInterface<L>> states = fsa.getStates();
      assertNotNull( states );
      if( ! fsa.isTotal() ) {
        assertTrue( states.size() == 2 );
      } // if
      else {
        assertTrue( states.size() == 3 );
      } // else

      FSAStateInterface<L> stateOfInterest = fsa.getStartState();
      assertNotNull( stateOfInterest );
      assertFalse( stateOfInterest.isAccept() );

      SortedSet<? extends FSAStateInterface<L>> acceptStates = fsa.getAcceptStates();
      assertNotNull( acceptStates );
      assertTrue( acceptStates.size() == 1 );
      // The set was asserted to hold exactly one state, so next() is safe.
      FSAStateInterface<L> acceptState = acceptStates.iterator().next();

      SortedSet allOutgoingTransitions = fsa.getTransitions();
      assertNotNull( allOutgoingTransitions );
      if( ! fsa.isTotal() ) {
        assertTrue( allOutgoingTransitions.size() == 2 );
      } // if
      else {
        // In a total FSA there are 4 transitions: the epsilon edge, accept to start, start to sink
        // (an epsilon edge does not cover the label), and sink to sink.
        assertTrue( allOutgoingTransitions.size() == 4 );
      } // else

      assertNotNull( fsa.getEpsilonTransition( stateOfInterest, acceptState ) );
      assertNotNull( fsa.getTransition( acceptState, label, stateOfInterest ) );

      // In a total FSA the start state and the sink state lead to the sink state.
      if( fsa.isTotal() ) {
        SortedSet<FSAStateInterface<L>> nonAcceptStates =
          new TreeSet<FSAStateInterface<L>>( fsa.getNonAcceptStates() );
        nonAcceptStates.remove( stateOfInterest );
        assertTrue( nonAcceptStates.size() == 1 );
        FSAStateInterface<L> sinkState = nonAcceptStates.first();
        assertNotNull( fsa.getTransition( stateOfInterest, label, sinkState ) );
        assertNotNull( fsa.getTransition( sinkState, label, sinkState ) );
      } // if
    } // else
  } // checkStarNFAPostconditions(FSAInterface<L>)

  /**
   * Makes sure that an empty DFA is instantiated without failure.
   *
   **/

  public final void testCheckEmptyDFAPostconditions() {
    checkEmptyDFAPostconditions( emptyDFA_ );
  } // testCheckEmptyDFAPostconditions

  /**
   * Makes sure that a single-label DFA is instantiated without failure.
   *
   **/

  public final void testCheckLabelDFAPostconditions() {
    checkLabelDFAPostconditions( labelDFA_ );
  } // testCheckLabelDFAPostconditions()

  /**
   * Makes sure that a DFA for repetitions of a single label is instantiated without failure.
   *
   **/

  public final void testCheckStarDFAPostconditions() {
    checkStarDFAPostconditions( starDFA_ );
  } // testCheckStarDFAPostconditions()

  /**
   * Checks the nondeterministic FSA without epsilon transitions.
   *
   **/

  public final void testCheckLabelEpsilonFreeNFAPostconditions() {
    checkLabelEpsilonFreeNFAPostconditions( labelEpsilonFreeNFA_ );
  } // testCheckLabelEpsilonFreeNFAPostconditions

  /**
   * Checks the NFA with an epsilon transition.
   *
   **/

  public void testCheckStarNFAPostconditions() {
    checkStarNFAPostconditions( starNFA_ );
  } // testCheckStarNFAPostconditions()

  /**
   * Tests that a DFAInterface supports neither epsilon transitions nor nondeterminism.
   *
   **/

  public final void testDFAInterfaceIsWellDefined() {
    // This test checks nothing unless the implementation's FSA is a DFAInterface.
    if( emptyDFA_ instanceof DFAInterface ) {
      assertFalse( emptyDFA_.supportsEpsilonTransitions() );
      assertFalse( emptyDFA_.supportsNondeterminism() );
    } // if
  } // testDFAInterfaceIsWellDefined

} // FSARelatedTests

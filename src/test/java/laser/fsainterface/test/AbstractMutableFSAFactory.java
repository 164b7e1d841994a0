package laser.fsainterface.test;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;

/**
 * Factory pattern for creating MutableFSAInterface subsystems.  Concrete subclasses need to
 * know what class in some MutableFSAInterface subsystem should be used to implement
 * LabelInterface, and which classes should be used for other components of the
 * MutableFSAInterface subsystem.  So an object of type MutableFSAInterface can be
 * instantiated by creating an object of a subtype of AbstractMutableFSAFactory, that is
 * the object representing the MutableFSAInterface is created by the object created from
 * that subtype of AbstractMutableFSAFactory.
 * <p/>
 * <b>Class Invariant:</b>
 * <br><code>fsaFactory_ != null</code>
 * <br><code>fsaFactory_.getAlphabetFactory() == alphabetFactory_</code>
 * <br><code>prototypeFSA_ != null</code>
 * <br>The same FSA factory is used to instantiate all of the MutableFSAInterface objects
 * created by this factory.
 *
 * @stereotype partial implementation
 *
 **/

public abstract class AbstractMutableFSAFactory<L extends LabelInterface> {
  /**
   * Object used to instantiate FSA objects.
   *
   * @see #createMutableFSAInstance()
   *
   **/

  protected final FSAFactoryInterface<L> fsaFactory_;

  /**
   * Object used to instantiate alphabet objects.
   *
   * @see #createAlphabetInstance()
   *
   **/

  protected final AlphabetFactoryInterface<L> alphabetFactory_;

  /**
   * FSA instance used to query which features the implementation supports.
   *
   **/

  protected final MutableFSAInterface<L> prototypeFSA_;

  /**
   * The order of these three steps matters. createAlphabetInstance reads alphabetFactory_, so the
   * prototype can only be built after alphabetFactory_ is set. All three run from the superclass
   * constructor, before any subclass field initializer, so overrides of createFSAFactory and
   * createMutableFSAInstance must not read subclass instance fields.
   */
  protected AbstractMutableFSAFactory() {
    fsaFactory_ = createFSAFactory();
    // Taking the alphabet factory from the FSA factory, rather than asking for one separately, is
    // what keeps the invariant fsaFactory_.getAlphabetFactory() == alphabetFactory_.
    alphabetFactory_ = fsaFactory_.getAlphabetFactory();
    // The prototype only answers the supports* queries in the create*DFA and create*NFA methods.
    // It is never handed out, so those queries never depend on an FSA a caller has modified.
    prototypeFSA_ = createMutableFSAInstance();
  }

  /**
   *
   * @return a new FSA factory.  This is called during initialization of the class
   * invariant.
   *
   **/

  protected abstract FSAFactoryInterface<L> createFSAFactory();

  /**
   * Creates a new, separate mutable FSA over a new alphabet instance.
   *
   * @return a new mutable FSA.
   *
   **/

  public MutableFSAInterface<L> createMutableFSAInstance() {
    // Every call builds a fresh alphabet, so labels added to one FSA never show up in another FSA
    // made by this factory.
    return fsaFactory_.createMutableFSAInterface( createAlphabetInstance() );
  }

  public AlphabetInterface<L> createAlphabetInstance() {
    try {
      return alphabetFactory_.createAlphabetInterface();
    } // try
    catch( AlphabetInterfaceException badAlphabet ) {
      // The checked exception is wrapped with its cause kept, so callers such as test setUp and
      // the constructor need not declare it.
      throw new RuntimeException( badAlphabet );
    } // catch
  } // createAlphabetInstance()

  /**
   * Creates a new label of the implementation's label type.
   *
   **/

  public abstract L createLabelInstance();

  /**
   * Creates a new label pattern of the implementation's label pattern type.
   *
   **/

  public abstract LabelPatternInterface<L> createLabelPatternInstance();

  /**
   * Adds a new state to the specified FSA.
   *
   * @see MutableFSAInterface#addState()
   *
   **/

  public FSAStateInterface<L> createFSAStateInstance( MutableFSAInterface<L> fsa ) {
    // The state is created inside fsa and belongs to it. No standalone state is ever built.
    return fsa.addState();
  }

  /**
   * Adds an epsilon transition from tail to head to the specified FSA.
   *
   * @see MutableFSAInterface#addEpsilonTransition( FSAStateInterface, FSAStateInterface )
   *
   **/

  public FSAEpsilonTransitionInterface<L> createFSAEpsilonTransitionInstance
    ( MutableFSAInterface<L> fsa,
      FSAStateInterface<L> tail,
      FSAStateInterface<L> head ) {
    // The tail-then-head argument order is passed through unchanged.
    return fsa.addEpsilonTransition( tail, head );
  }

  /**
   * Adds a transition on the label from tail to head to the specified FSA.
   *
   * @param fsa the FSA the transition is added to
   *
   * @param tail
   *
   * @param head
   *
   * @param label
   *
   * @return the added label transition.
   *
   * @see MutableFSAInterface#addTransition( FSAStateInterface, LabelInterface,
   * FSAStateInterface )
   *
   **/

  public FSALabelTransitionInterface<L> createFSALabelTransitionInstance
    ( MutableFSAInterface<L> fsa,
      FSAStateInterface<L> tail,
      FSAStateInterface<L> head,
      L label ) {
    // The argument order differs between the two calls. This method takes (tail, head, label), but
    // addTransition takes (tail, label, head).
    return fsa.addTransition( tail, label, head );
  }

  /**
   * Adds a transition on the label pattern from tail to head to the specified FSA.
   *
   * @param fsa the FSA the transition is added to
   *
   * @param tail
   *
   * @param head
   *
   * @param labelPattern
   *
   * @return the added label pattern transition.
   *
   * @see MutableFSAInterface#addTransition( FSAStateInterface, LabelPatternInterface,
   * FSAStateInterface )
   *
   **/

  public FSALabelPatternTransitionInterface<L>
    createFSALabelPatternTransitionInstance
    ( MutableFSAInterface<L> fsa,
      FSAStateInterface<L> tail,
      FSAStateInterface<L> head,
      LabelPatternInterface<L> labelPattern ) {
    // The same reordering applies here: the pattern moves from last place to the middle.
    return fsa.addTransition( tail, labelPattern, head );
  }

  /**
   * Creates a DFA representing the empty language: one label, a non-accepting start
   * state, a second non-accepting state, and no transitions.
   *
   * @return a DFA for the empty language.
   *
   **/

  protected MutableFSAInterface<L> createEmptyDFA() {
    // The alphabet holds exactly one label and there is no accepting state, so no string is
    // accepted. The checks expect 2 states for a partial FSA and 3 for a total one.
    MutableFSAInterface<L> returnValue = createMutableFSAInstance();
    L label = createLabelInstance();
    // The label is added even though no transition uses it, because the checks require an alphabet
    // of size 1.
    returnValue.addLabel( label );
    FSAStateInterface<L> state = createFSAStateInstance( returnValue );
    returnValue.setStartState( state );
    state.setAccept( false );
    // The second state is unreachable and has no transitions. It exists only to match the expected
    // state count of 2.
    state = createFSAStateInstance( returnValue );
    state.setAccept( false );
    return returnValue;
  }

  /**
   * Creates a DFA accepting exactly one occurrence of a single label.
   *
   * @return a DFA for the language.
   *
   * @see #createLabelPatternDFA()
   * @see #createLabelEpsilonFreeNFA()
   *
   **/

  protected MutableFSAInterface<L> createLabelDFA() {
    MutableFSAInterface<L> returnValue = createMutableFSAInstance();
    L label = createLabelInstance();
    // The label goes into the alphabet before the transition on it is added further down.
    returnValue.addLabel( label );

    // Assuming that state creation hasn't failed, at minimum, should be able to create a strict DFA
    // with no sink state.

    FSAStateInterface<L> state0 = createFSAStateInstance( returnValue );
    returnValue.setStartState( state0 );
    state0.setAccept( false );
    FSAStateInterface<L> state1 = createFSAStateInstance( returnValue );
    state1.setAccept( true );
    // This is the only transition. The accepting state has no outgoing transition, so a partial
    // DFA rejects "label label" and accepts only "label".
    createFSALabelTransitionInstance( returnValue, state0, state1, label );
    return returnValue;
  }

  /**
   * Creates a DFA with a single transition on a label pattern from a non-accepting start
   * state to an accepting state.
   *
   * @return a DFA for the language, or null if the prototype implementation does not
   * support label patterns.
   *
   * @see #createLabelDFA()
   *
   **/

  protected MutableFSAInterface<L> createLabelPatternDFA() {
    // Null is the result when label patterns are unsupported, so callers must test for it.
    MutableFSAInterface<L> returnValue = null;

    // The capability is read from the prototype because the new FSA has not been created yet.
    if( prototypeFSA_.supportsLabelPatterns() ) {
      returnValue = createMutableFSAInstance();
      returnValue.addLabel( createLabelInstance() );
      // The label added just above keeps the alphabet at size 1. The pattern is not derived from
      // that label.
      LabelPatternInterface<L> pattern = createLabelPatternInstance();

      FSAStateInterface<L> state0 = createFSAStateInstance( returnValue );
      returnValue.setStartState( state0 );
      state0.setAccept( false );
      FSAStateInterface<L> state1 = createFSAStateInstance( returnValue );
      state1.setAccept( true );
      createFSALabelPatternTransitionInstance( returnValue, state0, state1, pattern );
    }

    return returnValue;
  }

  /**
   * Creates a DFA accepting any number of repetitions of a single label: one accepting
   * start state with a loop on the label.
   *
   * @return a DFA for the language.
   *
   * @see #createLabelDFA()
   * @see #createStarNFA()
   *
   **/

  protected MutableFSAInterface<L> createStarDFA() {
    MutableFSAInterface<L> returnValue = createMutableFSAInstance();
    L label = createLabelInstance();
    returnValue.addLabel( label );

    FSAStateInterface<L> state0 = createFSAStateInstance( returnValue );
    returnValue.setStartState( state0 );
    state0.setAccept( true );
    // The self-loop on an accepting start state accepts the empty string and every repetition: "",
    // "label", "label label", and so on.
    createFSALabelTransitionInstance( returnValue, state0, state0, label );
    return returnValue;
  }

  /**
   * Creates a nondeterministic FSA without epsilon transitions: a non-accepting start
   * state with transitions on the same label to two accepting states.
   *
   * @return an FSA for the language, or null if the prototype implementation does not
   * support nondeterminism.
   *
   * @see #createLabelDFA()
   * @see #createStarNFA()
   *
   **/

  protected MutableFSAInterface<L> createLabelEpsilonFreeNFA() {
    // Null is the result when nondeterminism is unsupported.
    MutableFSAInterface<L> returnValue = null;

    if( prototypeFSA_.supportsNondeterminism() ) {
      returnValue = createMutableFSAInstance();
      L label = createLabelInstance();
      returnValue.addLabel( label );

      // Assuming that state creation hasn't failed and works for creating a deterministic FSA,
      // should be able to create a non-deterministic FSA with no epsilon transitions.

      FSAStateInterface<L> state0 = createFSAStateInstance( returnValue );
      returnValue.setStartState( state0 );
      state0.setAccept( false );
      FSAStateInterface<L> state1 = createFSAStateInstance( returnValue );
      state1.setAccept( true );
      FSAStateInterface<L> state2 = createFSAStateInstance( returnValue );
      state2.setAccept( true );
      // The two transitions on the same label from state0, leading to different states, are what
      // make this FSA nondeterministic. Without the second one it would be createLabelDFA.
      createFSALabelTransitionInstance( returnValue, state0, state1, label );
      createFSALabelTransitionInstance( returnValue, state0, state2, label );
    }

    return returnValue;
  }

  /**
   * Creates an NFA accepting any number of repetitions of a single label, using an
   * epsilon transition from the non-accepting start state to an accepting state and a
   * transition on the label back to the start state.
   *
   * @return an NFA for the language, or null if the prototype implementation does not
   * support epsilon transitions.
   *
   * @see #createStarDFA()
   * @see #createLabelEpsilonFreeNFA()
   *
   **/

  protected MutableFSAInterface<L> createStarNFA() {
    MutableFSAInterface<L> returnValue = null;

    // Null is the result when epsilon transitions are unsupported.
    if( prototypeFSA_.supportsEpsilonTransitions() ) {
      returnValue = createMutableFSAInstance();
      L label = createLabelInstance();
      returnValue.addLabel( label );

      FSAStateInterface<L> state0 = createFSAStateInstance( returnValue );
      returnValue.setStartState( state0 );
      // The start state is non-accepting, yet the empty string is still accepted through the
      // epsilon transition to state1.
      state0.setAccept( false );
      FSAStateInterface<L> state1 = createFSAStateInstance( returnValue );
      state1.setAccept( true );
      createFSAEpsilonTransitionInstance( returnValue, state0, state1 );
      // The epsilon edge and the back edge together accept any number of repetitions. Example:
      // "label label" runs 0 -eps-> 1 -label-> 0 -eps-> 1 -label-> 0 -eps-> 1, which ends in an
      // accepting state.
      createFSALabelTransitionInstance( returnValue, state1, state0, label );
    }

    return returnValue;
  }

} // AbstractMutableFSAFactory

package laser.fsainterface.test;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;

/**
 * Factory pattern for creating RunnableFSAInterface subsystems.  Concrete subclasses need
 * to know what class in some RunnableFSAInterface subsystem should be used to implement
 * LabelInterface, and which classes should be used for other components of the
 * RunnableFSAInterface subsystem.  So an object of type RunnableFSAInterface can be
 * instantiated by creating an object of a subtype of AbstractRunnableFSAFactory, that is
 * the object representing the RunnableFSAInterface is created by the object created from
 * that subtype of AbstractRunnableFSAFactory.  The FSAs are built by a mutable FSA factory
 * and then converted to runnable FSAs.
 * <p/>
 * <b>Class Invariant:</b>
 * <br><code>fsaFactory_ != null</code>
 *
 * @stereotype partial implementation
 *
 **/

public abstract class AbstractRunnableFSAFactory<L extends LabelInterface> {
  /**
   * Object used to build the FSAs before they are made runnable.
   *
   **/

  protected final AbstractMutableFSAFactory<L> fsaFactory_;

  /**
   * This overridable method is called from the constructor, before subclass fields are
   * initialized, so an override must not depend on them.
   */
  protected AbstractRunnableFSAFactory() {
    fsaFactory_ = createMutableFSAFactory();
  }

  /**
   *
   * @return a new mutable FSA factory.  This is called during initialization of the class
   * invariant.
   *
   **/

  protected abstract AbstractMutableFSAFactory<L> createMutableFSAFactory();

  /**
   * Creates a new alphabet instance through the mutable FSA factory.
   *
   * @return a new alphabet.
   *
   **/

  public AlphabetInterface<L> createAlphabetInstance() {
    // Delegating keeps every alphabet coming from the same alphabet factory as the FSAs built
    // here.
    return fsaFactory_.createAlphabetInstance();
  }

  /**
   * Creates a runnable DFA representing the empty language.
   *
   * @return a runnable DFA for the empty language.
   *
   * @see AbstractMutableFSAFactory#createEmptyDFA()
   *
   **/

  public RunnableFSAInterface<L> createEmptyDFA() {
    // The result here is never null, because createEmptyDFA always builds an FSA, so no null check
    // is needed.
    MutableFSAInterface mfsa = fsaFactory_.createEmptyDFA();
    RunnableFSAInterface returnValue = null;

    try {
      // If the conversion fails, the checked exception is rethrown wrapped with its cause, so
      // callers need not declare it.
      returnValue = mfsa.getRunnableFSA();
    } // try
    catch( FSAInterfaceException badfsa ) {
      throw new RuntimeException( badfsa );
    } // catch

    return returnValue;
  } // createEmptyDFA()

  /**
   * Creates a runnable DFA accepting exactly one occurrence of a single label.
   *
   * @return a runnable DFA for the language.
   *
   * @see AbstractMutableFSAFactory#createLabelDFA()
   *
   **/

  public RunnableFSAInterface<L> createLabelDFA() {
    // The result is never null here, since createLabelDFA has no capability check.
    MutableFSAInterface mfsa = fsaFactory_.createLabelDFA();
    RunnableFSAInterface returnValue = null;

    try {
      returnValue = mfsa.getRunnableFSA();
    } // try
    catch( FSAInterfaceException badfsa ) {
      throw new RuntimeException( badfsa );
    } // catch

    return returnValue;
  } // createLabelDFA()

  /**
   * Creates a runnable DFA accepting any number of repetitions of a single label.
   *
   * @return a runnable DFA for the language.
   *
   * @see AbstractMutableFSAFactory#createStarDFA()
   *
   **/

  public RunnableFSAInterface<L> createStarDFA() {
    // The result is never null here, since createStarDFA has no capability check.
    MutableFSAInterface mfsa = fsaFactory_.createStarDFA();
    RunnableFSAInterface returnValue = null;

    try {
      returnValue = mfsa.getRunnableFSA();
    } // try
    catch( FSAInterfaceException badfsa ) {
      throw new RuntimeException( badfsa );
    } // catch

    return returnValue;
  } // createStarDFA()

  /**
   * Creates a runnable nondeterministic FSA without epsilon transitions.
   *
   * @return a runnable FSA, or null if the implementation does not support
   * nondeterminism.
   *
   * @see AbstractMutableFSAFactory#createLabelEpsilonFreeNFA()
   *
   **/

  public RunnableFSAInterface<L> createLabelEpsilonFreeNFA() {
    MutableFSAInterface mfsa = fsaFactory_.createLabelEpsilonFreeNFA();
    RunnableFSAInterface returnValue = null;

    // A null result from the mutable factory means nondeterminism is unsupported. The null is
    // passed on to the caller rather than treated as an error.
    if( mfsa != null ) {
      try {
        returnValue = mfsa.getRunnableFSA();
      } // try
      catch( FSAInterfaceException badfsa ) {
        throw new RuntimeException( badfsa );
      } // catch
    } // if

    return returnValue;
  } // createLabelEpsilonFreeNFA()

  /**
   * Creates a runnable NFA with an epsilon transition accepting any number of repetitions
   * of a single label.
   *
   * @return a runnable NFA, or null if the implementation does not support epsilon
   * transitions.
   *
   * @see AbstractMutableFSAFactory#createStarNFA()
   *
   **/

  public RunnableFSAInterface<L> createStarNFA() {
    MutableFSAInterface mfsa = fsaFactory_.createStarNFA();
    RunnableFSAInterface returnValue = null;

    // A null result means epsilon transitions are unsupported. The null is passed on unchanged.
    if( mfsa != null ) {
      try {
        returnValue = mfsa.getRunnableFSA();
      } // try
      catch( FSAInterfaceException badfsa ) {
        throw new RuntimeException( badfsa );
      } // catch
    } // if

    return returnValue;
  } // createStarNFA()

  /**
   * Creates an FSA that is deterministic when run forwards but nondeterministic when run
   * backwards.  It has 3 labels and 4 states: the start state leads on the first label and
   * on the second label to two different non-accepting states, each of which leads on the
   * third label to the single accepting state.
   *
   * @return a runnable FSA as described.
   *
   **/

  public RunnableFSAInterface<L> createForwardsDFABecomesBackwardsNFA() {
    // The FSA is built step by step through fsaFactory_, so the labels, states and transitions all
    // use the implementation's own types.
    MutableFSAInterface<L> mfsa = fsaFactory_.createMutableFSAInstance();
    L label1 = fsaFactory_.createLabelInstance();
    L label2 = fsaFactory_.createLabelInstance();
    L label3 = fsaFactory_.createLabelInstance();
    mfsa.addLabel( label1 );
    mfsa.addLabel( label2 );
    mfsa.addLabel( label3 );
    FSAStateInterface<L> state0 = fsaFactory_.createFSAStateInstance( mfsa );
    mfsa.setStartState( state0 );
    state0.setAccept( false );
    FSAStateInterface<L> state1 = fsaFactory_.createFSAStateInstance( mfsa );
    state1.setAccept( false );
    FSAStateInterface<L> state2 = fsaFactory_.createFSAStateInstance( mfsa );
    state2.setAccept( false );
    FSAStateInterface<L> state3 = fsaFactory_.createFSAStateInstance( mfsa );
    state3.setAccept( true );

    // Going forwards, state0 reaches different states on different labels, so the FSA stays
    // deterministic. Going backwards, state3 on label3 leads to both state1 and state2, which
    // makes it nondeterministic.
    fsaFactory_.createFSALabelTransitionInstance( mfsa, state0, state1, label1 );
    fsaFactory_.createFSALabelTransitionInstance( mfsa, state1, state3, label3 );

    fsaFactory_.createFSALabelTransitionInstance( mfsa, state0, state2, label2 );
    fsaFactory_.createFSALabelTransitionInstance( mfsa, state2, state3, label3 );

    RunnableFSAInterface<L> returnValue = null;

    // No nondeterminism check is needed before the conversion, because the forwards FSA is
    // deterministic.
    try {
      returnValue = mfsa.getRunnableFSA();
    } // try
    catch( FSAInterfaceException badfsa ) {
      throw new RuntimeException( badfsa );
    } // catch

    return returnValue;
  } // createForwardsDFABecomesBackwardsNFA()

} // AbstractRunnableFSAFactory

package laser.fsainterface;

import java.util.List;
import java.util.SortedSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.artifactinterface.ArtifactInterface;
import laser.util.Annotatable;

/**
 * A finite-state automaton: an alphabet, states, a start state and transitions
 * on labels, label patterns or epsilon.  The returned collections are
 * unmodifiable.  Its visualization is a Graphviz DOT graph.
 *
 * @param <L> the type of labels of the FSA
 */
public interface FSAInterface<L extends LabelInterface>
  extends ArtifactInterface, Annotatable, Cloneable
{
  public FSAInterface<L> clone ();

  /**
   * Returns the problems that keep this FSA from being well formed, or
   * null if it is well formed.
   */
  public List<String> checkWellFormed ();

  public AlphabetInterface<L> getAlphabet ();

  /**
   * Returns the factory that created this FSA.
   */
  public FSAFactoryInterface<L> getFactory ();

  public String getName ();

  public void setName (String name);

  public StringBuffer getDescription ();

  public void setDescription (StringBuffer description);

  /**
   * Returns the start state, or null if there is none.
   */
  public FSAStateInterface<L> getStartState ();

  public SortedSet<? extends FSAStateInterface<L>> getStates ();

  public SortedSet<? extends FSAStateInterface<L>> getAcceptStates ();

  public SortedSet<? extends FSAStateInterface<L>> getNonAcceptStates ();

  /**
   * Returns the state with the given ID, or null.
   */
  public FSAStateInterface<L> getStateWithID (int id);

  /**
   * Returns the transition with the given ID, or null.
   */
  public FSATransitionInterface<L> getTransitionWithID (int id);

  public SortedSet<? extends FSATransitionInterface<L>> getTransitions ();

  /**
   * Returns the transitions from source to target.
   */
  public SortedSet<? extends FSATransitionInterface<L>> getTransitions (FSAStateInterface<L> source,
                                                                      FSAStateInterface<L> target);

  /**
   * Returns the transition from source to target on the label, or null.
   */
  public FSALabelTransitionInterface<L> getTransition (FSAStateInterface<L> source,
                                                     L label,
                                                     FSAStateInterface<L> target);

  /**
   * Returns the epsilon transition from source to target, or null.
   */
  public FSAEpsilonTransitionInterface<L> getEpsilonTransition (FSAStateInterface<L> source,
                                                              FSAStateInterface<L> target);

  public boolean hasTransitionsOnEpsilon ();

  /**
   * @throws FSAInterfaceException if this FSA is not well formed
   */
  public boolean isDeterministic () throws FSAInterfaceException;

  /**
   * Returns true iff every state has a transition on every label of the alphabet.
   */
  public boolean isTotal ();

  public boolean supportsEpsilonTransitions ();

  public boolean supportsNondeterminism ();
}

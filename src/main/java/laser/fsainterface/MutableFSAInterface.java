package laser.fsainterface;

import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;

/**
 * An FSA that can be changed.  The create arguments are handed to the
 * factory that creates the states and transitions.
 *
 * @param <L> the type of labels of the FSA
 */
public interface MutableFSAInterface<L extends LabelInterface>
  extends FSAInterface<L>
{
  public MutableFSAInterface<L> clone ();

  /**
   * Adds a label to the alphabet; returns true iff the alphabet changed.
   */
  public boolean addLabel (L label);

  public boolean addLabels (Set<? extends L> labels);

  /**
   * Adds a new non-accept state.
   */
  public FSAStateInterface<L> addState (Object... createArgs);

  /**
   * @throws UnsupportedOperationException if the FSA does not support epsilon transitions
   */
  public FSAEpsilonTransitionInterface<L> addEpsilonTransition (FSAStateInterface<L> source,
                                                              FSAStateInterface<L> target,
                                                              Object... createArgs);

  public FSALabelTransitionInterface<L> addTransition (FSAStateInterface<L> source,
                                                     L label,
                                                     FSAStateInterface<L> target,
                                                     Object... createArgs);

  public FSALabelPatternTransitionInterface<L> addTransition (FSAStateInterface<L> source,
                                                            LabelPatternInterface<L> labelPattern,
                                                            FSAStateInterface<L> target,
                                                            Object... createArgs);

  /**
   * Adds one transition from source to target for each label.
   */
  public SortedSet<FSALabelTransitionInterface<L>> addTransitions (FSAStateInterface<L> source,
                                                                 Set<? extends L> labels,
                                                                 FSAStateInterface<L> target,
                                                                 Object... createArgs);

  /**
   * Copies the name, description and annotations of the FSA to this one.
   */
  public void copyFSAAttributes (FSAInterface<L> fsa);

  /**
   * Adds a copy of the state; it is the start state or an accept state only
   * if the flag is set and the original is one.
   */
  public FSAStateInterface<L> copyState (FSAStateInterface<L> state, boolean isStart, boolean isAccept);

  /**
   * Adds a copy of the transition between the given states of this FSA.
   */
  public FSATransitionInterface<L> copyTransition (FSATransitionInterface<L> transition,
                                                  FSAStateInterface<L> source,
                                                  FSAStateInterface<L> target);

  /**
   * Adds a copy of the labels, states and transitions of the FSA to this one.
   *
   * @return the map from the states of the FSA to their copies
   */
  public Map<FSAStateInterface<L>, FSAStateInterface<L>> copy (FSAInterface<L> fsa,
                                                              boolean isCopyFSAAttributes,
                                                              boolean isCopyStart,
                                                              boolean isCopyAccept);

  /**
   * Removes the states from which no accept state can be reached, the start
   * state aside; returns true iff the FSA changed.
   */
  public boolean deleteDeadStates ();

  /**
   * Removes the states that cannot be reached from the start state; returns
   * true iff the FSA changed.
   *
   * @throws FSAInterfaceException if the FSA has no start state
   */
  public boolean deleteUnreachableStates () throws FSAInterfaceException;

  public Set<LabelPatternInterface<L>> getLabelPatterns ();

  /**
   * Returns a runnable FSA built from a copy of this FSA.
   *
   * @throws FSAInterfaceException if this FSA is not well formed
   */
  public RunnableFSAInterface<L> getRunnableFSA () throws FSAInterfaceException;

  /**
   * Returns the transition from source to target on the label pattern, or null.
   */
  public FSALabelPatternTransitionInterface<L> getTransition (FSAStateInterface<L> source,
                                                            LabelPatternInterface<L> labelPattern,
                                                            FSAStateInterface<L> target);

  public boolean hasTransitionsOnLabelPatterns ();

  /**
   * Makes the FSA total by adding one non-accept trap state and a transition
   * to it for each state and label that has none.
   *
   * @return the trap state, or null if the FSA was already total
   */
  public FSAStateInterface<L> makeTotal ();

  /**
   * Removes the label and the transitions on it.
   */
  public boolean removeLabel (L label);

  public boolean removeLabels (Set<? extends L> labels);

  /**
   * Removes the state and the transitions to and from it.
   */
  public void removeState (FSAStateInterface<L> state);

  public void removeTransition (FSATransitionInterface<L> transition);

  public void removeTransitions (Set<? extends FSATransitionInterface<L>> transitions);

  /**
   * Replaces each label pattern transition by one transition for each label
   * of the alphabet that the pattern matches; returns true iff there was one.
   */
  public boolean replaceLabelPatternTransitionsWithLabelTransitions ();

  public void setAlphabet (AlphabetInterface<? extends L> alphabet);

  /**
   * Sets the start state, which must be null or a state of this FSA.
   */
  public void setStartState (FSAStateInterface<L> state);

  public boolean supportsLabelPatterns ();
}

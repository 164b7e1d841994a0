package laser.fsainterface;

import java.io.Serializable;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.util.Annotatable;

/**
 * A state of an FSA.  States are ordered by their IDs.  The returned sets
 * of transitions are unmodifiable.
 *
 * @param <L> the type of labels of the FSA
 */
public interface FSAStateInterface<L extends LabelInterface>
  extends Comparable<FSAStateInterface<L>>, Annotatable, Serializable
{
  /**
   * Returns the FSA that contains this state.
   */
  public FSAInterface<L> getFSA ();

  /**
   * Returns the ID of this state, unique within its FSA.
   */
  public int getID ();

  /**
   * Returns the name of this state, which may be null.
   */
  public String getName ();

  public void setName (String name);

  public boolean isAccept ();

  /**
   * Sets whether this state is an accept state.
   *
   * @throws UnsupportedOperationException if the FSA is not mutable
   */
  public void setAccept (boolean accept);

  /**
   * Returns true iff this state is the start state of its FSA.
   */
  public boolean isStart ();

  /**
   * Returns true iff no epsilon transition leaves this state and no two
   * transitions leaving it read the same label.
   */
  public boolean isDeterministic ();

  /**
   * Returns true iff this state has outgoing transitions and all of them
   * lead back to it.
   */
  public boolean isSink ();

  public Set<? extends FSATransitionInterface<L>> getIncomingTransitions ();

  /**
   * @throws UnsupportedOperationException if the FSA does not support epsilon transitions
   */
  public Set<? extends FSAEpsilonTransitionInterface<L>> getIncomingEpsilonTransitions ();

  public Set<? extends FSALabelTransitionInterface<L>> getIncomingTransitions (L label);

  /**
   * @throws UnsupportedOperationException if the FSA does not support label patterns
   */
  public Set<? extends FSALabelPatternTransitionInterface<L>> getIncomingTransitions (LabelPatternInterface<L> labelPattern);

  public Set<? extends FSATransitionInterface<L>> getOutgoingTransitions ();

  /**
   * @throws UnsupportedOperationException if the FSA does not support epsilon transitions
   */
  public Set<? extends FSAEpsilonTransitionInterface<L>> getOutgoingEpsilonTransitions ();

  public Set<? extends FSALabelTransitionInterface<L>> getOutgoingTransitions (L label);

  /**
   * @throws UnsupportedOperationException if the FSA does not support label patterns
   */
  public Set<? extends FSALabelPatternTransitionInterface<L>> getOutgoingTransitions (LabelPatternInterface<L> labelPattern);
}

package laser.fsainterface;

import java.io.Serializable;

import laser.alphabetinterface.LabelInterface;
import laser.util.Annotatable;

/**
 * A transition of an FSA, from a source state to a target state.
 * Transitions are ordered by their IDs.
 *
 * @param <L> the type of labels of the FSA
 */
public interface FSATransitionInterface<L extends LabelInterface>
  extends Comparable<FSATransitionInterface<L>>, Annotatable, Serializable
{
  /**
   * Returns the FSA that contains this transition.
   */
  public FSAInterface<L> getFSA ();

  /**
   * Returns the ID of this transition, unique within its FSA.
   */
  public int getID ();

  /**
   * Returns the state this transition leaves.
   */
  public FSAStateInterface<L> getSource ();

  /**
   * Returns the state this transition enters.
   */
  public FSAStateInterface<L> getTarget ();

  /**
   * Returns true iff the source and the target are the same state.
   */
  public boolean isSelfLoop ();
}

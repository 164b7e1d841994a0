package laser.fsainterface;

import java.util.List;
import java.util.SortedSet;

import laser.alphabetinterface.LabelInterface;

/**
 * An FSA that can be run over strings of labels, forwards from its initial
 * configuration or backwards from a given set of states.  A configuration is
 * the set of states the FSA may be in.
 *
 * @param <L> the type of labels of the FSA
 */
public interface RunnableFSAInterface<L extends LabelInterface>
  extends FSAInterface<L>
{
  public RunnableFSAInterface<L> clone ();

  /**
   * Returns the configuration a forwards run starts from.
   */
  public SortedSet<? extends FSAStateInterface<L>> getInitialConfigurationForwards ();

  /**
   * Returns a new mutable copy of this FSA.
   */
  public MutableFSAInterface<L> getMutableFSA ();

  /**
   * Returns true iff the states contain an accept state.
   */
  public boolean isFinalConfigurationForwards (SortedSet<? extends FSAStateInterface<L>> states);

  /**
   * Returns true iff the states contain the start state.
   */
  public boolean isFinalConfigurationBackwards (SortedSet<? extends FSAStateInterface<L>> states);

  public boolean isAcceptedStringForwards (List<? extends L> string);

  /**
   * Returns true iff running the string backwards from the states,
   * from its last label to its first, reaches the start state.
   */
  public boolean isAcceptedStringBackwards (SortedSet<? extends FSAStateInterface<L>> states,
                                            List<? extends L> string);

  public SortedSet<? extends FSAStateInterface<L>> runForwards (SortedSet<? extends FSAStateInterface<L>> states, L label);

  public SortedSet<? extends FSAStateInterface<L>> runForwards (SortedSet<? extends FSAStateInterface<L>> states,
                                                                List<? extends L> string);

  public SortedSet<? extends FSAStateInterface<L>> runBackwards (SortedSet<? extends FSAStateInterface<L>> states, L label);

  /**
   * Runs the string backwards, from its last label to its first.
   */
  public SortedSet<? extends FSAStateInterface<L>> runBackwards (SortedSet<? extends FSAStateInterface<L>> states,
                                                                 List<? extends L> string);

  public boolean supportsLabelPatterns ();

  public boolean supportsRunningBackwards ();
}

package laser.fsainterface;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;

/**
 * Creates FSAs of one implementation, and gives the creation arguments
 * that copy an FSA, state or transition into an FSA of that implementation.
 *
 * @param <L> the type of labels of the FSAs
 */
public interface FSAFactoryInterface<L extends LabelInterface>
{
  /**
   * Creates an empty mutable FSA over a copy of the alphabet.
   *
   * @throws IllegalArgumentException if the arguments are not the ones
   * this factory expects
   */
  public MutableFSAInterface<L> createMutableFSAInterface (AlphabetInterface<L> alphabet, Object... args);

  public AlphabetFactoryInterface<L> getAlphabetFactory ();

  public Object[] getCreateArgs (FSAInterface<L> fsa);

  public Object[] getCreateArgs (FSAInterface<L> fsa, FSAStateInterface<L> state);

  public Object[] getCreateArgs (FSAInterface<L> fsa, FSATransitionInterface<L> transition);
}

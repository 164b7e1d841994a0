package laser.fsainterface;

import laser.alphabetinterface.LabelInterface;

/**
 * A DFA that can be changed.
 *
 * @param <L> the type of labels of the FSA
 */
public interface MutableDFAInterface<L extends LabelInterface>
  extends MutableFSAInterface<L>, DFAInterface<L>
{
  /**
   * Returns a runnable DFA built from a copy of this DFA.
   *
   * @throws FSAInterfaceException if this DFA is not well formed
   */
  public RunnableDFAInterface<L> getRunnableFSA () throws FSAInterfaceException;
}

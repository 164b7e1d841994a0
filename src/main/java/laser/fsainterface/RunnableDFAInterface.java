package laser.fsainterface;

import laser.alphabetinterface.LabelInterface;

/**
 * A DFA that can be run.
 *
 * @param <L> the type of labels of the FSA
 */
public interface RunnableDFAInterface<L extends LabelInterface>
  extends RunnableFSAInterface<L>, DFAInterface<L>
{
}

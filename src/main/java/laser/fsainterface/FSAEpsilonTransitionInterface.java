package laser.fsainterface;

import laser.alphabetinterface.LabelInterface;

/**
 * A transition that reads no label.
 *
 * @param <L> the type of labels of the FSA
 */
public interface FSAEpsilonTransitionInterface<L extends LabelInterface>
  extends FSATransitionInterface<L>
{
}

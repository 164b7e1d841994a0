package laser.fsainterface;

import laser.alphabetinterface.LabelInterface;

/**
 * Marks an FSA that is deterministic: no epsilon transitions and at most one
 * transition leaving a state on each label.
 *
 * @param <L> the type of labels of the FSA
 */
public interface DFAInterface<L extends LabelInterface>
  extends FSAInterface<L>
{
}

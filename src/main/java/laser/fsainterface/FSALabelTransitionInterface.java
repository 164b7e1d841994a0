package laser.fsainterface;

import laser.alphabetinterface.LabelInterface;

/**
 * A transition on one label of the FSA's alphabet.
 *
 * @param <L> the type of labels of the FSA
 */
public interface FSALabelTransitionInterface<L extends LabelInterface>
  extends FSATransitionInterface<L>
{
  /**
   * Returns a copy of the label of this transition.
   */
  public L getLabel ();
}

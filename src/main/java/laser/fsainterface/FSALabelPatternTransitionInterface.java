package laser.fsainterface;

import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;

/**
 * A transition on every label of the FSA's alphabet that a label pattern matches.
 *
 * @param <L> the type of labels of the FSA
 */
public interface FSALabelPatternTransitionInterface<L extends LabelInterface>
  extends FSATransitionInterface<L>
{
  /**
   * Returns a copy of the label pattern of this transition.
   */
  public LabelPatternInterface<L> getLabelPattern ();
}

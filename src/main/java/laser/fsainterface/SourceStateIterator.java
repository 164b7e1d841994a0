package laser.fsainterface;

import java.util.Collection;
import java.util.Iterator;

import laser.alphabetinterface.LabelInterface;

/**
 * Iterates over the source states of a collection of transitions, one per
 * transition.
 *
 * @param <L> the type of labels of the FSA
 */
public class SourceStateIterator<L extends LabelInterface>
  implements Iterator<FSAStateInterface<L>>
{
  private final Iterator<? extends FSATransitionInterface<L>> transitions_;

  public SourceStateIterator (Collection<? extends FSATransitionInterface<L>> transitions) {
    transitions_ = transitions.iterator();
  }

  public boolean hasNext () {
    return transitions_.hasNext();
  }

  public FSAStateInterface<L> next () {
    return transitions_.next().getSource();
  }

  public void remove () {
    throw new UnsupportedOperationException("The source states cannot be removed.");
  }
}

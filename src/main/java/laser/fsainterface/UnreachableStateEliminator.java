package laser.fsainterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

/**
 * Removes the unreachable states of an FSA: the states that no path from
 * the start state enters.
 *
 * @param <L> the type of labels of the FSA
 */
public class UnreachableStateEliminator<L extends LabelInterface>
{
  /**
   * Removes the unreachable states with their transitions.
   *
   * @return true iff a state was removed
   */
  public boolean eliminate (MutableFSAInterface<L> fsa) {
    // Search forwards from the start state over every kind of transition.
    Set<FSAStateInterface<L>> reached = new HashSet<FSAStateInterface<L>>();
    LinkedList<FSAStateInterface<L>> work = new LinkedList<FSAStateInterface<L>>();
    if (fsa.getStartState() != null) {
      reached.add(fsa.getStartState());
      work.add(fsa.getStartState());
    }
    while (! work.isEmpty()) {
      for (FSATransitionInterface<L> transition : work.removeFirst().getOutgoingTransitions()) {
        if (reached.add(transition.getTarget())) {
          work.add(transition.getTarget());
        }
      }
    }

    List<FSAStateInterface<L>> unreachable = new ArrayList<FSAStateInterface<L>>(fsa.getStates());
    unreachable.removeAll(reached);
    for (FSAStateInterface<L> state : unreachable) {
      fsa.removeState(state);
    }
    return ! unreachable.isEmpty();
  }
}

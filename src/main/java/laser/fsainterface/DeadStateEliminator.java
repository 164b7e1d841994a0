package laser.fsainterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

/**
 * Removes the dead states of an FSA: the states from which no accept state
 * can be reached.  The start state is kept, so the FSA stays well formed.
 *
 * @param <L> the type of labels of the FSA
 */
public class DeadStateEliminator<L extends LabelInterface>
{
  /**
   * Removes the dead states, the start state aside, with their transitions.
   *
   * @return true iff a state was removed
   */
  public boolean eliminate (MutableFSAInterface<L> fsa) {
    // Search backwards from the accept states over every kind of transition.
    Set<FSAStateInterface<L>> live = new HashSet<FSAStateInterface<L>>(fsa.getAcceptStates());
    LinkedList<FSAStateInterface<L>> work = new LinkedList<FSAStateInterface<L>>(live);
    while (! work.isEmpty()) {
      for (FSATransitionInterface<L> transition : work.removeFirst().getIncomingTransitions()) {
        if (live.add(transition.getSource())) {
          work.add(transition.getSource());
        }
      }
    }

    List<FSAStateInterface<L>> dead = new ArrayList<FSAStateInterface<L>>();
    for (FSAStateInterface<L> state : fsa.getStates()) {
      if (! live.contains(state) && ! state.isStart()) {
        dead.add(state);
      }
    }
    for (FSAStateInterface<L> state : dead) {
      fsa.removeState(state);
    }
    return ! dead.isEmpty();
  }
}

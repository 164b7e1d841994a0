package laser.fsainterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;

/**
 * Makes an FSA total: each state gets a transition on each label of the
 * alphabet, the missing ones leading to one added trap state.
 *
 * @param <L> the type of labels of the FSA
 */
public class TotalFSATransformer<L extends LabelInterface>
{
  /**
   * Adds a non-accept trap state and, for each state (the trap included) and
   * each label that no label or label pattern transition of the state reads,
   * a transition on the label to the trap.
   *
   * @param fsa the FSA to make total
   * @param trapStateArgs the create arguments of the trap state
   * @param trapTransitionArgs the create arguments of the added transitions
   * @return the trap state, or null if the FSA was already total
   */
  public FSAStateInterface<L> makeTotal (MutableFSAInterface<L> fsa, Object[] trapStateArgs, Object[] trapTransitionArgs) {
    if (fsa.isTotal()) {
      return null;
    }
    List<FSAStateInterface<L>> states = new ArrayList<FSAStateInterface<L>>(fsa.getStates());
    FSAStateInterface<L> trap = fsa.addState(trapStateArgs);
    trap.setAccept(false);
    states.add(trap);

    for (FSAStateInterface<L> state : states) {
      Set<L> read = new HashSet<L>();
      for (FSATransitionInterface<L> transition : state.getOutgoingTransitions()) {
        if (transition instanceof FSALabelTransitionInterface<?>) {
          read.add(((FSALabelTransitionInterface<L>) transition).getLabel());
        } else if (transition instanceof FSALabelPatternTransitionInterface<?>) {
          read.addAll(((FSALabelPatternTransitionInterface<L>) transition).getLabelPattern().getMatchingLabels(fsa.getAlphabet()));
        }
      }
      for (L label : new ArrayList<L>(fsa.getAlphabet())) {
        if (! read.contains(label)) {
          fsa.addTransition(state, label, trap, trapTransitionArgs);
        }
      }
    }
    return trap;
  }
}

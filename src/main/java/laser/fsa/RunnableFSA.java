/*
 * Executable automaton that allows epsilon transitions and nondeterminism, built from any
 * AbstractFSA with a transition table class the caller chooses. Its forward start configuration is
 * the epsilon closure of the start state, which the table computes on each call.
 */
package laser.fsa;

import java.util.SortedSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAStateInterface;

public class RunnableFSA<L extends LabelInterface>
                         extends AbstractRunnableFSA<L> {


    private static final long serialVersionUID = 1824066494182942335L;


    protected RunnableFSA(AbstractFSA<L> fsa,
                          Class<? extends AbstractFSATransitionTable> tableClass) {
        super(fsa, tableClass);
    }


    public RunnableFSA<L> clone() {
        return new RunnableFSA<L>(this, table.getClass());
    }


    public SortedSet<? extends FSAStateInterface<L>> getInitialConfigurationForwards() {
        return table.epsilonClosure(_startState);
    }


    public boolean supportsEpsilonTransitions() {
        return true;
    }


    public boolean supportsNondeterminism() {
        return true;
    }
}

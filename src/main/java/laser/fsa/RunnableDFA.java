/*
 * Executable deterministic automaton, built from a MutableDFA or copied from another RunnableDFA,
 * using a transition table whose class the caller chooses. Its forward start configuration is the
 * start state alone, cached on first request. Any forwards configuration holding more than one
 * state is rejected. Epsilon queries throw, and getMutableFSA turns it back into an editable
 * MutableDFA.
 */
package laser.fsa;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableDFAInterface;
import laser.fsainterface.RunnableDFAInterface;

public class RunnableDFA<L extends LabelInterface>
                                extends RunnableFSA<L>
                                implements RunnableDFAInterface<L> {


    private static final long serialVersionUID = 5164854838842380587L;

	/**
	 * Cached one-element set holding the start state; null until getInitialConfigurationForwards
	 * first builds it.
	 */
	private SortedSet<FSAStateInterface<L>> initialConfiguration_;

	/**
	 * Runs the inherited checks first, then rejects any set of two or more states, since a
	 * deterministic run is in at most one state. An empty set passes.
	 */
	@Override
    protected void _checkForwardsConfiguration(SortedSet<? extends FSAStateInterface<L>> states) {
        super._checkForwardsConfiguration(states);

        if (states.size() < 0 ||
            states.size() > 1) {
            String msg;

            msg = "The states, " +
                   states +
                  ", must contain zero or one state(s).";
            throw new IllegalArgumentException(msg);
        }
    }


    protected RunnableDFA(MutableDFA<L> aMutableDFA,
                          Class<? extends AbstractFSATransitionTable> tableClass) {
        super(aMutableDFA, tableClass);
    }


    protected RunnableDFA(RunnableDFA<L> runnableDFA,
                          Class<? extends AbstractFSATransitionTable> tableClass) {
        super(runnableDFA, tableClass);
    }


    /**
     * Passes the current table's class so the copy uses the same table implementation.
     */
    public RunnableDFA<L> clone() {
        return new RunnableDFA<L>(this, table.getClass());
    }


    public FSAEpsilonTransitionInterface<L> getEpsilonTransition
                                           (FSAStateInterface<L> state,
                                            FSAStateInterface<L> toState) {
        String msg;

        msg = "A DFA does not support epsilon transitions.";
        throw new UnsupportedOperationException(msg);
    }


    /**
     * Built on the first call and then returned as the same unmodifiable set, so the start state
     * is read only once. No epsilon closure is taken, unlike in RunnableFSA.
     */
    public SortedSet<? extends FSAStateInterface<L>> getInitialConfigurationForwards() {
        if (initialConfiguration_ == null) {
            initialConfiguration_ = new TreeSet<FSAStateInterface<L>>();
            initialConfiguration_.add(_startState);
            initialConfiguration_ = Collections.unmodifiableSortedSet(initialConfiguration_);
        }
        return initialConfiguration_;
    }


    /**
     * Each call builds a new MutableDFA from this automaton.
     */
    public MutableDFAInterface<L> getMutableFSA() {
        return new MutableDFA<L>(this);
    }


    public boolean hasTransitionsOnEpsilon() {
        String msg;

        msg = "A DFA does not support epsilon transitions.";
        throw new UnsupportedOperationException(msg);
    }


    /**
     * Always true, with no check on the states.
     */
    public boolean isDeterministic() throws FSAInterfaceException {
        return true;
    }


    public boolean supportsEpsilonTransitions() {
        return false;
    }


    public boolean supportsNondeterminism() {
        return false;
    }
}

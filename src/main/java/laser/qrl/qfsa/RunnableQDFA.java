package laser.qrl.qfsa;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsa.AbstractFSA;
import laser.fsa.AbstractFSATransitionTable;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSAStateInterface;

/**
 * A runnable, deterministic, quantified {@code AbstractFSA}. It supports neither
 * epsilon transitions nor nondeterminism.
 * 
 * @param <L>
 *            the type of {@code LabelInterface} over which the
 *            {@code RunnableQDFAInterface} is defined
 * 
 */
public class RunnableQDFA<L extends LabelInterface> extends RunnableQFSA<L>
        implements RunnableQDFAInterface<L> {

    private static final long serialVersionUID = 3256721784211386679L;
    /**
     * Simply the {@code startState}. Built lazily in
     * {@code getInitialConfigurationForwards}.
     */
    private SortedSet<FSAStateInterface<L>> initialConfiguration_;

    protected RunnableQDFA(AbstractFSA<L> fsa, Class<? extends AbstractFSATransitionTable> dfatt) {
        super(fsa, dfatt);
    }

    /**
     * Produces a copy of this {@code RunnableQDFA}.
     */
    @Override
    public RunnableQDFA<L> clone() {
        // Passes the current table's class so the copy uses the same kind of transition table.
        return new RunnableQDFA<L>(this, table.getClass());
    }

    /**
     * Given that DFAs have singleton initial {@code State}s, the initial configuration is
     * the {@code startState}. This method simply returns that {@code startState} (with no
     * epsilon closure which DFAs don't have)
     */
    @Override
    public SortedSet<FSAStateInterface<L>> getInitialConfigurationForwards() {
        // Built once and cached, so a later change of the start state is not reflected. The
        // unmodifiable wrapper keeps callers from altering the shared cached set.
        if (initialConfiguration_ == null) {
            initialConfiguration_ = new TreeSet<FSAStateInterface<L>>();
            initialConfiguration_.add(_startState);
            initialConfiguration_ = Collections.unmodifiableSortedSet(initialConfiguration_);
        }
        return initialConfiguration_;
    }

    /**
     * Returns a {@link MutableQDFA} built from this {@code RunnableQDFA}.
     */
    @Override
    public MutableQFSA<L> getMutableFSA() {
        // Returns a MutableQDFA, although the declared type is MutableQFSA.
        return new MutableQDFA<L>(this);
    }

    /**
     * Always throws, as {@code RunnableQDFA}s never have epsilon transitions.
     */
    @Override
    public boolean hasTransitionsOnEpsilon() {
        // Throws rather than returning false, so callers should check supportsEpsilonTransitions
        // first.
        throw new UnsupportedOperationException("This QDFA does not support epsilon transitions.");
    }

    /**
     * Simply returns {@code true}.
     */
    @Override
    public boolean isDeterministic() throws FSAInterfaceException {
        return true;
    }

    /**
     * Simply returns {@code false} as {@code RunnableQDFA}s don't support epsilon.
     */
    @Override
    public boolean supportsEpsilonTransitions() {
        return false;
    }

    /**
     * Simply returns {@code false} as {@code RunnableQDFA}s don't support nondeterminism.
     */
    @Override
    public boolean supportsNondeterminism() {
        return false;
    }
}

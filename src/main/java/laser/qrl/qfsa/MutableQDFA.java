package laser.qrl.qfsa;

import java.util.List;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsa.AbstractFSA;
import laser.fsa.AbstractFSAFactory;
import laser.fsa.DFATransitionTable;
import laser.fsa.WellFormednessException;
import laser.fsainterface.FSAInterfaceException;

/**
 * A {@code Mutable}, deterministic, quantified Finite State Automaton, i.e. one carrying
 * one of the two {@link laser.qrl.Quantifier}s.
 * 
 * @param <L>
 *            the type of {@code Label} over which the {@code AbstractFSA} is defined
 */
public class MutableQDFA<L extends LabelInterface> extends MutableQFSA<L> implements MutableQDFAInterface<L> {

    private static final long serialVersionUID = 3835157254986346805L;

    protected MutableQDFA(AlphabetInterface<L> alphabet, AbstractFSAFactory<L> factory) {
        super(alphabet, factory);
    }

    protected MutableQDFA(AbstractFSA<L> fsa) {
        super(fsa);
    }

    /**
     * Produces a copy of this {@code MutableQDFA}.
     */
    @Override
    public MutableQDFA<L> clone() {
        // The copy constructor keeps the copy a MutableQDFA, so it still refuses epsilon
        // transitions and nondeterminism.
        return new MutableQDFA<L>(this);
    }

    /**
     * Checks that this {@code MutableQDFA} is well formed and returns a
     * {@code RunnableQDFA} built from it.
     * 
     * @throws WellFormednessException
     *             if this {@code MutableQDFA} is not well formed
     */
    @Override
    public RunnableQDFAInterface<L> getRunnableFSA() throws FSAInterfaceException {
        // checkWellFormed returns null when there are no problems; any non-null list, even an
        // empty one, is reported as an error.
        List<?> wellFormednessProblems = checkWellFormed();
        if (wellFormednessProblems != null) {
            throw new WellFormednessException("This QFSA is not well formed: " + wellFormednessProblems);
        }
        MutableQDFA<L> aCopy = clone();
        aCopy.replaceLabelPatternTransitionsWithLabelTransitions();
        // The runnable is built from the copy, whose patterns are now label transitions, with the
        // deterministic transition table.
        return new RunnableQDFA<L>(aCopy, DFATransitionTable.class);
    }

    /**
     * Simply returns {@code false} as {@code MutableQDFA}s don't support epsilon.
     */
    @Override
    public boolean supportsEpsilonTransitions() {
        return false;
    }

    /**
     * Simply returns {@code false} as {@code MutableQDFA}s don't support
     * nondeterminism.
     */
    @Override
    public boolean supportsNondeterminism() {
        return false;
    }
}

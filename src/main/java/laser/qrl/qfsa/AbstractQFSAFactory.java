/*
 * Supplies the quantified classes to the creation hooks of AbstractFSAFactory, so the mutable and
 * runnable automata made through them are MutableQFSA, MutableQDFA, RunnableQFSA or RunnableQDFA
 * rather than plain ones. Subclasses supply the alphabet factory and the public creation methods
 * that set the quantifier.
 */
package laser.qrl.qfsa;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsa.AbstractFSAFactory;
import laser.fsa.DFATransitionTable;
import laser.fsa.FSATransitionTable;
import laser.fsa.MutableDFA;
import laser.fsa.MutableFSA;

/**
 * An abstract factory for all QFSA-related classes.
 * 
 * @param <L>
 *            the generic type of label for the {@code AbstractQFSAFactory}. Factories
 *            must be specific to a {@code LabelInterface} of a particular type.
 */
abstract public class AbstractQFSAFactory<L extends LabelInterface> extends AbstractFSAFactory<L> {

    protected AbstractQFSAFactory(AlphabetFactoryInterface<L> alphabetFactory) {
        super(alphabetFactory);
    }

    @Override
    protected MutableQFSAInterface<L> _internalCreateMutableFSAInterface(AlphabetInterface<L> alphabetInterface,
            AbstractFSAFactory<L> factory) {
        // The new automaton's quantifier starts out null; creators such as StringQFSAFactory set
        // it right after this call.
        return new MutableQFSA<L>(alphabetInterface, factory);
    }

    @Override
    protected MutableQDFAInterface<L> _internalCreateMutableDFAInterface(AlphabetInterface<L> alphabetInterface,
            AbstractFSAFactory<L> factory) {
        return new MutableQDFA<L>(alphabetInterface, factory);
    }

    @Override
    protected RunnableQFSAInterface<L> _internalGetRunnableFSA(MutableFSA<L> mutableFSA) {
        // Nondeterministic automata use the general FSATransitionTable, while the deterministic
        // hook below uses DFATransitionTable.
        return new RunnableQFSA<L>(mutableFSA, FSATransitionTable.class);
    }

    @Override
    protected RunnableQDFAInterface<L> _internalGetRunnableDFA(MutableDFA<L> mutableDFA) {
        return new RunnableQDFA<L>(mutableDFA, DFATransitionTable.class);
    }
}

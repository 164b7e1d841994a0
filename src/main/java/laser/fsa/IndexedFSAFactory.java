package laser.fsa;

import laser.alphabet.IndexedAlphabetFactory;
import laser.alphabet.IndexedLabel;
import laser.fsainterface.RunnableDFAInterface;
import laser.fsainterface.RunnableFSAInterface;

/**
 * A factory for FSAs over {@link IndexedLabel indexed labels} whose runnable
 * FSAs use an {@link IndexedFSATransitionTable} and whose runnable DFAs use an
 * {@link IndexedDFATransitionTable}.
 */
public class IndexedFSAFactory extends AbstractFSAFactory<IndexedLabel> {

	/**
	 * Creates a factory for indexed alphabet automata using the singleton
	 * {@link IndexedAlphabetFactory}.
	 */
	public IndexedFSAFactory() {
		// Every alphabet this factory creates comes from the singleton IndexedAlphabetFactory.
		super(IndexedAlphabetFactory.getInstance());
	}

	@Override
	protected RunnableFSAInterface<IndexedLabel> _internalGetRunnableFSA(
			MutableFSA<IndexedLabel> fsa) {
		// The table is passed as a class, not an instance. Nondeterministic automata get
		// IndexedFSATransitionTable, which keeps epsilon closures; DFAs get
		// IndexedDFATransitionTable, which keeps none.
		return new RunnableFSA<IndexedLabel>(fsa, IndexedFSATransitionTable.class);
	}


	@Override
	protected RunnableDFAInterface<IndexedLabel> _internalGetRunnableDFA(
			MutableDFA<IndexedLabel> dfa) {
		return new RunnableDFA<IndexedLabel>(dfa, IndexedDFATransitionTable.class);
	}

}

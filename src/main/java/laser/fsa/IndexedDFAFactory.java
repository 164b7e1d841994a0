package laser.fsa;

import laser.alphabet.IndexedLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.fsainterface.MutableFSAInterface;

/**
 * A factory that creates mutable DFAs over {@link IndexedLabel indexed
 * labels}.
 * 
 * 
 * @see IndexedFSAFactory
 */
public class IndexedDFAFactory extends IndexedFSAFactory {

	@Override
	public MutableFSAInterface<IndexedLabel> createMutableFSAInterface(
			AlphabetInterface<IndexedLabel> alphabet, Object... args) {
		// This factory takes no extra arguments, so null or non-empty args are rejected. It always
		// builds a DFA and passes itself along.
		if ( args == null || args.length != 0 ) {
			throw new IllegalArgumentException("The args must have length zero.");
		}
		return _internalCreateMutableDFAInterface(alphabet, this);
	}

}

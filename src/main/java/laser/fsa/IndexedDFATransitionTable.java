package laser.fsa;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabet.IndexedAlphabet;
import laser.alphabet.IndexedLabel;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;

/**
 * A transition table for a runnable DFA over {@link IndexedLabel indexed
 * labels}. This class uses a two dimensional array as the underlying backing
 * structure and retrieves elements using only
 * {@link IndexedLabel#getIndex() index values}.
 */
class IndexedDFATransitionTable extends AbstractFSATransitionTable<IndexedLabel> {

	/**
	 * Automatically generated serial version identifier for objects that can be
	 * referenced outside the running Java VM.
	 */
	private static final long serialVersionUID = 5979292824907243927L;


	/**
	 * The double-dispatch array index of the DFA that maps from the
	 * {@link FSAStateInterface#getID() state-ID} and label index of the
	 * {@link AbstractRunnableFSA#getAlphabet() DFA alphabet} to a set
	 * containing the target state, or to the empty set if there is no such
	 * transition.
	 * 
	 * @invariant this._index[q][a].{@link Collection#size() size()} &le; 1
	 *            &forall;q&isin;this._automaton.{@link FSAInterface#getStates
	 *            ()}, &forall;a&isin;this._automaton.
	 *            {@link FSAInterface#getAlphabet()}
	 */
	protected SortedSet<?>[][] _index;


	/**
	 * Creates a table to accelerate the transition processing code in the given
	 * non-{@code null} DFA.
	 * 
	 * @param fsa
	 *          the non-{@code null} DFA containing this table
	 */
	@SuppressWarnings("unchecked")
	protected IndexedDFATransitionTable(
			AbstractRunnableFSA<IndexedLabel> fsa) {
		// Create the double-dispatch array index for the specified DFA to map
		// the state-ID and alphabet-index to the following state.
		if ( fsa == null ) {
			throw new IllegalArgumentException("The given DFA must be non-null.");
		}
		// The second dimension is the alphabet's getMaxIndex(), so every label's getIndex() must
		// be below it or the store throws ArrayIndexOutOfBoundsException. Rows are indexed by
		// state ID, which must run from 0 to count minus 1.
		_index = new SortedSet[fsa.getStates().size()][((IndexedAlphabet) fsa
				.getAlphabet()).getMaxIndex()];
		for ( FSAStateInterface<IndexedLabel> state : fsa.getStates() ) {
			for ( IndexedLabel index : fsa.getAlphabet() ) {
				SortedSet<FSAStateInterface<IndexedLabel>> targets = new TreeSet<FSAStateInterface<IndexedLabel>>();

				// Find the target, if it exists.
				for ( FSATransitionInterface<IndexedLabel> transition : state
						.getOutgoingTransitions() ) {
					// Only label transitions are considered, and the search stops at the first
					// whose label equals this one. That keeps each cell at no more than one state,
					// as the invariant on _index requires.
					if ( transition instanceof FSALabelTransitionInterface
							&& index
									.equals(((FSALabelTransitionInterface<IndexedLabel>) transition)
											.getLabel()) ) {
						targets.add(transition.getTarget());
						break;
					}
				}

				// Place the target, or the empty set if none found, into the
				// array.
				_index[state.getID()][index.getIndex()] = Collections
						.unmodifiableSortedSet(targets);
			}
		}
	}


	@Override
	protected SortedSet<FSAStateInterface<IndexedLabel>> epsilonClosure(
			FSAStateInterface<IndexedLabel> state) {
		// No epsilon closures are stored, so this table answers only moveClosure. A request for a
		// closure always throws.
		throw new UnsupportedOperationException(
				"This method is not supported.");
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * <b>Efficiency</b>: &Theta;(1).
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected SortedSet<FSAStateInterface<IndexedLabel>> moveClosure(
			FSAStateInterface<IndexedLabel> state, IndexedLabel label) {
		// A direct array lookup with no hashing. The returned set is the shared unmodifiable one.
		return (SortedSet<FSAStateInterface<IndexedLabel>>) _index[state
				.getID()][label.getIndex()];
	}

}

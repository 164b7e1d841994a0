package laser.fsa;

import java.util.Collections;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeSet;

import laser.alphabet.IndexedAlphabet;
import laser.alphabet.IndexedLabel;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;

/**
 * A transition table for a runnable FSA over {@link IndexedLabel indexed
 * labels}. This class uses arrays of sets as the underlying backing
 * structures and retrieves elements using only
 * {@link IndexedLabel#getIndex() index values}.
 */
class IndexedFSATransitionTable extends AbstractFSATransitionTable<IndexedLabel> {

	/**
	 * Automatically generated serial version identifier for objects that can be
	 * referenced outside the running Java VM.
	 */
	private static final long serialVersionUID = 6346304679965043350L;


	/**
	 * The array representation of the epsilon closure for each state that is
	 * indexed by {@link FSAStateInterface#getID()}, the set of all states
	 * reachable from that state using any number of &#949; transitions and
	 * including the original state.
	 */
	protected SortedSet<?>[] _epsilonClosures;


	/**
	 * The double-dispatch array index of the FSA that advances a state on a
	 * non-&#949; label. This index is indexed by
	 * {@link FSAStateInterface#getID()} of the associated state and
	 * {@link IndexedLabel#getIndex() index} of the next
	 * {@link AbstractRunnableFSA#getAlphabet() FSA alphabet} label and maps on to
	 * a collection of states.
	 */
	protected SortedSet<?>[][] _index;


	/**
	 * Creates a table to accelerate the transition processing code in the given
	 * non-{@code null} FSA.
	 * 
	 * @param fsa
	 *          the non-{@code null} FSA containing this table
	 */
	@SuppressWarnings("unchecked")
	protected IndexedFSATransitionTable(
			AbstractRunnableFSA<IndexedLabel> fsa) {
		// Create the index with the epsilon transition closures for all states
		// in the specified FSA.
		if ( fsa == null ) {
			throw new IllegalArgumentException("The given FSA must be non-null.");
		}
		// Sized by state count and indexed by getID, so state IDs must run from 0 to count minus
		// 1.
		_epsilonClosures = new SortedSet[fsa.getStates().size()];
		for ( FSAStateInterface<IndexedLabel> state : fsa.getStates() ) {

			// Instantiate the closure for this state to the singleton set of this
			// state and the tracking stack, both.
			SortedSet<FSAStateInterface<IndexedLabel>> closure = new TreeSet<FSAStateInterface<IndexedLabel>>();
			// This is a depth-first search. closure.add returns false for a state already present,
			// so each state is pushed at most once and epsilon cycles still end.
			Stack<FSAStateInterface<IndexedLabel>> stack = new Stack<FSAStateInterface<IndexedLabel>>();
			closure.add(state);
			stack.push(state);

			// Add all epsilon-reachable states into the closure.
			while ( !stack.isEmpty() ) {
				for ( FSATransitionInterface<IndexedLabel> transition : stack.pop()
						.getOutgoingTransitions() ) {
					// Only epsilon transitions extend the closure; labelled transitions are
					// ignored here.
					if ( transition instanceof FSAEpsilonTransitionInterface ) {
						FSAStateInterface<IndexedLabel> target = transition.getTarget();
						if ( closure.add(target) ) {
							stack.push(target);
						}
					}
				}
			}

			// Store the epsilon closure for this state.
			_epsilonClosures[state.getID()] = Collections
					.unmodifiableSortedSet(closure);
		}

		// Create the double-dispatch array index for the specified FSA to map
		// the state-ID and alphabet-index to the epsilon closure of the next
		// state.
		_index = new SortedSet[fsa.getStates().size()][((IndexedAlphabet) fsa
				.getAlphabet()).getMaxIndex()];
		// Every closure must be finished before this loop, because the closure of each target is
		// copied in.
		for ( FSAStateInterface<IndexedLabel> state : fsa.getStates() ) {
			// Each label's getIndex() must be below the alphabet's getMaxIndex(). Every label gets
			// a set, empty when nothing is read, so lookups give an empty set and not null.
			for ( IndexedLabel index : fsa.getAlphabet() ) {
				SortedSet<FSAStateInterface<IndexedLabel>> transitions = new TreeSet<FSAStateInterface<IndexedLabel>>();
				for ( FSALabelTransitionInterface<IndexedLabel> transition : state
						.getOutgoingTransitions(index) ) {
					FSAStateInterface<IndexedLabel> target = transition.getTarget();
					transitions.add(target);
					// The source state's own closure is not added. For example, q0 -a-> q1 and q1
					// -ε-> q2 give {q1, q2} for q0 on a.
					transitions.addAll((SortedSet<FSAStateInterface<IndexedLabel>>) _epsilonClosures[target.getID()]);
				}
				_index[state.getID()][index.getIndex()] = Collections
						.unmodifiableSortedSet(transitions);
			}
		}
	}


	@Override
	@SuppressWarnings("unchecked")
	protected SortedSet<FSAStateInterface<IndexedLabel>> epsilonClosure(
			FSAStateInterface<IndexedLabel> state) {
		return (SortedSet<FSAStateInterface<IndexedLabel>>) _epsilonClosures[state
				.getID()];
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * <b>Efficiency</b>: &Theta;(1).
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected SortedSet<FSAStateInterface<IndexedLabel>> moveClosure(
			FSAStateInterface<IndexedLabel> state, IndexedLabel label) {
		// Two array lookups, with no hashing or equality tests on labels. The shared unmodifiable
		// set is returned as is.
		return (SortedSet<FSAStateInterface<IndexedLabel>>) _index[state.getID()][label
				.getIndex()];
	}

}

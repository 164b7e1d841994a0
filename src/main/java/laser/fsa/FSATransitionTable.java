package laser.fsa;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;

/**
 * A transition table for a runnable FSA over general labels. This class uses
 * arrays of {@link SortedSet}s and {@link Map}s indexed by state ID as the
 * underlying backing structures.
 * 
 * @param <L>
 *          the type of labels that the FSA that contains this table is capable
 *          of reading and applying in recognizing member sequences
 */
public class FSATransitionTable<L extends LabelInterface>
		extends AbstractFSATransitionTable<L> {

	/**
	 * Automatically generated serial version identifier for objects that can be
	 * referenced outside the running Java VM.
	 */
	private static final long serialVersionUID = 7178473428357385124L;


	/**
	 * The array representation of the epsilon closure for each state that is
	 * indexed by {@link FSAStateInterface#getID()}, the set of all states
	 * reachable from that state using any number of &#949; transitions and
	 * including the original state.
	 */
	protected SortedSet<?>[] _epsilonClosures;


	/**
	 * The array, indexed by {@link FSAStateInterface#getID() state-ID}, of maps
	 * from each label of the {@link AbstractRunnableFSA#getAlphabet() FSA
	 * alphabet} to the states reached on that label together with their
	 * &#949; closures.
	 */
	protected Map<?, ?>[] _sourceIndex;


	/**
	 * Creates a table to accelerate the transition processing code in the given
	 * non-{@code null} FSA.
	 * 
	 * @param fsa
	 *          the non-{@code null} FSA containing this table
	 */
	@SuppressWarnings("unchecked")
	protected FSATransitionTable(AbstractRunnableFSA<L> fsa) {
		// Create the index with the epsilon transition closures for all states
		// in the specified FSA.
		if ( fsa == null ) {
			throw new IllegalArgumentException("The given FSA must be non-null.");
		}
		// Both arrays are sized by the state count and indexed by getID, so IDs must run from 0 to
		// count minus 1. A larger ID throws ArrayIndexOutOfBoundsException.
		_epsilonClosures = new SortedSet[fsa.getStates().size()];
		for ( FSAStateInterface<L> state : fsa.getStates() ) {

			// Instantiate the closure for this state to the singleton set of this
			// state and the tracking stack, both.
			SortedSet<FSAStateInterface<L>> closure = new TreeSet<FSAStateInterface<L>>();
			// This is a depth-first search. closure.add returns false for a state already present,
			// so each state is pushed at most once and epsilon cycles still end.
			Stack<FSAStateInterface<L>> stack = new Stack<FSAStateInterface<L>>();
			closure.add(state);
			stack.push(state);

			// Add all epsilon-reachable states into the closure.
			while ( !stack.isEmpty() ) {
				for ( FSATransitionInterface<L> transition : stack.pop()
						.getOutgoingTransitions() ) {
					// Only epsilon transitions extend the closure; labelled transitions are
					// ignored here.
					if ( transition instanceof FSAEpsilonTransitionInterface ) {
						FSAStateInterface<L> target = transition.getTarget();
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

		// Create the source index of the specified FSA. When advancing from a
		// state on reading a label, the states reached must always include the
		// epsilon closure of each target state.
		_sourceIndex = new Map[fsa.getStates().size()];
		// All closures must be finished before this loop, because the closure of each target is
		// copied in.
		for ( FSAStateInterface<L> state : fsa.getStates() ) {

			// Map each label in the alphabet to the set of all states that can
			// be reached by any transition labeled by that label from the
			// current state, plus the epsilon closure of each such state.
			Map<L, SortedSet<FSAStateInterface<L>>> map = new HashMap<L, SortedSet<FSAStateInterface<L>>>(
					fsa.getAlphabet().size());
			// Every alphabet label gets an entry, empty when no transition reads it, so
			// moveClosure gives an empty set rather than null for such a label. A label outside
			// the alphabet yields null.
			for ( L label : fsa.getAlphabet() ) {
				SortedSet<FSAStateInterface<L>> transitions = new TreeSet<FSAStateInterface<L>>();
				for ( FSALabelTransitionInterface<L> transition : state
						.getOutgoingTransitions(label) ) {
					FSAStateInterface<L> target = transition.getTarget();
					transitions.add(target);
					// The targets and their closures are added, but not the closure of the source
					// state. For example, q0 -a-> q1 and q1 -ε-> q2 give moveClosure(q0, a) = {q1,
					// q2}.
					transitions.addAll((SortedSet<FSAStateInterface<L>>) _epsilonClosures[target.getID()]);
				}
				map.put(label, Collections.unmodifiableSortedSet(transitions));
			}
			_sourceIndex[state.getID()] = map;
		}
	}


	@SuppressWarnings("unchecked")
	@Override
	protected SortedSet<FSAStateInterface<L>> epsilonClosure(
			FSAStateInterface<L> state) {
		// Returns the stored read-only set itself; nothing is copied.
		return (SortedSet<FSAStateInterface<L>>) _epsilonClosures[state.getID()];
	}


	@SuppressWarnings("unchecked")
	@Override
	protected SortedSet<FSAStateInterface<L>> moveClosure(
			FSAStateInterface<L> state, L label) {
		return (SortedSet<FSAStateInterface<L>>) _sourceIndex[state.getID()]
				.get(label);
	}

}

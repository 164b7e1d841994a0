package laser.fsa;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;

/**
 * A <CODE>DFATransitionTable</CODE> represents a deterministic automata's transition table.
 */
public class DFATransitionTable<L extends LabelInterface>
	extends AbstractFSATransitionTable<L>
{

	private static final long serialVersionUID = -5278888329088439516L;

	/**
	 * Associates the given source and label with the set of targets.
	 */
	protected Map<?,?>[] _sourceIndex;

	/**
	 * Construct an immutable transition table for the given FSA.
	 *
	 * @exception IllegalArgumentException if the given argument is null
	 */
	protected DFATransitionTable(AbstractRunnableFSA<L> fsa)
	{
		super();
		if (fsa == null) {
			throw new IllegalArgumentException("The given DFA must be non-null.");
		}

		// Now do the table generation

		int numStates = fsa.getStates().size();
		// The array has one slot per state and is indexed by state ID, so IDs must lie in
		// 0..numStates-1. Any other ID throws ArrayIndexOutOfBoundsException.
		_sourceIndex = new Map[numStates];

		for (FSAStateInterface<L> s : fsa.getStates()) {

			HashMap<L,Set<FSAStateInterface<L>>> targetMap = new HashMap<L,Set<FSAStateInterface<L>>>(fsa.getAlphabet().size());

			// Map each label to the target of the first outgoing transition on it (or to an empty set)
			for (L l : fsa.getAlphabet()) {
				SortedSet<FSAStateInterface<L>> targets = new TreeSet<FSAStateInterface<L>>();

				for (FSATransitionInterface<L> t : s.getOutgoingTransitions()) {
					if (t instanceof FSALabelTransitionInterface<?> && l.equals(((FSALabelTransitionInterface<L>)t).getLabel())) {
						targets.add(t.getTarget());
						// Only the first matching transition is used. A second transition on the
						// same label would be ignored.
						break;
					}
				}

				// Every alphabet label gets an entry, so an empty set means no move. A label
				// outside the alphabet finds no entry.
				targetMap.put(l, Collections.unmodifiableSortedSet(targets));
			}

			// Now index the map by the source state's ID
			_sourceIndex[s.getID()] = targetMap;
		}

	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * Epsilon transitions aren't supported, so this method isn't supported.
	 */
	@Override
	protected SortedSet<FSAStateInterface<L>> epsilonClosure(FSAStateInterface<L> state)
	{
		throw new UnsupportedOperationException("This method is not supported.");
	}


	/**
	 * Returns the unmodifiable set of targets of the given state on the given label.
	 */
	@Override
	protected SortedSet<FSAStateInterface<L>> moveClosure(FSAStateInterface<L> state, L label)
	{
		return (SortedSet<FSAStateInterface<L>>) _sourceIndex[state.getID()].get(label);
	}

}

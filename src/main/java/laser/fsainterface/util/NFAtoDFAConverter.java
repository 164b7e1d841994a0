package laser.fsainterface.util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.util.InconsistentObjectError;

/**
 * Converts an FSA into an equivalent deterministic one by the subset
 * construction: each state of the result stands for the set of states the
 * FSA can be in after reading a string.  Only the subsets reachable from
 * the initial configuration are built, and the empty subset is left out,
 * so the result need not be total.
 *
 * @param <L> the type of labels of the FSAs
 */
public class NFAtoDFAConverter<L extends LabelInterface>
{
	/**
	 * Converts the FSA with its own factory.
	 */
	public RunnableFSAInterface<L> convert(final RunnableFSAInterface<L> fsa)
	{
		return convert(fsa, fsa.getFactory());
	}

	/**
	 * Converts the FSA, creating the result with the given factory and the
	 * create arguments that factory gives for the FSA.
	 */
	public RunnableFSAInterface<L> convert(final RunnableFSAInterface<L> fsa, final FSAFactoryInterface<L> dfaFactory)
	{
		final MutableFSAInterface<L> dfa = dfaFactory.createMutableFSAInterface(fsa.getAlphabet(), dfaFactory.getCreateArgs(fsa));
		dfa.setName(fsa.getName());
		dfa.setDescription(fsa.getDescription());

		final Map<SortedSet<FSAStateInterface<L>>, FSAStateInterface<L>> subsetStates =
			new HashMap<SortedSet<FSAStateInterface<L>>, FSAStateInterface<L>>();
		final LinkedList<SortedSet<FSAStateInterface<L>>> worklist = new LinkedList<SortedSet<FSAStateInterface<L>>>();
		dfa.setStartState(getState(fsa, dfa, fsa.getInitialConfigurationForwards(), subsetStates, worklist));

		final SortedSet<L> labels = new TreeSet<L>(fsa.getAlphabet());
		while (! worklist.isEmpty())
		{
			final SortedSet<FSAStateInterface<L>> subset = worklist.removeFirst();
			final FSAStateInterface<L> source = subsetStates.get(subset);
			for (final L label : labels)
			{
				final SortedSet<? extends FSAStateInterface<L>> next = fsa.runForwards(subset, label);
				if (! next.isEmpty())
				{
					dfa.addTransition(source, label, getState(fsa, dfa, next, subsetStates, worklist));
				}
			}
		}

		try
		{
			return dfa.getRunnableFSA();
		}
		catch (final FSAInterfaceException e)
		{
			// The result has a start state and no two transitions on a label leave a state.
			throw new InconsistentObjectError(dfa, e);
		}
	}

	/**
	 * Returns the state of the result that stands for the subset, adding it,
	 * and the subset to the worklist, when it is new.
	 */
	private FSAStateInterface<L> getState(final RunnableFSAInterface<L> fsa,
			final MutableFSAInterface<L> dfa,
			final SortedSet<? extends FSAStateInterface<L>> states,
			final Map<SortedSet<FSAStateInterface<L>>, FSAStateInterface<L>> subsetStates,
			final LinkedList<SortedSet<FSAStateInterface<L>>> worklist)
	{
		final SortedSet<FSAStateInterface<L>> subset = new TreeSet<FSAStateInterface<L>>(states);
		FSAStateInterface<L> state = subsetStates.get(subset);
		if (state == null)
		{
			state = dfa.addState();
			state.setAccept(fsa.isFinalConfigurationForwards(subset));
			subsetStates.put(subset, state);
			worklist.add(subset);
		}
		return state;
	}
}
